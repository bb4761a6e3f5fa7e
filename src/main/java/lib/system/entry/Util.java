package lib.system.entry;

/**
 * The base of what the game creates and later removes: the game's parts, and the engine's layers,
 * sprites, texts, numbers and texture packs. remove(...) destroys each and passes over null.
 */
public class Util
{
	public void destroy()
	{
	}
	
	public static void remove(Util util)
	{
		if (util != null)
			util.destroy();
	}
	
	public static void remove(Util[] utils)
	{
		if (utils != null)
		{
			for (Util util : utils)
				remove(util);
		}
	}
}
