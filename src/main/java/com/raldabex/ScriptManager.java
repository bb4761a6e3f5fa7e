/*
 * Holds one shared instance of each of the seven CSV tables. All seven are built when the class is
 * first initialized, so the first access to any field reads every file.
 */
package com.raldabex;

public class ScriptManager {

	public static ScriptDatagekitai _gekitai = new ScriptDatagekitai();
	public static ScriptDataitemlist _itemlist = new ScriptDataitemlist();
	public static ScriptDataitem_gekitai _item_gekitai = new ScriptDataitem_gekitai();
	public static ScriptDataitem_hole _item_hole = new ScriptDataitem_hole();
	public static ScriptDataitem_stage _item_stage = new ScriptDataitem_stage();
	public static ScriptDatastage _stage = new ScriptDatastage();
	public static ScriptDatateki _teki = new ScriptDatateki();
	
	/**
	 * The private constructor keeps callers on the static fields instead of creating instances.
	 */
	private ScriptManager() {
	}

}
