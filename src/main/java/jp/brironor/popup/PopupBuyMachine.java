/*
 * Purchase popup for one stage's machine. open stores the stage and calls refresh, which computes
 * the current price from the save data and fills the labels; update, run every frame, fades the
 * popup, handles the buy and close buttons and shakes the price after a failed buy. _price changes
 * only in refresh, so after a successful buy the next purchase uses the old price until refresh
 * runs again.
 */
package jp.brironor.popup;

import android.graphics.Color;
import android.graphics.Paint.Align;

import com.raldabex.ScriptDatastage;
import com.raldabex.ScriptManager;

import jp.brironor.global.GameUtil;
import jp.brironor.global.Sound;
import jp.brironor.savedata.SAVEDATA;
import jp.brironor.savedata.UnagiCountManager;

import lib.system.Texture.E2dButton;
import lib.system.Texture.E2dCharcter;
import lib.system.Texture.RenderHelper;
import lib.system.core.Mes;
import lib.system.entry.Util;
import lib.system.entry.UtilPos;

import tw.lanlelin.hiyoko.R;

public class PopupBuyMachine extends Util
{
	private RenderHelper _screen = null;
	
	private E2dCharcter _black = null;
	private E2dCharcter _back = null;
	private E2dCharcter _machine = null;
	private E2dButton _buy = null;
	private E2dButton _end = null;
	
	private Mes _title = null;
	private Mes _sub = null;
	private Mes _state1 = null;
	private Mes _state2 = null;
	private Mes _state3 = null;
	private Mes _state4 = null;
	
	private boolean _open = false;
	private int _stage = 0;
	private float _alpha = 0.0f;
	
	/**
	 * Cost charged by the buy button, set by refresh.
	 */
	private long _price = 0;
	private long _canNotBuy = 0;
	
	public PopupBuyMachine(RenderHelper screen)
	{
		_screen = new RenderHelper();
		screen.addChild(_screen);
		
		_black = new E2dCharcter(_screen, false);
		_back = new E2dCharcter(_screen, false);
		_machine = new E2dCharcter(_screen, false);
		_buy = new E2dButton(_screen, "btn_get.png", true, 0, 0, 1000, 1.0f);
		_buy.enable(false);
		_end = new E2dButton(_screen, "btn_close.png", true, 0, 0, 1000, 1.0f);
		_end.enable(false);
		
		_title = new Mes(_screen, 1500, Color.BLACK, 40, Align.LEFT, 999, 999, 0.0f);
		_sub = new Mes(_screen, 1500, Color.BLACK, 25, Align.LEFT, 999, 999, 0.0f);
		_state1 = new Mes(_screen, 1500, Color.BLACK, 25, Align.LEFT, 999, 999, 0.0f);
		_state2 = new Mes(_screen, 1500, Color.BLACK, 25, Align.LEFT, 999, 999, 0.0f);
		_state3 = new Mes(_screen, 1500, Color.BLACK, 25, Align.LEFT, 999, 999, 0.0f);
		_state4 = new Mes(_screen, 1500, Color.BLACK, 25, Align.LEFT, 999, 450, 0.0f);
	}
	
	@Override public void destroy()
	{
		Util.remove(_black);
		Util.remove(_back);
		Util.remove(_machine);
		Util.remove(_buy);
		Util.remove(_end);
		
		Util.remove(_title);
		Util.remove(_sub);
		Util.remove(_state1);
		Util.remove(_state2);
		Util.remove(_state3);
		Util.remove(_state4);
		
		Util.remove(_screen);
	}
	
	public void open(int index)
	{
		_stage = index;
		refresh();
	}
	
	public void refresh()
	{
		//	スクリプトにのっとって画面設定
		String name = "";
		String sub = "";
		String info = "????";
		String visual = "";
		String price;
		String create;
		
		int have = 0;
		ScriptDatastage.DATA data = ScriptManager._stage.search(_stage);
		
		// If data is null or its price does not parse, the catch shows "0" for price and
		// production while name, image and info keep their defaults and _price keeps its previous
		// value.
		try
		{
			UnagiCountManager unagi = SAVEDATA.instance()._unagi;
			have = unagi.getRoomMachineCnt(_stage);
			
			//	データ読み取り
			long val = Long.parseLong(data.price);
			// Price grows 15% per owned machine: base 100 with 2 owned gives 100 * 1.3225 = 132
			// after truncation.
			_price = (long)(val * Math.pow(1.15, have));
			price = GameUtil.createValMes(_price);
			
			// Until the first machine is owned, the popup shows the stage's placeholder image with
			// the name and info hidden.
			if (have != 0)
			{
				visual = "stage" + _stage + "_item.png";
				name = data.name;
				sub = data.item;
				create = GameUtil.createValMes(GameUtil.stageOneSec(_stage));
				info = data.info;
			}
			else
			{
				visual = "stage" + _stage + "_no.png";
				name = "？？？";
				sub = "";
				create = "0";
				info = "????";
			}
		}
		catch(Exception e)
		{
			price = "0";
			create = "0";
		}
		
		//	黒布
		_black.path("black.png");
		_black.x(0).y(0).w(UtilPos.gameScreenW()).h(UtilPos.gameScreenH());
		_black.zorder(2100);
		
		//	背景
		_back.path("popup.png");
		_back.center(true);
		_back.x(320).y(500);
		_back.zorder(2000);
		
		//	機械画像
		_machine.path(visual);
		_machine.center(true);
		_machine.x(140).y(360);
		_machine.zorder(1999);
		
		//	ボタン
		_buy.baseX(320);
		_buy.baseY(640);
		_end.baseX(550);
		_end.baseY(320);
		
		//	ステータス
		_title.setPos(210, 346);
		_title.setMes(name);
		
		_sub.setPos(210, 382);
		_sub.setMes(sub);
		
		_state1.setPos(100, 420);
		_state1.setMes(price + "匹");
		
		_state2.setPos(100, 450);
		_state2.setMes("所持数：" + have + "個");
		
		_state3.setPos(100, 480);
		_state3.setMes("生产数：" + create + "/秒");
		
		_state4.setPos(100, 510);
		_state4.setMes("说明：\n" + info);
		
		// Calling refresh alone also reopens the popup.
		_open = true;
	}
	
	public boolean isOpen()
	{
		return _open;
	}
	
	private void close()
	{
		_open = false;
	}
	
	//	購入できたらステージ番号、閉じたら -1、それ以外は 0 を返す
	public int update(long now, int touch, int tx, int ty)
	{
		// 0 means nothing happened; the close check runs after the buy check, so a close in the
		// same frame replaces the stage number with -1.
		int res = 0;
		
		if (_open)
			_alpha += (1.0f - _alpha) * 0.3f;
		else
			_alpha += (0.0f - _alpha) * 0.3f;
		
		// Same easing as the enemy popup: alpha moves 30% toward 1 or 0 per frame, and the black
		// sheet tops out at 150.
		int alphaFull = (int)(_alpha * 255.0f);
		int blackAlpha = (int)(_alpha * 150.0f);
		_black.visible(true);
		_back.visible(true);
		_machine.visible(true);
		
		//	アルファ値
		_black.alpha(blackAlpha);
		_back.alpha(alphaFull);
		_machine.alpha(alphaFull);
		_title.setAlpha(alphaFull);
		_sub.setAlpha(alphaFull);
		_state1.setAlpha(alphaFull);
		_state2.setAlpha(alphaFull);
		_state3.setAlpha(alphaFull);
		_state4.setAlpha(alphaFull);
		
		//	ボタン
		_buy.enable(_open);
		_end.enable(_open);
		
		// _canNotBuy holds the time of a failed purchase, with 0 meaning none. For 1000 ms the
		// price label shakes ±10 px around (100, 425), then settles back where refresh put it.
		if (0 != _canNotBuy)
		{
			long elapsed = now - _canNotBuy;
			// Only strictly more than 1000 ms after the failed buy does the shake end.
			if (1000 < elapsed)
			{
				_canNotBuy = 0;
				_state1.setPos(100, 420);
			}
			else
			{
				int x = (int)(Math.random() * 20.0 - 10) + 100;
				int y = (int)(Math.random() * 20.0 - 10) + 425;
				_state1.setPos(x, y);
			}
		}
		
		_buy.update(now, touch, tx, ty);
		if (_buy.chkTap())
		{
			_buy.resetTap(2);
			
			UnagiCountManager unagi = SAVEDATA.instance()._unagi;
			// buy decides whether the count covers _price; on failure the error sound plays and
			// now starts the shake timer.
			if (unagi.buy(_price))
			{
				res = _stage;
				Sound.instance().play(R.raw.buy, false);
			}
			else
			{
				//	購入出来なかった
				Sound.instance().play(R.raw.buy_error, false);
				_canNotBuy = now;
			}
		}
		
		_end.update(now, touch, tx, ty);
		if (_end.chkTap())
		{
			_end.resetTap(1);
			close();
			res = -1;
		}
		
		_title.update(now);
		_sub.update(now);
		_state1.update(now);
		_state2.update(now);
		_state3.update(now);
		_state4.update(now);
		
		return res;
	}
}
