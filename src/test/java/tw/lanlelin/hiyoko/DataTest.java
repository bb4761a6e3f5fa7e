/*
 * Checks several things: that startGame loads the seven tables, how GameUtil formats numbers and
 * dates, and how owned items and holes scale a stage's chicks a second. It also checks that
 * SAVEDATA round-trips through SharedPreferences and that buy spends only what is held. Values
 * written with saved() before startGame are what load reads.
 */
package tw.lanlelin.hiyoko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.raldabex.ScriptManager;

import java.util.Calendar;

import org.junit.Test;

import jp.brironor.global.GameUtil;
import jp.brironor.savedata.SAVEDATA;
import jp.brironor.savedata.UnagiCountManager;

public class DataTest extends GameTest
{
	@Test
	public void theSevenTablesLoadWithoutTheirHeaderRows() throws Exception
	{
		startGame();
		assertEquals(3, ScriptManager._gekitai.size());
		assertEquals(9, ScriptManager._itemlist.size());
		assertEquals(3, ScriptManager._item_gekitai.size());
		assertEquals(3, ScriptManager._item_hole.size());
		assertEquals(9, ScriptManager._item_stage.size());
		assertEquals(3, ScriptManager._stage.size());
		assertEquals(3, ScriptManager._teki.size());
		assertEquals("小鸡窝", ScriptManager._stage.get(0).name);
		assertEquals(150, ScriptManager._item_hole.search(2).ratio);
		assertEquals("狐狸", ScriptManager._teki.searchVector(2).get(0).name);
		assertNull(ScriptManager._teki.search(99));
		assertTrue(ScriptManager._teki.searchVector(99).isEmpty());
	}
	
	@Test
	public void numbersBreakIntoUnitsAndCommas()
	{
		assertEquals("0", GameUtil.createValMes(0));
		assertEquals("999", GameUtil.createValMes(999));
		assertEquals("1,000", GameUtil.createValMes(1000));
		assertEquals("1,234,567", GameUtil.createValMes(1234567));
		assertEquals("9999", GameUtil.createValMes2(9999));
		// Below 10000 the number stays whole. Above it only the count of the largest unit shows,
		// truncated: 19999 gives 1万, not 2万.
		assertEquals("1万", GameUtil.createValMes2(19999));
		assertEquals("1亿", GameUtil.createValMes2(123456789));
		assertEquals("12兆", GameUtil.createValMes2(12345678901234L));
		assertEquals("1京", GameUtil.createValMes2(10000000000000000L));
		Calendar date = Calendar.getInstance();
		date.set(2026, Calendar.MARCH, 5, 9, 7);
		assertEquals("03/05 09:07", GameUtil.millToDate(date.getTimeInMillis()));
	}
	
	@Test
	public void stageRateMultipliesOwnedStageItemsAndTheLastOwnedHole() throws Exception
	{
		// Stage 2 items 4 and 5 (x2 each) and holes 1 (120%) and 2 (150%) owned.
		saved().putInt("machine2", 3).putString("itemHaveFlg2", "0000110").putString("itemHaveFlg1", "0110").commit();
		startGame();
		// 8 a second x 3 machines x 2 x 2, at 150%.
		assertEquals(144, GameUtil.stageOneSec(2));
		// No machine count is saved for stage 1, so load gives it 0 machines and it raises
		// nothing.
		assertEquals(0, GameUtil.stageOneSec(1));
		// add sums every stage, so with only stage 2 stocked it equals stage 2's 144.
		assertEquals(144, SAVEDATA.instance()._unagi.add());
	}
	
	@Test
	public void aSavedGameComesBackAndBuySpendsOnlyWhatIsHeld() throws Exception
	{
		long start = System.currentTimeMillis();
		startGame();
		SAVEDATA save = SAVEDATA.instance();
		assertTrue(start <= save._firstTime);
		
		save._tapcnt = 5;
		// Index 3 must lie below kind 0's array size, which load sets to one past the largest
		// gekitai item id.
		save._itemHaveFlg[0][3] = true;
		save.save();
		// This is written after save and before load, so it overrides the saved now and load reads
		// 500 chicks held.
		saved().putLong("now", 500).commit();
		save.load(game);
		UnagiCountManager unagi = save._unagi;
		assertEquals(5, save._tapcnt);
		assertTrue(save._itemHaveFlg[0][3]);
		// 501 is above the 500 held, so buy refuses and leaves now untouched; buying 200 then
		// leaves 300.
		assertFalse(unagi.buy(501));
		assertEquals(500, unagi.now());
		assertTrue(unagi.buy(200));
		assertEquals(300, unagi.now());
	}
}
