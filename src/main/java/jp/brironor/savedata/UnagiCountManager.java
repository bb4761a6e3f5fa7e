package jp.brironor.savedata;

import android.content.SharedPreferences;
import android.util.SparseIntArray;

import com.raldabex.ScriptManager;

import jp.brironor.global.GameUtil;

/**
 * The chick counts: those held, all ever raised, the machines in each stage, the boost and its
 * wait, and the enemies' counts. SAVEDATA saves and loads all of it.
 */
public class UnagiCountManager
{
	/**
	 * After a boost, the next one waits 3 hours.
	 */
	public static final long BOOST_WAIT = 3 * 60 * 60 * 1000L;
	
	private long _now = 0;
	private long _total = 0;
	private final SparseIntArray _machine = new SparseIntArray();
	private boolean _boost = false;
	private long _boostWaitTimer = 0;
	private int _enemyAppendCnt = 0;
	private int _enemyDeathCnt = 0;
	private long _totalEat = 0;
	/**
	 * The wall-clock time up to which realTimeRunning has counted.
	 */
	private long _lastTime = System.currentTimeMillis();
	
	public long now() { return _now; }
	public long total() { return _total; }
	public boolean boostFlg() { return _boost; }
	public long boostWaitTimer() { return _boostWaitTimer; }
	public int enemyAppendCnt() { return _enemyAppendCnt; }
	public int enemyDeathCnt() { return _enemyDeathCnt; }
	public long totalEat() { return _totalEat; }
	
	public int getRoomMachineCnt(int stage)
	{
		return _machine.get(stage);
	}
	
	public boolean boostWaitFlg()
	{
		return System.currentTimeMillis() - _boostWaitTimer < BOOST_WAIT;
	}
	
	/**
	 * The chicks raised a second, over all stages.
	 */
	public long add()
	{
		long add = 0;
		for (int i = 0; i < ScriptManager._stage.size(); ++i)
			add += GameUtil.stageOneSec(ScriptManager._stage.get(i).id);
		return add;
	}
	
	/**
	 * Spends price from the chicks held, when enough are held.
	 */
	public boolean buy(long price)
	{
		if (_now < price)
			return false;
		_now -= price;
		return true;
	}
	
	/**
	 * Adds add() for each whole second of wall-clock time since the last call, so time while the
	 * app is closed counts too. The argument shows no effect in any caller and is kept as given.
	 */
	public void realTimeRunning(boolean running)
	{
		long sec = (System.currentTimeMillis() - _lastTime) / 1000;
		if (0 < sec)
		{
			long add = add() * sec;
			_now += add;
			_total += add;
			_lastTime += sec * 1000;
		}
	}
	
	void load(SharedPreferences pref, long time)
	{
		_now = pref.getLong("now", 0);
		_total = pref.getLong("total", 0);
		_machine.clear();
		for (int i = 0; i < ScriptManager._stage.size(); ++i)
		{
			int stage = ScriptManager._stage.get(i).id;
			_machine.put(stage, pref.getInt("machine" + stage, 0));
		}
		_boost = pref.getBoolean("boost", false);
		_boostWaitTimer = pref.getLong("boostWaitTimer", 0);
		_enemyAppendCnt = pref.getInt("enemyAppendCnt", 0);
		_enemyDeathCnt = pref.getInt("enemyDeathCnt", 0);
		_totalEat = pref.getLong("totalEat", 0);
		_lastTime = pref.getLong("lastTime", time);
	}
	
	void save(SharedPreferences.Editor editor)
	{
		editor.putLong("now", _now);
		editor.putLong("total", _total);
		for (int i = 0; i < _machine.size(); ++i)
			editor.putInt("machine" + _machine.keyAt(i), _machine.valueAt(i));
		editor.putBoolean("boost", _boost);
		editor.putLong("boostWaitTimer", _boostWaitTimer);
		editor.putInt("enemyAppendCnt", _enemyAppendCnt);
		editor.putInt("enemyDeathCnt", _enemyDeathCnt);
		editor.putLong("totalEat", _totalEat);
		editor.putLong("lastTime", _lastTime);
	}
}
