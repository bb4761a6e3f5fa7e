package lib.system.entry;

import lib.system.Texture.RenderHelper;

/**
 * A scene that GameSystem runs: created on the game screen, updated each frame, then destroyed.
 */
public abstract class Scene extends Util
{
	public abstract void create(RenderHelper screen);
	
	/**
	 * touch is 1 on the frame a finger goes down, 2 while it stays down, 0 when none is down; tx
	 * and ty are the touch point in game coordinates.
	 */
	public abstract void update(long now, int touch, int tx, int ty);
}
