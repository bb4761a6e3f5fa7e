/*
 * Loads "csv/item_stage.csv" into records of id, name, price, stage, ratio, count and info, built
 * once in the constructor. size and get expose the rows in file order. search and searchVector
 * find records by id.
 */
package com.raldabex;

import java.util.Vector;

import lib.system.script.ScriptData;
import lib.system.script.ScriptLoader;

public class ScriptDataitem_stage{
	// スクリプトファイル名取得
	private final String targetfile = "csv/item_stage.csv";
	private final Vector<DATA> data;

	// コンストラクタ
	public ScriptDataitem_stage(){
		data = new Vector<DATA>();
		ScriptLoader _reader = new ScriptLoader(targetfile);
		// The header row is part of maxy, so maxy of 1 or less produces an empty table.
		final int maxy = _reader.getScriptCnt();
		// 一行目は名称が入力されている場合があるので読み飛ばさせる
		for(int y=1;y<maxy;y++){
			// 一行読み込んでデータを読み取る
			ScriptData _readitem = _reader.getData(y);
			DATA _writeitem = new DATA();
			_writeitem.id = _readitem.getInt(0);
			_writeitem.name = _readitem.getString(1);
			_writeitem.price = _readitem.getString(2);
			// Columns 3 to 5 are parsed as ints in the order stage, ratio, cnt, and column 6
			// becomes info.
			_writeitem.stage = _readitem.getInt(3);
			_writeitem.ratio = _readitem.getInt(4);
			_writeitem.cnt = _readitem.getInt(5);
			_writeitem.info = _readitem.getString(6);
			data.add(_writeitem);
		}
	}
	
	public class DATA{
		public int id;
		public String name;
		public String price;
		public int stage;
		public int ratio;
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
	 * Linear search, so cost grows with the row count; returns the earliest match or null.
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
	 * Returns all rows with the id in file order; an unknown id gives an empty vector.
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
