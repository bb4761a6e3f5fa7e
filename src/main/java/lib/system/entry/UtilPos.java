package lib.system.entry;

/**
 * The size of the game screen, in the game's own coordinates, as given to BaseActivity.onCreate.
 */
public class UtilPos
{
	static int _gameScreenW = 640;
	static int _gameScreenH = 1136;
	
	public static int gameScreenW()
	{
		return _gameScreenW;
	}
	
	public static int gameScreenH()
	{
		return _gameScreenH;
	}
}
