/*
 * Exercises single UI parts on the blank scene from startScene. Each test builds a part on the
 * scene's RenderHelper, calls its update from the Frame hook and advances frames. It then finds
 * what the part drew, by image or text, in 640x1136 game coordinates. The result field carries
 * update's return back to the asserts, summed in some tests and kept as the last non-zero value in
 * others. Save values are seeded in preferences before the start so SAVEDATA loads them.
 */
package tw.lanlelin.hiyoko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.raldabex.ScriptManager;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import jp.brironor.global.GameUtil;
import jp.brironor.parts.CommonHeader;
import jp.brironor.parts.SignNumber;
import jp.brironor.popup.EnemyPopup;
import jp.brironor.popup.PopupBuyMachine;
import jp.brironor.savedata.RirekiData;
import jp.brironor.savedata.SAVEDATA;
import jp.pritelor.info.InfoMes;
import jp.pritelor.info.Rireki;
import jp.pritelor.shop.ShopBack;

import lib.system.Texture.E2dButton;

public class PartsTest extends GameTest
{
	/**
	 * Shared between the Frame hook and the asserts; each test resets or sets it before frames
	 * run.
	 */
	int result;
	
	@Test
	public void headerShowsTheCountsAndShakesWhileBoostIsOn() throws Exception
	{
		// With boost on, the per-second text must shake while the total stays put.
		saved().putLong("now", 1234567).putInt("machine1", 2).putBoolean("boost", true).commit();
		startScene();
		final CommonHeader header = new CommonHeader(screen);
		frame = new Frame() {
			public void update(long now, int touch, int tx, int ty) { header.update(now); }
		};
		frames(1);
		assertEquals(320, text("1,234,567条").x, 0);
		assertEquals(0, image("header.png").rect.left, 0);
		Set<Float> places = new HashSet<Float>();
		for (int i = 0; i < 5; i++)
		{
			frames(1);
			float x = text("2条/秒").x;
			// Each frame the shaken text stays within 10 px of 320, and over five frames it takes
			// more than one position.
			assertTrue(310 <= x && x <= 330);
			places.add(x);
		}
		assertTrue(1 < places.size());
	}
	
	@Test
	public void signedNumberPutsItsSignLeftOfTheDigits() throws Exception
	{
		startScene();
		final SignNumber number = new SignNumber(screen);
		frame = new Frame() {
			// update is called every frame with the current result, so changing the field changes
			// what is drawn next frame.
			public void update(long now, int touch, int tx, int ty) { number.update(result, 320, 500, 1.0f); }
		};
		result = -123;
		frames(1);
		// Three 32 px digits centred on 320, the sign 30 px left of them.
		assertEquals(272, image("num1.png").rect.left, 0.1);
		assertEquals(500, image("num2.png").rect.centerY(), 0.1);
		// The sign sits 30 px left of the digits: 272 - 30 = 242.
		assertEquals(242, image("minus.png").rect.left, 0.1);
		assertNull(image("plus.png"));
		result = 0;
		frames(1);
		// Zero takes the plus sign.
		assertNotNull(image("plus.png"));
	}
	
	@Test
	public void enemyPopupOpensWithARowFadesInAndClosesOnItsButton() throws Exception
	{
		startScene();
		final EnemyPopup popup = new EnemyPopup(screen);
		result = 0;
		frame = new Frame() {
			// Counts the frames on which update returned true, which happens when the popup
			// closes.
			public void update(long now, int touch, int tx, int ty) { if (popup.update(now, touch, tx, ty)) result++; }
		};
		popup.open(ScriptManager._teki.search(1));
		frames(1);
		// The popup fades in: after one frame its alpha is partway up, and it is higher after 30
		// more.
		int first = image("popup.png").alpha;
		assertTrue(0 < first && first < 255);
		frames(30);
		assertTrue(first < image("popup.png").alpha);
		assertNotNull(image("teki1_1.png"));
		assertNotNull(text("蛇"));
		assertNotNull(text("会吃掉小鸡。"));
		
		// A tap at 550,320 hits the close button.
		tap(550, 320);
		assertEquals(1, result);
		assertFalse(popup.isOpen());
		
		// A row that is not in the table opens an empty popup.
		popup.open(ScriptManager._teki.search(99));
		frames(2);
		assertTrue(popup.isOpen());
		assertNull(image("teki1_1.png"));
		// The labels are still drawn when the row has no image.
		assertNotNull(text("说明："));
	}
	
	@Test
	public void buyMachinePopupPricesBuysAndCloses() throws Exception
	{
		saved().putLong("now", 1000).putInt("machine1", 2).commit();
		startScene();
		final PopupBuyMachine popup = new PopupBuyMachine(screen);
		frame = new Frame() {
			public void update(long now, int touch, int tx, int ty)
			{
				// Keeps the last non-zero return: 1 after a buy, -1 after closing.
				int res = popup.update(now, touch, tx, ty);
				if (res != 0)
					result = res;
			}
		};
		popup.open(1);
		frames(2);
		// 100 x 1.15 x 1.15 with 2 owned.
		assertNotNull(text("132匹"));
		assertNotNull(text("生产数：2/秒"));
		tap(320, 640);
		assertEquals(1, result);
		// The price of 132 is taken from 1000, leaving 868.
		assertEquals(868, SAVEDATA.instance()._unagi.now());
		assertEquals(1, played(R.raw.buy).size());
		tap(550, 320);
		assertEquals(-1, result);
		assertFalse(popup.isOpen());
	}
	
	@Test
	public void aFailedBuyPlaysTheErrorAndShakesThePrice() throws Exception
	{
		saved().putLong("now", 100).putInt("machine1", 2).commit();
		startScene();
		final PopupBuyMachine popup = new PopupBuyMachine(screen);
		result = 0;
		frame = new Frame() {
			// A failed buy returns 0, so the sum stays 0.
			public void update(long now, int touch, int tx, int ty) { result += popup.update(now, touch, tx, ty); }
		};
		popup.open(1);
		frames(2);
		tap(320, 640);
		assertEquals(0, result);
		// 100 is less than the 132 price, so nothing is spent.
		assertEquals(100, SAVEDATA.instance()._unagi.now());
		assertEquals(1, played(R.raw.buy_error).size());
		Set<Float> places = new HashSet<Float>();
		for (int i = 0; i < 5; i++)
		{
			frames(1);
			places.add(text("132匹").x);
		}
		assertTrue(1 < places.size());
		// After 35 more frames the shake has ended and the price is back at x 100.
		frames(35);
		assertEquals(100, text("132匹").x, 0);
	}
	
	@Test
	public void infoShowsSixRowsFromTheSaveData() throws Exception
	{
		saved().putLong("total", 1234).putLong("firstTime", 0).putInt("tapcnt", 5).putInt("enemyAppendCnt", 3)
				.putInt("enemyDeathCnt", 2).putLong("totalEat", 40).commit();
		startScene();
		final InfoMes info = new InfoMes(screen);
		frame = new Frame() {
			public void update(long now, int touch, int tx, int ty) { info.update(0, now); }
		};
		// Each row shows what the frame before set.
		frames(2);
		// Values are drawn at x 580 and labels at x 20.
		assertEquals(580, text("1,234条").x, 0);
		assertNotNull(text(GameUtil.millToDate(0)));
		assertNotNull(text("5次"));
		assertNotNull(text("3次"));
		assertNotNull(text("2次"));
		assertNotNull(text("40条"));
		assertEquals(20, text("捕获的小鸡个数").x, 0);
	}
	
	@Test
	public void historyEntryShowsTheEnemyAndATapReturnsItsId() throws Exception
	{
		startScene();
		final Rireki rireki = new Rireki(screen);
		RirekiData data = new RirekiData();
		// Id 2 selects the teki2_1.png image.
		data._id = 2;
		data._dateTime = 0;
		data._eatCnt = 12345;
		rireki.visual(data);
		result = 0;
		frame = new Frame() {
			public void update(long now, int touch, int tx, int ty) { result += rireki.update(0, now, 1, touch, tx, ty); }
		};
		// After 31 frames the entry is fully shown, and the image is 80 px wide centred on x 245.
		frames(31);
		assertEquals(245, image("teki2_1.png").rect.centerX(), 0.5);
		assertEquals(80, image("teki2_1.png").rect.width(), 0.5);
		assertNotNull(text(GameUtil.millToDate(0)));
		assertNotNull(text("1万条"));
		// Tapping the enemy image reports the entry's id, 2.
		tap(245, 100);
		assertEquals(2, result);
	}
	
	@Test
	public void shopBackCountsDownTheWaitAndReportsATweetTap() throws Exception
	{
		final long waitStart = System.currentTimeMillis() - 1000;
		startScene();
		final ShopBack shop = new ShopBack(screen);
		result = 0;
		frame = new Frame() {
			public void update(long now, int touch, int tx, int ty)
			{
				// Passes the wait start plus 3725 s, so the remaining time counts from there.
				result += shop.update(0, waitStart + 3725 * 1000L, now, touch, tx, ty);
			}
		};
		frames(31);
		// With no boostWaitTimer saved the tweet button is on.
		assertNotNull(image("btn_tweet.png"));
		assertNull(image("btn_tweet_off.png"));
		
		saved().putLong("boostWaitTimer", waitStart).commit();
		// Reloads SAVEDATA from preferences so the saved wait start takes effect.
		SAVEDATA.instance().load(game);
		frames(31);
		// 3 hours less 3725 s.
		assertNotNull(text("1小时57分55秒"));
		assertNotNull(image("btn_tweet_off.png"));
		// Even while the wait runs, a tap on the tweet button reports 1.
		tap(320, 200);
		assertEquals(1, result);
	}
	
	@Test
	public void buttonTapsOnPressAndReleaseAndCancelsWhenTheFingerLeaves() throws Exception
	{
		startScene();
		final E2dButton button = new E2dButton(screen, "btn_get.png", true, 320, 600, 100, 1.0f);
		result = 0;
		frame = new Frame() {
			public void update(long now, int touch, int tx, int ty)
			{
				button.update(now, touch, tx, ty);
				if (button.chkTap())
				{
					result++;
					// resetTap clears the tap so each tap is counted once.
					button.resetTap(1);
				}
			}
		};
		frames(1);
		// On the first frame the button has not appeared yet; after 30 more it is fully opaque.
		assertNull(image("btn_get.png"));
		frames(30);
		assertEquals(255, image("btn_get.png").alpha);
		assertEquals(600, image("btn_get.png").rect.centerY(), 0.1);
		
		// Pressed, it sinks 2 px; released on it, it taps once.
		touch(MotionEvent.ACTION_DOWN, 320, 600);
		frames(5);
		// While pressed the button is drawn 2 px lower, and it does not tap until release.
		assertEquals(602, image("btn_get.png").rect.centerY(), 0.1);
		assertEquals(0, result);
		touch(MotionEvent.ACTION_UP, 320, 600);
		frames(2);
		assertEquals(1, result);
		assertEquals(1, played(R.raw.button).size());
		
		// Sliding over 40 px, or off the button, cancels.
		slide(260, 600, 310, 600);
		slide(320, 600, 320, 700);
		assertEquals(1, result);
		
		// Disabled, the button is no longer drawn after 31 frames.
		button.enable(false);
		frames(31);
		assertNull(image("btn_get.png"));
	}
	
	/**
	 * Press, move and release, one frame apart, so update sees each step.
	 */
	void slide(float fromX, float fromY, float toX, float toY)
	{
		touch(MotionEvent.ACTION_DOWN, fromX, fromY);
		frames(1);
		touch(MotionEvent.ACTION_MOVE, toX, toY);
		frames(1);
		touch(MotionEvent.ACTION_UP, toX, toY);
		frames(1);
	}
}
