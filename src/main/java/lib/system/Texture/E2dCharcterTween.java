package lib.system.Texture;

import android.util.SparseArray;

import lib.system.Texture.core.E2dKeyFrame;

/**
 * A sprite played by tweens. Each slot holds a setting; start(slot, seconds) plays it. The tween's
 * x and y are offsets from the base position.
 */
public class E2dCharcterTween extends E2dCharcter
{
	public class Setting
	{
		private E2dKeyFrame _from = null;
		private E2dKeyFrame _to = null;
		private Easing _easing = null;
		
		public Setting from(E2dKeyFrame from) { _from = from; return this; }
		public Setting to(E2dKeyFrame to) { _to = to; return this; }
		public Setting easing(Easing easing) { _easing = easing; return this; }
	}
	
	private final SparseArray<Setting> _settings = new SparseArray<Setting>();
	private float _baseX;
	private float _baseY;
	
	private E2dKeyFrame _from = null;
	private E2dKeyFrame _to = null;
	private Easing _easing = null;
	private float _seconds = 0;
	// -1 until the next update, which starts the tween.
	private long _startTime = -1;
	
	public E2dCharcterTween(RenderHelper rh, boolean center, boolean visible, int x, int y)
	{
		super(rh, visible);
		center(center);
		_baseX = x;
		_baseY = y;
	}
	
	public void baseX(float x)
	{
		_baseX = x;
	}
	
	public void baseY(float y)
	{
		_baseY = y;
	}
	
	public Setting setting_start(int slot)
	{
		Setting setting = _settings.get(slot);
		if (setting == null)
		{
			setting = new Setting();
			_settings.put(slot, setting);
		}
		return setting;
	}
	
	/**
	 * Plays the slot from its from keyframe, or from the sprite as it stands when it has none.
	 */
	public void start(int slot, float seconds)
	{
		Setting setting = setting_start(slot);
		_from = setting._from;
		if (_from == null)
		{
			_from = new E2dKeyFrame(getRenderHelper()).scalex(_scalex).scaley(_scaley)
					.x(_x - _baseX).y(_y - _baseY).alpha(_alpha).R(_r).G(_g).B(_b);
		}
		_to = setting._to;
		_easing = setting._easing;
		_seconds = seconds;
		_startTime = -1;
	}
	
	public void update(long now)
	{
		if (_to == null)
			return;
		if (_startTime < 0)
			_startTime = now;
		float t = _seconds <= 0 ? 1 : Math.min(1, (now - _startTime) / (_seconds * 1000));
		if (_easing != null)
			t = _easing.ease(t);
		
		scalex(lerp(_from._scalex, _to._scalex, t));
		scaley(lerp(_from._scaley, _to._scaley, t));
		x(_baseX + lerp(_from._x, _to._x, t));
		y(_baseY + lerp(_from._y, _to._y, t));
		alpha(Math.round(lerp(_from._alpha, _to._alpha, t)));
		_r = Math.round(lerp(_from._R, _to._R, t));
		_g = Math.round(lerp(_from._G, _to._G, t));
		_b = Math.round(lerp(_from._B, _to._B, t));
	}
	
	private static float lerp(float from, float to, float t)
	{
		return from + (to - from) * t;
	}
}
