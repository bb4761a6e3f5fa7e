/*
 * Checks NotifyService's timer task, built from the intent the game starts on pause. Each run of
 * _task adds the chicks earned since lastTime to the saved "now" count. It posts the pending
 * _notice, then clears it. It skips a text equal to the one just posted, and destroying the
 * service cancels the notice.
 */
package tw.lanlelin.hiyoko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

public class NotifyServiceTest extends GameTest
{
	@Test
	public void postsAQueuedNoticeOnceNeverTwiceInARowAndCancelsItOnDestroy() throws Exception
	{
		// With 2 machines and lastTime 10 seconds back, one tick must add at least 2 x 10 = 20.
		saved().putInt("machine1", 2).putLong("lastTime", System.currentTimeMillis() - 10000).commit();
		startGame();
		// Pause starts the service; its intent is reused to build the service here.
		controller.pause();
		ServiceController<NotifyService> service =
				Robolectric.buildService(NotifyService.class, shadowOf(game).getNextStartedService()).create();
		// One tick of the service's 30-second timer.
		Runnable tick = (Runnable)field(NotifyService.class, "_task").get(service.get());
		NotificationManager manager = (NotificationManager)game.getSystemService(Context.NOTIFICATION_SERVICE);
		ShadowNotificationManager notices = shadowOf(manager);
		
		tick.run();
		assertEquals(0, notices.size());
		// 2 chicks a second for the 10 seconds since the last count, saved.
		assertTrue(20 <= prefs().getLong("now", 0));
		
		NotifyService._notice = "蛇来了！";
		tick.run();
		assertEquals("蛇来了！", notices.getNotification(game.getString(R.string.app_name), 1).tickerText);
		assertEquals("", NotifyService._notice);
		
		// Even after cancelAll, the same text is not posted again, but a different one is.
		manager.cancelAll();
		NotifyService._notice = "蛇来了！";
		tick.run();
		assertEquals(0, notices.size());
		NotifyService._notice = "狐狸来了！";
		tick.run();
		assertEquals(1, notices.size());
		
		// Destroying the service removes the posted notice.
		service.destroy();
		assertEquals(0, notices.size());
	}
}
