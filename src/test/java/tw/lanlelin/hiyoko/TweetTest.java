/*
 * Checks Tweet.doTweet's two routes. When an activity accepts ACTION_SEND of image/png, it sends
 * that activity the saved total as text and a saved screenshot.png as a stream. Without one it
 * opens the tweet intent web page with the URL-encoded text instead. The total comes from the
 * saved preferences, formatted into the message.
 */
package tw.lanlelin.hiyoko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.alravio.Tweet;

import java.io.File;
import java.net.URLEncoder;

import org.junit.Test;

public class TweetTest extends GameTest
{
	@Test
	public void sendsThePictureAndTheTotalToATwitterApp() throws Exception
	{
		saved().putLong("total", 123456789).commit();
		startGame();
		// Registering this component with an image/png send filter makes doTweet pick it as the
		// app.
		ComponentName twitter = new ComponentName("com.example.share", "com.example.share.twitter.Compose");
		shadowOf(game.getPackageManager()).addActivityIfNotPresent(twitter);
		IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
		filter.addDataType("image/png");
		shadowOf(game.getPackageManager()).addIntentFilterForActivity(twitter, filter);
		
		new Tweet().doTweet();
		Intent sent = shadowOf(game).getNextStartedActivity();
		assertEquals(twitter, sent.getComponent());
		// The saved 123456789 appears in the text as "1亿".
		assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("「1亿」小鸡饲养成功！\n"));
		File picture = new File(((Uri)sent.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		// The screenshot is written under the app's own directory and is not empty.
		assertTrue(picture.getPath().endsWith("/tw.lanlelin.hiyoko/screenshot.png"));
		assertTrue(picture.length() > 0);
	}
	
	@Test
	public void opensTheWebPageWithoutATwitterApp() throws Exception
	{
		startGame();
		new Tweet().doTweet();
		Intent sent = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sent.getAction());
		// With nothing saved the total is 0, and the text is URL-encoded as UTF-8.
		assertTrue(sent.getDataString().startsWith(
				"http://twitter.com/intent/tweet?text=" + URLEncoder.encode("「0」小鸡饲养成功！\n", "UTF-8")));
	}
}
