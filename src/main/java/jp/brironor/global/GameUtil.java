/*
 * Number formatting, per-second production and date formatting helpers for the screens.
 * stageOneSec reads the save-data singleton and the script tables, multiplying a stage's machine
 * output by its owned stage items and then by the owned hole percentage; the formatters turn long
 * counts into display text.
 */
package jp.brironor.global;

import com.raldabex.ScriptDataitem_hole;
import com.raldabex.ScriptDataitem_stage;
import com.raldabex.ScriptDatastage;
import com.raldabex.ScriptManager;

import java.text.SimpleDateFormat;
import java.util.Date;

import jp.brironor.savedata.SAVEDATA;

/**
 * ゲーム全般の汎用ツール
 */
public class GameUtil
{
	/**
	 * Keeps only the whole count of the largest unit reached and drops the remainder, e.g.
	 * 123456789 is 1 in the 100000000 tier, giving "1亿".
	 */
	public static String createValMes2(long val)
	{
		String s;
		
		if (10000000000000000L <= val)
		{
			s = val / 10000000000000000L + "京";
		}
		else if (1000000000000L <= val)
		{
			s = val / 1000000000000L + "兆";
		}
		else if (100000000L <= val)
		{
			s = val / 100000000L + "亿";
		}
		else if (10000L <= val)
		{
			s = val / 10000L + "万";
		}
		else
			s = val + "";
		
		return s;
	}
	
	/**
	 * Builds the text from the lowest digit up, prepending a comma before every fourth digit, so
	 * 1234567 becomes "1,234,567"; the do-while makes 0 print as "0".
	 */
	public static String createValMes(long val)
	{
		String str = "";
		int cnt = 0;
		do
		{
			long v = val % 10;
			val /= 10;
			if (3 <= cnt) { cnt = 0; str = "," + str; }
			str = v + str;
			cnt++;
		} while (1 <= val);
		return str;
	}
	/**
	 * 各ステージの1秒あたりの生産数を取得する。
	 * ホールにも対応。
	 */
	public static long stageOneSec(int stage)
	{
		int cnt = SAVEDATA.instance()._unagi.getRoomMachineCnt(stage);
		ScriptDatastage.DATA stageData = ScriptManager._stage.search(stage);
		
		long add = stageData.sec * cnt;
		
		SAVEDATA save = SAVEDATA.instance();
		// Each of the stage's three item ids multiplies the output when row 2 of the ownership
		// flags marks it owned.
		if (save._itemHaveFlg[2][stageData.lv1])
		{
			ScriptDataitem_stage.DATA itemStage = ScriptManager._item_stage.search(stageData.lv1);
			add *= itemStage.ratio;
		}
		if (save._itemHaveFlg[2][stageData.lv2])
		{
			ScriptDataitem_stage.DATA itemStage = ScriptManager._item_stage.search(stageData.lv2);
			add *= itemStage.ratio;
		}
		if (save._itemHaveFlg[2][stageData.lv3])
		{
			ScriptDataitem_stage.DATA itemStage = ScriptManager._item_stage.search(stageData.lv3);
			add *= itemStage.ratio;
		}
		
		// Percentage applied last; stays 100 when no hole is owned, and the loop overwrites it, so
		// the owned hole latest in the table wins; e.g. 15 per second at 150 gives 15 * 150 / 100
		// = 22.
		long ratio = 100;
		{
			ScriptDataitem_hole itemHole = ScriptManager._item_hole;
			for (int i = 0 ; i < itemHole.size() ; ++i)
			{
				ScriptDataitem_hole.DATA hole = itemHole.get(i);
				if (hole != null && save._itemHaveFlg[1][hole.id])
					ratio = hole.ratio;
			}
		}
		
		add = add * ratio / 100;
		
		return add;
	}
	
	public static String millToDate(long mill)
	{
		SimpleDateFormat format = new SimpleDateFormat("MM/dd HH:mm");
		return format.format(new Date(mill));
	}
}
