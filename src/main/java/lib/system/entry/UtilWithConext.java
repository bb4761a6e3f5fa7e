package lib.system.entry;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * The context that the engine and the game reach without holding one: the activity while it runs,
 * NotifyService while the game is in the background.
 */
public class UtilWithConext
{
	private static Context _context = null;
	
	public static Context staticContext()
	{
		return _context;
	}
	
	public static void setStaticContext(Context context)
	{
		_context = context;
	}
	
	/**
	 * Decodes an image from the app's assets; null when there is none of that name.
	 */
	public static Bitmap loadBitmap(String name)
	{
		try
		{
			InputStream in = _context.getAssets().open(name);
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		}
		catch (IOException e)
		{
			return null;
		}
	}
}
