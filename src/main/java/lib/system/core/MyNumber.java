package lib.system.core;

import java.util.ArrayList;

import lib.system.Texture.E2dCharcter;
import lib.system.Texture.RenderHelper;
import lib.system.entry.Util;

/**
 * A number drawn with the images num0.png to num9.png, zero-padded to digits when that is above 0.
 */
public class MyNumber extends Util
{
	private final RenderHelper _rh;
	private final int _zorder;
	private final int _digits;
	private final ArrayList<E2dCharcter> _chars = new ArrayList<E2dCharcter>();
	
	public MyNumber(RenderHelper rh, int zorder, int digits)
	{
		_rh = rh;
		_zorder = zorder;
		_digits = digits;
	}
	
	@Override public void destroy()
	{
		for (E2dCharcter c : _chars)
			Util.remove(c);
		_chars.clear();
	}
	
	/**
	 * Draws the value's digits centred on x and vertically centred on y, at that scale. The last
	 * argument shows no effect in any caller and is kept as given. Returns the x of the left edge.
	 */
	public int update(long value, int x, int y, float scale, boolean arg5)
	{
		StringBuilder digits = new StringBuilder(Long.toString(Math.abs(value)));
		while (digits.length() < _digits)
			digits.insert(0, '0');
		
		float width = 0;
		for (int i = 0; i < digits.length(); ++i)
		{
			if (_chars.size() <= i)
				_chars.add(new E2dCharcter(_rh, false).zorder(_zorder));
			E2dCharcter c = _chars.get(i).path("num" + digits.charAt(i) + ".png");
			width += c.w() * scale;
		}
		
		float left = x - width / 2;
		float cx = left;
		for (int i = 0; i < _chars.size(); ++i)
		{
			E2dCharcter c = _chars.get(i);
			c.visible(i < digits.length());
			c.x(cx).y(y - c.h() * scale / 2).scalex(scale).scaley(scale);
			cx += c.w() * scale;
		}
		return (int)left;
	}
}
