package jp.brironor.savedata;

import android.content.Context;
import android.content.SharedPreferences;

import com.raldabex.ScriptManager;

import lib.system.entry.UtilWithConext;

/**
 * The player's save data, kept in the app's SharedPreferences.
 */
public class SAVEDATA
{
	private static final String PREF = "savedata";
	private static final SAVEDATA _instance = new SAVEDATA();
	public static SAVEDATA instance() { return _instance; }
	
	public UnagiCountManager _unagi = new UnagiCountManager();
	public int _boot_cnt = 0;
	/**
	 * True until the player answers the review prompt.
	 */
	public boolean _can_ask = true;
	/**
	 * 0 to 100; 0 is silent.
	 */
	public int _master_vol = 100;
	/**
	 * Owned items by id: [0] gekitai items, [1] hole items, [2] stage items.
	 */
	public boolean[][] _itemHaveFlg = new boolean[3][0];
	public long _firstTime = System.currentTimeMillis();
	public int _tapcnt = 0;
	
	/**
	 * Reads the saved game. With nothing saved a new game begins, its first time now.
	 */
	public void load(Context context)
	{
		SharedPreferences pref = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
		long time = System.currentTimeMillis();
		_boot_cnt = pref.getInt("boot_cnt", 0);
		_can_ask = pref.getBoolean("can_ask", true);
		_master_vol = pref.getInt("master_vol", 100);
		_firstTime = pref.getLong("firstTime", time);
		_tapcnt = pref.getInt("tapcnt", 0);
		
		int[] size = new int[3];
		for (int i = 0; i < ScriptManager._item_gekitai.size(); ++i)
			size[0] = Math.max(size[0], ScriptManager._item_gekitai.get(i).id + 1);
		for (int i = 0; i < ScriptManager._item_hole.size(); ++i)
			size[1] = Math.max(size[1], ScriptManager._item_hole.get(i).id + 1);
		for (int i = 0; i < ScriptManager._item_stage.size(); ++i)
			size[2] = Math.max(size[2], ScriptManager._item_stage.get(i).id + 1);
		for (int kind = 0; kind < 3; ++kind)
		{
			// Saved as a string of 0 and 1, one character an id.
			String saved = pref.getString("itemHaveFlg" + kind, "");
			_itemHaveFlg[kind] = new boolean[size[kind]];
			for (int id = 0; id < size[kind] && id < saved.length(); ++id)
				_itemHaveFlg[kind][id] = saved.charAt(id) == '1';
		}
		_unagi.load(pref, time);
	}
	
	public void save()
	{
		SharedPreferences.Editor editor = UtilWithConext.staticContext()
				.getSharedPreferences(PREF, Context.MODE_PRIVATE).edit();
		editor.putInt("boot_cnt", _boot_cnt);
		editor.putBoolean("can_ask", _can_ask);
		editor.putInt("master_vol", _master_vol);
		editor.putLong("firstTime", _firstTime);
		editor.putInt("tapcnt", _tapcnt);
		for (int kind = 0; kind < 3; ++kind)
		{
			StringBuilder saved = new StringBuilder();
			for (boolean have : _itemHaveFlg[kind])
				saved.append(have ? '1' : '0');
			editor.putString("itemHaveFlg" + kind, saved.toString());
		}
		_unagi.save(editor);
		editor.commit();
	}
}
