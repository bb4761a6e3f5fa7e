/*
 * Loads "csv/gekitai.csv" once in the constructor into a list of id and price records. It then
 * offers index access and lookups by id. The header row is skipped.
 */
package com.raldabex;

import java.util.Vector;

import lib.system.script.ScriptData;
import lib.system.script.ScriptLoader;

public class ScriptDatagekitai{
	// スクリプトファイル名取得
	private final String targetfile = "csv/gekitai.csv";
	private final Vector<DATA> data;

	// コンストラクタ
	public ScriptDatagekitai(){
		data = new Vector<DATA>();
		ScriptLoader _reader = new ScriptLoader(targetfile);
		// maxy counts the header row too, so a file of 5 rows yields 4 records, and a file of 0 or
		// 1 rows yields none.
		final int maxy = _reader.getScriptCnt();
		// 一行目は名称が入力されている場合があるので読み飛ばさせる
		for(int y=1;y<maxy;y++){
			// 一行読み込んでデータを読み取る
			ScriptData _readitem = _reader.getData(y);
			DATA _writeitem = new DATA();
			_writeitem.id = _readitem.getInt(0);
			// The price stays a string exactly as written in the file.
			_writeitem.price = _readitem.getString(1);
			data.add(_writeitem);
		}
	}
	
	public class DATA{
		public int id;
		public String price;
	}

	public int size(){
		return data.size();
	}
	public DATA get(int index){
		return data.get(index);
	}

	/**
	 * Linear scan that returns the first record with the id, or null when none matches.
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
	 * Returns every record with the id in file order, or an empty vector when none matches.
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
