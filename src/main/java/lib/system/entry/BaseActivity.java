package lib.system.entry;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class BaseActivity extends Activity
{
	static int _fps = 30;
	
	/**
	 * Sets up the game screen of width x height, run at fps frames a second, in landscape or
	 * portrait, full screen or with the title and status bars.
	 */
	protected void onCreate(Activity activity, Bundle savedInstanceState, int width, int height, int fps,
			boolean landscape, boolean fullScreen)
	{
		super.onCreate(savedInstanceState);
		UtilWithConext.setStaticContext(activity);
		UtilPos._gameScreenW = width;
		UtilPos._gameScreenH = height;
		_fps = fps;
		
		activity.setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
				: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		if (fullScreen)
		{
			activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}
	
	/**
	 * NotifyService holds the static context while the game is in the background, so the activity
	 * takes it back here.
	 */
	protected void onResume(Activity activity)
	{
		super.onResume();
		UtilWithConext.setStaticContext(activity);
	}
}
