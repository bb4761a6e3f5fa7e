/*
 * The game's only activity: it builds a GameSystem view with an ADmanager and the splash scene,
 * and passes each lifecycle step on to the game, ads, sound and save data. It also hands off to
 * NotifyService, stopping it in onResume and starting it in onPause, so notifications run only
 * while the game is in the background. Static viewVisible lets callers with no activity reference
 * update ads through the static context. askReview shows a rating dialog once enough boots have
 * been counted, and the back key finishes the activity on release.
 */
package tw.lanlelin.hiyoko;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import jp.brironor.global.Global;
import jp.brironor.global.Sound;
import jp.brironor.savedata.SAVEDATA;
import jp.brironor.scene.Scene00Splash;

import lib.system.ad.ADmanager;
import lib.system.entry.BaseActivity;
import lib.system.entry.GameSystem;
import lib.system.entry.UtilWithConext;

public class __Game extends BaseActivity
{
	public static final String ADURL = "http://ad.sample-adserver.example/tw/hiyoko_android/";

	private GameSystem 		_system = null;
	private ADmanager		_ad = null;
	private AlertDialog		_dialog = null;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Passes fixed numeric and boolean settings through to BaseActivity.
		super.onCreate(this, savedInstanceState, 640, 1136, 30, false, true);
		Sound.init();
		_ad = new ADmanager(this);
		_system = new GameSystem(_ad, new Scene00Splash());
		this.setContentView(_system);
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume(this);
		// Stops the background service before save data is loaded here, so the two do not both
		// update it.
		shutdownService();
		Sound.instance().resume();
		SAVEDATA.instance().load(this);
		if (_ad != null)
		{
			_ad.resume(this);
		}
		if (_system != null)
		{
			_system.resume();
		}
	}
	
	@Override
	protected void onPause()
	{
		// Clears the review dialog so that askReview can create a new one after the next resume.
		if (_dialog != null)
		{
			_dialog.dismiss();
			_dialog.cancel();
			_dialog = null;
		}
		if (_system != null)
		{
			_system.pause();
		}
		if (_ad != null)
		{
			_ad.pause();
		}
		// Saves before starting the service, so the service's load in onStartCommand reads the
		// current data.
		SAVEDATA.instance().save();
		Sound.instance().pause();
		weakupService();
		super.onPause();
	}
	
	@Override
	protected void onDestroy()
	{
		if (_system != null)
		{
			_system.destroy();
			_system = null;
		}
		if (_ad != null)
		{
			_ad.destroy();
			_ad = null;
		}
		Sound.deinit();
		Global.destroy();
		super.onDestroy();
	}
	
	private void weakupService()
	{
		Intent service = new Intent(this, NotifyService.class);
		startService(service);
	}
	
	private void shutdownService()
	{
		Intent service = new Intent(this, NotifyService.class);
		stopService(service);
	}
	
	static public void viewVisible(final int bannerAD, final int iconAD, final boolean bigAD, final boolean interStitial)
	{
		Context context = UtilWithConext.staticContext();
		// Does nothing when the static context is not this activity, for example after
		// NotifyService has set it to itself.
		if (context instanceof __Game)
		{
			__Game game = (__Game)context;
			game._viewVisible(bannerAD, iconAD, bigAD, interStitial);
		}
	}

	public void askReview()
	{
		final SAVEDATA savedata = SAVEDATA.instance();
		// Trace: a stored count of 0 becomes 1 and is kept. A stored count of 2 gives 3, which is
		// not stored, so the count stays at 2 and every later call reaches the prompt branch until
		// _can_ask is false.
		int boot_cnt = savedata._boot_cnt + 1;
		boolean can_ask = savedata._can_ask;
		
		if (boot_cnt < 3)
		{
			savedata._boot_cnt = boot_cnt;
		}
		else if (can_ask){
			new Handler(this.getMainLooper()).post(new Runnable() {
				public void run() 
				{
					// Prevents stacked dialogs. The negative button only closes the dialog, so the
					// prompt can appear again. The neutral and positive buttons turn off _can_ask,
					// and the positive one also opens this package's store page.
					if (_dialog == null)
					{
						AlertDialog.Builder builder = new AlertDialog.Builder(__Game.this);
						builder.setMessage("今后也免费提供系统升级，请在商店里给予5星的评价吧m(__)m");
						builder.setNegativeButton("稍后操作", null);
						builder.setNeutralButton("以后不表示", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								savedata._can_ask = false;
							}
						});
						builder.setPositiveButton("实行", new DialogInterface.OnClickListener( ) {
		                   public void onClick(DialogInterface dialog,int which) { 
		                	   savedata._can_ask = false;
		                	   String packName = getPackageName();
		                	   String link = "https://play.google.com/store/apps/details?id=" + packName;
		                	   Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
		                	   startActivity(intent);
		                   }
						});
						_dialog = builder.create();
						_dialog.show();
					}
				}
			});
		}
	}
	
	private void _viewVisible(final int bannerAD, final int iconAD, final boolean bigAD, final boolean interStitial)
	{
		// The ad update is posted to the main looper because views must be changed on the UI
		// thread, and the caller may be on another thread.
		Handler handler = new Handler(this.getMainLooper());
		handler.post(new Runnable() {
			public void run() {
				_ad.update(__Game.this, bannerAD, iconAD, bigAD, interStitial);
			}
		});
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		boolean ret = true;
		if (true)
		{
			switch (keyCode) {
			// Back is consumed on key down by returning true, so it acts only in onKeyUp.
			case KeyEvent.KEYCODE_BACK:
				break;
			default:
				ret = super.onKeyDown(keyCode, event);
				break;
			}
		}
		return ret;
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) 
	{
		boolean ret = true;
		if (true)
		{
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				if (_system != null)
				{
					// The activity finishes only while the game system exists, that is, before
					// onDestroy has cleared it.
					this.finish();
				}
				break;
			default:
				ret = super.onKeyUp(keyCode, event);
				break;
			}
		}
		return ret;
	}
}
