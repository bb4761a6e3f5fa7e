/*
 * A background service that runs while the game is paused, ticking every 30 seconds on a Timer
 * thread. Each tick advances the save data's real-time state, saves it, then takes and clears the
 * public static _notice handoff string. If that message is non-empty and differs from the last one
 * posted, it shows a status-bar notification that opens __Game. onStartCommand loads save data and
 * starts the timer once; onDestroy cancels it, saves, and removes the notification.
 */
package tw.lanlelin.hiyoko;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.Timer;
import java.util.TimerTask;

import jp.brironor.savedata.SAVEDATA;

import lib.system.entry.UtilWithConext;

public class NotifyService extends Service
{
	/**
	 * Period between ticks; the first tick runs immediately, since the schedule delay is 0.
	 */
	private static final long CALL_INTERVAL = 30 * 1000L;
	public static String _notice = "";
	
	private Timer _timer = null;
	/**
	 * Remembers the last posted text, so an identical message on a later tick is not notified
	 * again.
	 */
	private String _last = "";
	private final TimerTask _task = new TimerTask(){
		public void run() 
		{
			Notification n = new Notification();
			String message = createMessage();
			if (!message.equals("") && !message.equals(_last))
			{
				_last = message;
				n.tickerText = message;
				n.icon = R.drawable.icon;

				Intent i = new Intent(getApplicationContext(), __Game.class);
				// Tapping the notification launches __Game, with request code 0 and no flags.
				PendingIntent pi = PendingIntent.getActivity(NotifyService.this, 0, i, 0);
				n.setLatestEventInfo(getApplicationContext(), getString(R.string.app_name) , message, pi);
				String sid = getString(R.string.app_name);
				NotificationManager nm = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
				// The tag plus id 1 make each new message replace the previous notification, and
				// let onDestroy cancel exactly this one.
				nm.notify(sid, 1, n);
			}
		}
	};
	
	private String createMessage()
	{
		SAVEDATA.instance()._unagi.realTimeRunning(true);
		SAVEDATA.instance().save();
		String mes = _notice;
		_notice = "";
		return mes;
	}
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@Override
	public int onStartCommand(Intent intent , int flags , int startId) {
		super.onStart(intent, startId);
		// The service may run with no activity alive, so it sets the static context and reloads
		// save data before any tick.
		UtilWithConext.setStaticContext(this);
		SAVEDATA.instance().load(this);
		_notice = "";
		// onStartCommand can arrive repeatedly; the null check keeps a single timer.
		if (_timer == null)
		{
			_timer = new Timer();
			_timer.schedule(_task, 0, CALL_INTERVAL);
		}
		super.onStartCommand(intent, flags, startId);
		// START_STICKY asks the system to recreate the service if it is killed.
		return Service.START_STICKY;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (_timer != null)
		{
			_timer.cancel();
			_timer = null;
		}
		SAVEDATA.instance().save();
		String sid = getString(R.string.app_name);
		NotificationManager nm = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
		nm.cancel(sid, 1);
	}
}
