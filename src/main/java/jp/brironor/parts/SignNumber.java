/*
 * Draws a signed number: MyNumber renders the digits, then a plus or minus image is placed 30 px
 * (scaled) left of the x that MyNumber returns, vertically centred on y by half its scaled height;
 * zero counts as plus.
 */
package jp.brironor.parts;

import lib.system.Texture.E2dCharcter;
import lib.system.Texture.RenderHelper;
import lib.system.core.MyNumber;
import lib.system.entry.Util;

//	+1234とか -001234とか、num をまるっと出すときに使う。みたいな
public class SignNumber extends Util
{
	//	符号
	private E2dCharcter _sign = null;
	//	数字
	private MyNumber _num = null;
	
	public SignNumber(RenderHelper screen)
	{
		_sign = new E2dCharcter(screen, false);
		_num = new MyNumber(screen, 5000, 0);
	}
	
	@Override public void destroy()
	{
		Util.remove(_sign);
		Util.remove(_num);
	}
	
	public void update(long val, int x, int y, float scale)
	{
		int tx = _num.update(val, x, y, scale, true);
		tx -= (30 * scale);
		int ty = (int)(y - (_sign.h() * scale / 2));
		
		_sign.x(tx).y(ty).scalex(scale).scaley(scale).visible(true);
		_sign.path(0 <= val ? "plus.png" : "minus.png");
	}
}
