/*
 * Builds a list of stage records from "csv/stage.csv". Each record holds id, name, item, price,
 * sec, info and three level values lv1 to lv2 to lv3. Lookups are by position or by id. The first
 * file row is skipped.
 */
package com.raldabex;

import java.util.Vector;

import lib.system.script.ScriptData;
import lib.system.script.ScriptLoader;

public class ScriptDatastage{
	// スクリプトファイル名取得
	private final String targetfile = "csv/stage.csv";
	private final Vector<DATA> data;

	// コンストラクタ
	public ScriptDatastage(){
		data = new Vector<DATA>();
		ScriptLoader _reader = new ScriptLoader(targetfile);
		// maxy includes the header, so the record count is maxy minus one.
		final int maxy = _reader.getScriptCnt();
		// 一行目は名称が入力されている場合があるので読み飛ばさせる
		for(int y=1;y<maxy;y++){
			// 一行読み込んでデータを読み取る
			ScriptData _readitem = _reader.getData(y);
			DATA _writeitem = new DATA();
			_writeitem.id = _readitem.getInt(0);
			_writeitem.name = _readitem.getString(1);
			// Both item and price are kept as strings, while sec and the lv columns are parsed as
			// ints.
			_writeitem.item = _readitem.getString(2);
			_writeitem.price = _readitem.getString(3);
			_writeitem.sec = _readitem.getInt(4);
			_writeitem.info = _readitem.getString(5);
			// Columns 6, 7 and 8 map to lv1, lv2 and lv3 in that order.
			_writeitem.lv1 = _readitem.getInt(6);
			_writeitem.lv2 = _readitem.getInt(7);
			_writeitem.lv3 = _readitem.getInt(8);
			data.add(_writeitem);
		}
	}
	
	public class DATA{
		public int id;
		public String name;
		public String item;
		public String price;
		public int sec;
		public String info;
		public int lv1;
		public int lv2;
		public int lv3;
	}

	public int size(){
		return data.size();
	}
	public DATA get(int index){
		return data.get(index);
	}

	/**
	 * Scans from the start and returns the first record with the id, or null when absent.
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
	 * Returns a fresh vector of every record with the id; an empty vector means no match.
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
