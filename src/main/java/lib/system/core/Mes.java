package lib.system.core;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

import jp.brironor.global.Global;

import lib.system.Texture.RenderHelper;
import lib.system.entry.Util;

/**
 * A text on a layer, in the game's shared font. "\n" breaks a line, and a line wider than width
 * wraps. The text set by setMes shows from the next update.
 */
public class Mes extends Util implements RenderHelper.Item
{
	private final RenderHelper _rh;
	private final int _zorder;
	private final int _width;
	private final Paint _paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	
	private String _mes = "";
	private String _shown = null;
	private final ArrayList<String> _lines = new ArrayList<String>();
	private float _x = 0;
	private float _y = 0;
	private int _alpha = 255;
	
	/**
	 * x is the left edge, the centre or the right edge as align says. The sixth and eighth
	 * arguments show no effect in any caller and are kept as given.
	 */
	public Mes(RenderHelper rh, int zorder, int color, int size, Paint.Align align, int arg6, int width, float arg8)
	{
		_rh = rh;
		_zorder = zorder;
		_width = width;
		_paint.setColor(color);
		_paint.setTextSize(size);
		_paint.setTextAlign(align);
		_paint.setTypeface(Global.font());
		rh.addItem(this);
	}
	
	@Override public void destroy()
	{
		_rh.removeItem(this);
	}
	
	/**
	 * y is the top of the first line.
	 */
	public void setPos(float x, float y)
	{
		_x = x;
		_y = y;
	}
	
	public void setMes(String mes)
	{
		_mes = mes;
	}
	
	public void setAlpha(int alpha)
	{
		_alpha = alpha;
	}
	
	public void update(long now)
	{
		if (_mes.equals(_shown))
			return;
		_shown = _mes;
		_lines.clear();
		for (String text : _mes.split("\n", -1))
		{
			StringBuilder line = new StringBuilder();
			for (int i = 0; i < text.length(); ++i)
			{
				char c = text.charAt(i);
				if (0 < line.length() && _width < _paint.measureText(line.toString() + c))
				{
					_lines.add(line.toString());
					line.setLength(0);
				}
				line.append(c);
			}
			_lines.add(line.toString());
		}
	}
	
	public int zorder()
	{
		return _zorder;
	}
	
	public void draw(Canvas canvas)
	{
		if (_alpha <= 0)
			return;
		_paint.setAlpha(_alpha);
		Paint.FontMetrics metrics = _paint.getFontMetrics();
		float y = _y - metrics.ascent;
		for (String line : _lines)
		{
			canvas.drawText(line, _x, y, _paint);
			y += metrics.descent - metrics.ascent;
		}
	}
}
