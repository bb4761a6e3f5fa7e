/*
 * Reads "csv/itemlist.csv" and stores each row after the first as a record of id, script, itemid
 * and path. The records stay in file order for index access and id lookup. Other tables' ids are
 * not checked here.
 */
package com.raldabex;

import java.util.Vector;

import lib.system.script.ScriptData;
import lib.system.script.ScriptLoader;

public class ScriptDataitemlist{
	// スクリプトファイル名取得
	private final String targetfile = "csv/itemlist.csv";
	private final Vector<DATA> data;

	// コンストラクタ
	public ScriptDataitemlist(){
		data = new Vector<DATA>();
		ScriptLoader _reader = new ScriptLoader(targetfile);
		// Since y starts at 1, the file's first row never becomes a record, even if it holds data.
		final int maxy = _reader.getScriptCnt();
		// 一行目は名称が入力されている場合があるので読み飛ばさせる
		for(int y=1;y<maxy;y++){
			// 一行読み込んでデータを読み取る
			ScriptData _readitem = _reader.getData(y);
			DATA _writeitem = new DATA();
			_writeitem.id = _readitem.getInt(0);
			// Columns 1 and 2 are parsed as ints; column 3 is kept as a path string.
			_writeitem.script = _readitem.getInt(1);
			_writeitem.itemid = _readitem.getInt(2);
			_writeitem.path = _readitem.getString(3);
			data.add(_writeitem);
		}
	}
	
	public class DATA{
		public int id;
		public int script;
		public int itemid;
		public String path;
	}

	public int size(){
		return data.size();
	}
	public DATA get(int index){
		return data.get(index);
	}

	/**
	 * Compares only the id column, not itemid, and returns the first hit or null.
	 */
	public DATA search(int _id){
		final int cnt = data.size();
		for(int i=0;i<cnt;i++){
			DATA _readdata = data.get(i);
			if(_readdata.id == _id){
				return _readdata;
			}
		}
		return null;
	}
	
	/**
	 * Gathers every record whose id column matches, preserving file order; empty when none match.
	 */
	public Vector<DATA> searchVector(int _id){
		final Vector<DATA> vec = new Vector<DATA>();
		final int cnt = data.size();
		for(int i=0;i<cnt;i++){
			DATA _readdata = data.get(i);
			if(_readdata.id == _id){
				vec.add(_readdata);
			}
		}
		return vec;
	}
	
}
