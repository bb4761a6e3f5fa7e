/*
 * Holds four shared texture packages, loaded together by create and released together by destroy,
 * plus the bold typeface callers get from font().
 */
package jp.brironor.global;

import android.graphics.Typeface;

import lib.system.Texture.core.TexturePackageLoader;
import lib.system.entry.Util;

public class Global
{
	//	グローバルに存在するリソースパック
	private static TexturePackageLoader _pack1 = null;
	private static TexturePackageLoader _pack2 = null;
	private static TexturePackageLoader _pack3 = null;
	private static TexturePackageLoader _pack4 = null;
	
	/**
	 * Each call builds four new loaders and replaces the stored references.
	 */
	public static void create()
	{
		_pack1 = new TexturePackageLoader("pack1.xml", true);
		_pack2 = new TexturePackageLoader("pack2.xml", true);
		_pack3 = new TexturePackageLoader("pack3.xml", true);
		_pack4 = new TexturePackageLoader("pack4.xml", true);
	}
	
	public static void destroy()
	{
		Util.remove(_pack1);
		Util.remove(_pack2);
		Util.remove(_pack3);
		Util.remove(_pack4);
	}
	
	//	フォントも共通で使わない場合個人で持つようにしてもよい
	private static Typeface _font = Typeface.DEFAULT_BOLD;
	
	/**
	 * Always returns Typeface.DEFAULT_BOLD, since no shown code reassigns _font.
	 */
	public static Typeface font()
	{
		return _font;
	}
}
