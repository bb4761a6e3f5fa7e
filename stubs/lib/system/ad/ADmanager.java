/*
 * Stand-in for the ad network's manager, which is not available here. It shows no ads and makes
 * no network call: it logs each request it gets, with its values, under the tag "ADmanager".
 */
package lib.system.ad;

import android.app.Activity;
import android.util.Log;

public class ADmanager
{
	private static final String TAG = "ADmanager";
	
	public ADmanager(Activity activity)
	{
		Log.i(TAG, "create");
	}
	
	public void resume(Activity activity)
	{
		Log.i(TAG, "resume");
	}
	
	public void pause()
	{
		Log.i(TAG, "pause");
	}
	
	public void destroy()
	{
		Log.i(TAG, "destroy");
	}
	
	public void update(Activity activity, int bannerAD, int iconAD, boolean bigAD, boolean interStitial)
	{
		Log.i(TAG, "update banner=" + bannerAD + " icon=" + iconAD + " big=" + bigAD
				+ " interstitial=" + interStitial);
	}
}
