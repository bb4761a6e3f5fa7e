/*
 * Reads "csv/item_gekitai.csv" when constructed and keeps each row after the header as a record of
 * id, name, price, count and info. Records can be fetched by index, by first matching id, or as
 * all matches for an id.
 */
package com.raldabex;

import java.util.Vector;

import lib.system.script.ScriptData;
import lib.system.script.ScriptLoader;

public class ScriptDataitem_gekitai{
	// スクリプトファイル名取得
	private final String targetfile = "csv/item_gekitai.csv";
	private final Vector<DATA> data;

	// コンストラクタ
	public ScriptDataitem_gekitai(){
		data = new Vector<DATA>();
		ScriptLoader _reader = new ScriptLoader(targetfile);
		// Row 0 is counted here but skipped by the loop, so the records number maxy minus one, or
		// zero for an empty file.
		final int maxy = _reader.getScriptCnt();
		// 一行目は名称が入力されている場合があるので読み飛ばさせる
		for(int y=1;y<maxy;y++){
			// 一行読み込んでデータを読み取る
			ScriptData _readitem = _reader.getData(y);
			DATA _writeitem = new DATA();
			_writeitem.id = _readitem.getInt(0);
			_writeitem.name = _readitem.getString(1);
			// Column 2 is kept as text while count, in column 3, is parsed as an int.
			_writeitem.price = _readitem.getString(2);
			_writeitem.cnt = _readitem.getInt(3);
			_writeitem.info = _readitem.getString(4);
			data.add(_writeitem);
		}
	}
	
	public class DATA{
		public int id;
		public String name;
		public String price;
		public int cnt;
		public String info;
	}

	public int size(){
		return data.size();
	}
	public DATA get(int index){
		return data.get(index);
	}

	/**
	 * Returns the first matching record, so any later rows sharing the id are reachable only via
	 * searchVector; yields null when the id is absent.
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
	 * Builds a new vector each call, holding the same record objects as the table, not copies.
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
