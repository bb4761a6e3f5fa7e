package lib.system.Texture;

/**
 * Maps a tween's progress, 0 to 1, to how far its values have gone, 0 to 1.
 */
public interface Easing
{
	float ease(float t);
}
