package lib.system.Texture.core;

import lib.system.Texture.RenderHelper;

/**
 * One state of a tween. A value not set is the rest state: scale 1, offset 0, alpha 255 and no
 * tint (R, G and B 255).
 */
public class E2dKeyFrame
{
	public float _scalex = 1.0f;
	public float _scaley = 1.0f;
	public float _x = 0;
	public float _y = 0;
	public float _alpha = 255;
	public float _R = 255;
	public float _G = 255;
	public float _B = 255;
	
	public E2dKeyFrame(RenderHelper rh)
	{
	}
	
	public E2dKeyFrame scalex(float scale) { _scalex = scale; return this; }
	public E2dKeyFrame scaley(float scale) { _scaley = scale; return this; }
	public E2dKeyFrame x(float x) { _x = x; return this; }
	public E2dKeyFrame y(float y) { _y = y; return this; }
	public E2dKeyFrame alpha(float alpha) { _alpha = alpha; return this; }
	public E2dKeyFrame R(float r) { _R = r; return this; }
	public E2dKeyFrame G(float g) { _G = g; return this; }
	public E2dKeyFrame B(float b) { _B = b; return this; }
}
