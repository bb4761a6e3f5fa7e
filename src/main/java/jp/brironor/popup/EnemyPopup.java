/*
 * Modal popup describing one enemy from the script table. open fills the image, name and text and
 * marks it open; update, called every frame, fades everything in or out and returns true on the
 * frame the close button is tapped, after which the popup keeps fading out.
 */
package jp.brironor.popup;

import android.graphics.Color;
import android.graphics.Paint.Align;

import com.raldabex.ScriptDatateki;

import lib.system.Texture.E2dButton;
import lib.system.Texture.E2dCharcter;
import lib.system.Texture.RenderHelper;
import lib.system.core.Mes;
import lib.system.entry.Util;
import lib.system.entry.UtilPos;

//	敵の情報を表示するポップアップ
public class EnemyPopup extends Util
{
	private E2dCharcter _black = null;
	private E2dCharcter _back = null;
	private E2dCharcter _enemy = null;
	private E2dButton _end = null;
	
	private Mes _title = null;
	private Mes _state3 = null;
	
	private boolean _open = false;
	private float _alpha = 0.0f;
	
	public EnemyPopup(RenderHelper screen)
	{
		_black = new E2dCharcter(screen, false);
		_back = new E2dCharcter(screen, false);
		_enemy = new E2dCharcter(screen, false);
		_end = new E2dButton(screen, "btn_close.png", true, 0, 0, 1000, 1.0f);
		_end.enable(false);
		
		_title = new Mes(screen, 1500, Color.BLACK, 40, Align.CENTER, 999, 999, 0.0f);
		_state3 = new Mes(screen, 1500, Color.BLACK, 25, Align.LEFT, 999, 450, 0.0f);
	}
	
	@Override public void destroy()
	{
		Util.remove(_black);
		Util.remove(_back);
		Util.remove(_enemy);
		Util.remove(_end);
		Util.remove(_title);
		Util.remove(_state3);
	}
	
	public void open(ScriptDatateki.DATA data)
	{
		//	スクリプトにのっとって画面設定
		String name = "";
		String info = "";
		String img = "";
		float scale = 1.0f;
		String damage = "";
		
		// An exception keeps whatever was assigned before the failing step; a null data fails at
		// the first line, so the popup shows empty text, an empty image path and scale 1.
		try
		{
			img = "teki" + data.id + "_1.png";
			scale = 0.5f;
			name = data.name;
			info = data.info;
			damage = "最大的捕食数量：所持有小鸡的" + data.damage + "％";
		}
		catch(Exception e) {}
		
		//	黒布
		_black.path("black.png");
		_black.x(0).y(0).w(UtilPos.gameScreenW()).h(UtilPos.gameScreenH());
		_black.zorder(2100);
		
		//	背景
		_back.path("popup.png");
		_back.x(320).y(500);
		_back.zorder(2000);
		_back.center(true);
		
		//	敵画像
		_enemy.path(img);
		_enemy.center(true);
		_enemy.x(136).y(363);
		_enemy.zorder(1999);
		_enemy.scalex(scale).scaley(scale);
		
		//	ボタン
		_end.baseX(550);
		_end.baseY(320);
		
		//	ステータス
		_title.setPos(320, 355);
		_title.setMes(name);
		
		//	info の $ を改行に置き換える
		info = info.replaceAll("\\$", "\n");
		
		_state3.setPos(100, 435);
		_state3.setMes(damage + "\n说明：\n" + info);
		
		//	開く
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
	
	//	閉じるボタンが押されたら true を返す
	public boolean update(long now, int touch, int tx, int ty)
	{
		boolean res = false;
		
		// Moves 30% of the remaining distance each frame: opening from 0 gives 0.3, 0.51, 0.657,
		// approaching the target without a jump.
		if (_open)
			_alpha += (1.0f - _alpha) * 0.3f;
		else
			_alpha += (0.0f - _alpha) * 0.3f;
		
		int alphaFull = (int)(_alpha * 255.0f);
		int blackAlpha = (int)(_alpha * 150.0f);
		// Parts stay visible even when closed, and zero alpha hides them; the black sheet peaks at
		// 150 rather than 255, so the screen behind stays partly visible.
		_black.visible(true);
		_back.visible(true);
		_enemy.visible(true);
		
		//	アルファ値
		_black.alpha(blackAlpha);
		_back.alpha(alphaFull);
		_enemy.alpha(alphaFull);
		_title.setAlpha(alphaFull);
		_state3.setAlpha(alphaFull);
		
		//	ボタン
		_end.enable(_open);
		_end.update(now, touch, tx, ty);
		if (_end.chkTap())
		{
			_end.resetTap(1);
			close();
			res = true;
		}
		
		_title.update(now);
		_state3.update(now);
		
		return res;
	}
}
