package lib.system.Texture.core;

import android.graphics.Bitmap;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import lib.system.entry.Util;
import lib.system.entry.UtilWithConext;

/**
 * A texture pack: an xml file in assets that lists its images, &lt;image name="..." /&gt;. Loading
 * it puts them into the shared cache that sprites pick their images from; removing it releases
 * them.
 */
public class TexturePackageLoader extends Util
{
	private static final HashMap<String, Bitmap> _cache = new HashMap<String, Bitmap>();
	
	private final ArrayList<String> _names = new ArrayList<String>();
	
	public TexturePackageLoader(String xml, boolean load)
	{
		try
		{
			InputStream in = UtilWithConext.staticContext().getAssets().open(xml);
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next())
			{
				if (type == XmlPullParser.START_TAG && "image".equals(parser.getName()))
				{
					String name = parser.getAttributeValue(null, "name");
					_names.add(name);
					_cache.put(name, UtilWithConext.loadBitmap(name));
				}
			}
			in.close();
		}
		catch (Exception e)
		{
			throw new RuntimeException("texture pack " + xml, e);
		}
	}
	
	@Override public void destroy()
	{
		for (String name : _names)
			_cache.remove(name);
		_names.clear();
	}
	
	/**
	 * The image of that name: from the packs, else loaded from assets once. null when there is
	 * none.
	 */
	public static Bitmap bitmap(String name)
	{
		if (!_cache.containsKey(name))
			_cache.put(name, UtilWithConext.loadBitmap(name));
		return _cache.get(name);
	}
}
