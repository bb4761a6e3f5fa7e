package lib.system.Texture;

/**
 * Exponential ease-in: slow at first, fast at the end; 0 at 0 and 1 at 1.
 */
public class EasingExpoIn implements Easing
{
	public float ease(float t)
	{
		return t <= 0 ? 0 : (float)Math.pow(2, 10 * (t - 1));
	}
}
