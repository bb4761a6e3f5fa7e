/*
 * Drives the whole game activity under Robolectric and checks its lifecycle. It covers the splash
 * and texture packs at start, and a 30-per-second frame loop fed with touches in 640x1136 game
 * coordinates. It also covers saving and the NotifyService handoff on pause and resume, the review
 * dialog from the third boot, ad requests posted to the main thread, and sound volume. Each test
 * seeds the "savedata" preferences before GameTest's startGame or startScene, then advances the
 * paused main looper with frames(n) or idleFor so scheduled frames run. Results are read back
 * through the SAVEDATA singleton, the preferences file and the shadows.
 */
package tw.lanlelin.hiyoko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import jp.brironor.global.Global;
import jp.brironor.global.Sound;
import jp.brironor.savedata.SAVEDATA;

import lib.system.Texture.core.TexturePackageLoader;
import lib.system.entry.GameSystem;
import lib.system.entry.UtilWithConext;

public class GameLifecycleTest extends GameTest
{
	/**
	 * Duration.ZERO from getNextScheduledTaskTime means no task is pending, so false here means
	 * the frame loop has stopped rescheduling itself.
	 */
	static boolean framesScheduled()
	{
		return !Duration.ZERO.equals(shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
	}
	
	@Test
	public void startShowsSplashLoadsPacksAndPlaysBgm() throws Exception
	{
		// A saved master_vol of 50 must become a SoundPool volume of 0.5, checked at the end.
		saved().putInt("master_vol", 50).commit();
		startGame();
		// image() draws through system, so it must point at the activity's content GameSystem
		// before the splash lookup.
		system = (GameSystem)((ViewGroup)game.findViewById(android.R.id.content)).getChildAt(0);
		Drawn splash = image("splash.png");
		// Drawn rects are in game coordinates, so a splash filling the screen measures 640 by
		// 1136.
		assertEquals(640, splash.rect.width(), 0.1);
		assertEquals(1136, splash.rect.height(), 0.1);
		for (String pack : new String[] {"_pack1", "_pack2", "_pack3", "_pack4"})
			assertNotNull(field(Global.class, pack).get(null));
		assertEquals(0.5f, played(R.raw.bgm).get(0).leftVolume, 0.001);
		// A loop of -1 makes SoundPool repeat the BGM until it is stopped.
		assertEquals(-1, played(R.raw.bgm).get(0).loop);
	}
	
	@Test
	public void framesRunThirtyASecondWithTouchesInGameCoordinates() throws Exception
	{
		final List<String> updates = new ArrayList<String>();
		startScene();
		// The hook is set after startScene, so only updates from here on are recorded.
		frame = new Frame() {
			public void update(long now, int touch, int tx, int ty) { updates.add(touch + " " + tx + "," + ty); }
		};
		// One second at 30 frames a second must give exactly 30 updates.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(30, updates.size());
		updates.clear();
		touch(MotionEvent.ACTION_DOWN, 100, 900);
		frames(2);
		touch(MotionEvent.ACTION_UP, 100, 900);
		frames(1);
		// touch reads 1 on the first frame after the press, 2 while held and 0 after release, and
		// the view coordinates scale back to 100,900 each time.
		assertEquals("[1 100,900, 2 100,900, 0 100,900]", updates.toString());
	}
	
	@Test
	public void pauseSavesAndStartsServiceResumeReloadsDestroyReleases() throws Exception
	{
		startGame();
		// A value that differs from the saved default shows whether pause writes the save.
		SAVEDATA.instance()._tapcnt = 7;
		controller.pause();
		assertEquals(7, prefs().getInt("tapcnt", 0));
		assertEquals(NotifyService.class.getName(), shadowOf(game).getNextStartedService().getComponent().getClassName());
		// Pause also stops the frame loop rescheduling.
		assertFalse(framesScheduled());
		
		// The service saves while the game is in the background.
		prefs().edit().putInt("tapcnt", 9).commit();
		// The count before resume lets one extra playback prove the BGM restarted.
		int bgm = played(R.raw.bgm).size();
		controller.resume();
		assertEquals(NotifyService.class.getName(), shadowOf(game).getNextStoppedService().getComponent().getClassName());
		// Resume reloads the save, so the 9 written in the background replaces the in-memory 7.
		assertEquals(9, SAVEDATA.instance()._tapcnt);
		assertEquals(bgm + 1, played(R.raw.bgm).size());
		assertTrue(framesScheduled());
		assertTrue(ShadowLog.getLogsForTag("ADmanager").get(ShadowLog.getLogsForTag("ADmanager").size() - 1).msg.equals("resume"));
		
		// Back finishes the activity on key up, not on key down.
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(game.isFinishing());
		game.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(game.isFinishing());
		
		// After full teardown one more frame must not reschedule, and the texture cache no longer
		// holds num0.png.
		controller.pause().stop().destroy();
		frames(1);
		assertFalse(framesScheduled());
		assertFalse(((HashMap<?, ?>)field(TexturePackageLoader.class, "_cache").get(null)).containsKey("num0.png"));
	}
	
	@Test
	public void reviewIsAskedFromTheThirdBoot() throws Exception
	{
		// The first two boots show no dialog, and teardown saves each boot's count.
		for (int boot = 1; boot <= 2; boot++)
		{
			startGame();
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
			controller.pause().stop().destroy();
			assertEquals(boot, prefs().getInt("boot_cnt", 0));
		}
		startGame();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("稍后操作", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
		assertEquals("以后不表示", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText());
		assertEquals("实行", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		// Accepting clears _can_ask and opens the store page with ACTION_VIEW.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		frames(1);
		assertFalse(SAVEDATA.instance()._can_ask);
		Intent store = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=tw.lanlelin.hiyoko", store.getDataString());
	}
	
	@Test
	public void laterAsksAgainNextBootAndNeverStopsAsking() throws Exception
	{
		// A saved count of 2 makes this start the third boot, which asks.
		saved().putInt("boot_cnt", 2).commit();
		startGame();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		controller.pause().stop().destroy();
		// After Later the count stays at 2 and can_ask stays true, so the next start asks again.
		assertEquals(2, prefs().getInt("boot_cnt", 0));
		assertTrue(prefs().getBoolean("can_ask", false));
		
		startGame();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		controller.pause().stop().destroy();
		
		startGame();
		// The neutral choice stops asking: the latest dialog is the one dismissed on the earlier
		// boot, and it is not showing.
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}
	
	@Test
	public void viewVisibleReachesTheAdManagerOnTheMainThread() throws Exception
	{
		startGame();
		// Expected text in ADmanager.update's log format.
		String request = "update banner=1 icon=2 big=true interstitial=false";
		__Game.viewVisible(1, 2, true, false);
		// viewVisible only posts the request, so nothing is logged until a frame runs the main
		// looper.
		assertFalse(logged(request));
		frames(1);
		assertTrue(logged(request));
		
		// While NotifyService holds the static context, nothing is asked.
		UtilWithConext.setStaticContext(RuntimeEnvironment.getApplication());
		__Game.viewVisible(0, 0, false, true);
		frames(1);
		assertFalse(logged("update banner=0 icon=0 big=false interstitial=true"));
	}
	
	/**
	 * Matches the exact message against every ADmanager log entry, not only the last.
	 */
	static boolean logged(String message)
	{
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ADmanager"))
			if (item.msg.equals(message))
				return true;
		return false;
	}
	
	@Test
	public void soundPlaysAtTheMasterVolumeAndNothingAtZero() throws Exception
	{
		// With master_vol 0 the start plays no BGM at all.
		saved().putInt("master_vol", 0).commit();
		startGame();
		assertTrue(played(R.raw.bgm).isEmpty());
		
		// A master volume of 80 gives a playback volume of 80 / 100 = 0.8.
		SAVEDATA.instance()._master_vol = 80;
		Sound.instance().play(R.raw.bgm, true);
		assertEquals(0.8f, played(R.raw.bgm).get(0).leftVolume, 0.001);
		// A stopped loop is not resumed.
		Sound.instance().stop(R.raw.bgm);
		// The playback count stays at 1 after resume.
		Sound.instance().resume();
		assertEquals(1, played(R.raw.bgm).size());
	}
}
