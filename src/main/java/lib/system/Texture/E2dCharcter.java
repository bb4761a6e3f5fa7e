package lib.system.Texture;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;

import lib.system.Texture.core.TexturePackageLoader;
import lib.system.entry.Util;

/**
 * A sprite on a layer. Its setters return the sprite, so calls chain.
 */
public class E2dCharcter extends Util implements RenderHelper.Item
{
	private final RenderHelper _rh;
	private final Paint _paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private Bitmap _bitmap = null;
	
	protected float _x = 0;
	protected float _y = 0;
	// -1 stands for the image's own size.
	private int _w = -1;
	private int _h = -1;
	private int _zorder = 0;
	private boolean _center = false;
	private boolean _visible;
	protected float _scalex = 1.0f;
	protected float _scaley = 1.0f;
	protected int _alpha = 255;
	// The tint multiplies the image; 255 leaves a channel as it is.
	protected int _r = 255;
	protected int _g = 255;
	protected int _b = 255;
	
	public E2dCharcter(RenderHelper rh, boolean visible)
	{
		_rh = rh;
		_visible = visible;
		rh.addItem(this);
	}
	
	@Override public void destroy()
	{
		_rh.removeItem(this);
	}
	
	public RenderHelper getRenderHelper()
	{
		return _rh;
	}
	
	/**
	 * Picks the image by file name; "" shows nothing.
	 */
	public E2dCharcter path(String name)
	{
		_bitmap = TexturePackageLoader.bitmap(name);
		return this;
	}
	
	public E2dCharcter x(float x) { _x = x; return this; }
	public E2dCharcter y(float y) { _y = y; return this; }
	public E2dCharcter w(int w) { _w = w; return this; }
	public E2dCharcter h(int h) { _h = h; return this; }
	public E2dCharcter zorder(int zorder) { _zorder = zorder; return this; }
	public E2dCharcter alpha(int alpha) { _alpha = alpha; return this; }
	public E2dCharcter center(boolean center) { _center = center; return this; }
	public E2dCharcter scalex(float scale) { _scalex = scale; return this; }
	public E2dCharcter scaley(float scale) { _scaley = scale; return this; }
	public E2dCharcter visible(boolean visible) { _visible = visible; return this; }
	
	public int w()
	{
		return 0 <= _w ? _w : (_bitmap == null ? 0 : _bitmap.getWidth());
	}
	
	public int h()
	{
		return 0 <= _h ? _h : (_bitmap == null ? 0 : _bitmap.getHeight());
	}
	
	public int zorder()
	{
		return _zorder;
	}
	
	/**
	 * The position is the top-left corner, or the centre when center is set; scale keeps that
	 * point in place.
	 */
	private RectF rect()
	{
		float w = w() * _scalex;
		float h = h() * _scaley;
		float left = _center ? _x - w / 2 : _x;
		float top = _center ? _y - h / 2 : _y;
		return new RectF(left, top, left + w, top + h);
	}
	
	/**
	 * True when the point lies on the sprite as it is drawn.
	 */
	public boolean chkTap(float x, float y)
	{
		return _visible && _bitmap != null && rect().contains(x, y);
	}
	
	public void draw(Canvas canvas)
	{
		if (!_visible || _bitmap == null || _alpha <= 0)
			return;
		_paint.setAlpha(_alpha);
		boolean tinted = _r != 255 || _g != 255 || _b != 255;
		_paint.setColorFilter(tinted ? new LightingColorFilter(Color.rgb(_r, _g, _b), 0) : null);
		canvas.drawBitmap(_bitmap, null, rect(), _paint);
	}
}
