/*
 * Header bar drawn on its own child RenderHelper: a background image, the total count and the
 * per-second gain. update is meant to run each frame; it reads the save data's counter, formats
 * both numbers with comma grouping and, while boost is on, jitters the gain label.
 */
package jp.brironor.parts;

import android.graphics.Color;
import android.graphics.Paint.Align;

import jp.brironor.global.GameUtil;
import jp.brironor.savedata.SAVEDATA;
import jp.brironor.savedata.UnagiCountManager;

import lib.system.Texture.E2dCharcter;
import lib.system.Texture.RenderHelper;
import lib.system.core.Mes;
import lib.system.entry.Util;

public class CommonHeader extends Util
{
	//	ヘッダーの表示
	private RenderHelper _screen = null;
	
	private E2dCharcter _header = null;
	private Mes _total = null;
	private Mes _add = null;
	
	public CommonHeader(RenderHelper screen)
	{
		_screen = new RenderHelper();
		screen.addChild(_screen);
		
		_header = new E2dCharcter(_screen, true);
		_header.path("header.png").x(0).y(-1).zorder(1001);
		
		_total = new Mes(_screen, 1000, Color.WHITE, 37, Align.CENTER, 999, 9999, 0.0f);
		_total.setPos(320, 24);
		_total.setMes("0123456789");
		
		_add = new Mes(_screen, 1000, Color.WHITE, 28, Align.CENTER, 999, 9999, 0.0f);
		_add.setPos(320, 61);
		_add.setMes("0123456789");
	}
	
	@Override public void destroy()
	{
		Util.remove(_screen);
		Util.remove(_header);
		Util.remove(_total);
		Util.remove(_add);
	}
	
	public void update(long now)
	{
		UnagiCountManager unagi = SAVEDATA.instance()._unagi;
		
		String total = GameUtil.createValMes(unagi.now());
		_total.setMes(total + "条");
		_total.update(now);
		
		String add = GameUtil.createValMes(unagi.add());
		_add.setMes(add + "条/秒");
		_add.update(now);
		
		// Rest position of the gain label; during boost the random offset truncates to x 310–329
		// and y 51–70, re-rolled every frame, and the label returns here once boost ends.
		int x = 320;
		int y = 61;
		if (unagi.boostFlg())
		{
			x = (int)(x + (Math.random() * 20.0 - 10));
			y = (int)(y + (Math.random() * 20.0 - 10));
		}
		_add.setPos(x, y);
	}
}
