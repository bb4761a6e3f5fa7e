/*
 * Supplies the image and message text that Tweet shares; Tweet appends SHARE_URL after a newline
 * to the message built here.
 */
package com.alravio;

import android.graphics.Bitmap;

import jp.brironor.global.GameUtil;
import jp.brironor.savedata.SAVEDATA;

import lib.system.entry.UtilWithConext;

public class TweetCreater {

	public static final String SHARE_URL = "http://share.example/app";

	// ツイート用画像の取得
	static Bitmap tweetImage() {
		// 保存された画像を読み込む
		return UtilWithConext.loadBitmap("tweet.png");
	}

	// ツイート時のコメント作成
	static String tweetComment() {
		// The save data's total, formatted by GameUtil, opens the message inside corner brackets.
		String cnt = GameUtil.createValMes2(SAVEDATA.instance()._unagi.total());

		String comment = "「" + cnt + "」小鸡饲养成功！\n"
				+ "大家都成小鸡饲养负责人哦！！\n"
				+ "【免费游戏】小鸡饲养负责人\n"
				+ "#小鸡饲养负责人\n";
		return comment;
	}

}
