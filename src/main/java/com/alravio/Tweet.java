/*
 * Shares a game image and message to a Twitter client, or opens a web tweet page when none is
 * installed. getImgUri writes the bitmap from TweetCreater to a PNG under the public Pictures
 * directory and returns its file Uri, or null if any step throws. doTweet attaches that Uri and
 * the message to a send intent. It then launches the first installed handler whose activity class
 * name contains "twitter", falling back to a browser intent that carries only the text.
 */
package com.alravio;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.util.List;
import java.util.Vector;

import lib.system.entry.UtilWithConext;

public class Tweet {

	// イメージを公開ピクチャディレクトリに保存
	private Uri getImgUri() {
		Uri imgUri = null;
		Bitmap bitmap = TweetCreater.tweetImage();
		try {
			Context con = UtilWithConext.staticContext();
			String path = Environment.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_PICTURES).getPath()
					+ "/"
					+ con.getPackageName() + "/" + "screenshot.png";
			File imgFile = new File(path);

			// まず、pathの作成
			Vector<File> vecImg = new Vector<File>();
			// 一番深い階層からさかのぼってParentがnullになるまで突っ込む。
			File dirImg = imgFile;
			// Collects every ancestor, deepest first, until getParentFile returns null. For
			// ".../Pictures/pkg/screenshot.png" the vector ends with the root directory.
			while (true) {
				dirImg = dirImg.getParentFile();
				if (dirImg == null) {
					break;
				}
				vecImg.add(dirImg);
			}
			// 浅い階層から順に突っ込んで作成していく。
			int size = vecImg.size() - 1;
			// Walks from the root downward so each mkdir runs after its parent exists; mkdir on an
			// existing directory just returns false.
			for (int i = size; i >= 0; --i) {
				try {
					dirImg = vecImg.get(i);
					dirImg.mkdir();
				} catch (Exception e) {
				}
			}

			// The false flag truncates any earlier screenshot rather than appending to it.
			FileOutputStream fos = new FileOutputStream(path, false);

			// 画像の圧縮率
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.close();

			imgUri = Uri.fromFile(imgFile);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs after the try block, so the bitmap is recycled whether or not saving succeeded.
		bitmap.recycle();
		return imgUri;
	}
	
	public void doTweet(){
		Uri imgUri = getImgUri();
		String comment = TweetCreater.tweetComment();
		boolean isTweet = true;
		Intent msg = new Intent();
		msg.setAction(Intent.ACTION_SEND);
		msg.setType("image/png");
		msg.putExtra(Intent.EXTRA_STREAM, imgUri);
		// これで、起動時から値を張り付けておく。
		msg.putExtra(Intent.EXTRA_TEXT, comment + "\n" + TweetCreater.SHARE_URL);

		// 共有を受け取れるアプリを全て取得
		Context con = UtilWithConext.staticContext();
		final PackageManager pm = con.getPackageManager();
		final List<ResolveInfo> lstApp = pm.queryIntentActivities(msg, 0);
		int size = lstApp.size();

		for (int i = 0; i < size; i++) {
			// ツイッターアプリのとき限定。
			ResolveInfo app = lstApp.get(i);
			// Matches on the activity class name, not the package name, so any handler whose class
			// name contains "twitter" qualifies.
			if (false == app.activityInfo.name.contains("twitter")) {
				continue;
			}

			// アプリのパッケージ名と呼び出されるActivityの指定をする
			ActivityInfo activity = app.activityInfo;
			ComponentName name = new ComponentName(
					activity.applicationInfo.packageName, activity.name);

			// An explicit component sends the intent straight to that activity instead of showing
			// a chooser.
			msg.setComponent(name);

			con.startActivity(msg);
			isTweet = false;
			break;
		}

		// isTweet is still true only when no handler matched in the loop above.
		if (isTweet) {
			// ツイッターアプリが無い場合はブラウザでツイート画面を開く
			String url = String.format(
					"http://twitter.com/intent/tweet?text=%1$s%%20%2$s",
					URLEncoder.encode(comment),
					URLEncoder.encode(TweetCreater.SHARE_URL));

			Uri uri = Uri.parse(url);
			msg = new Intent(Intent.ACTION_VIEW, uri);

			con = UtilWithConext.staticContext();
			con.startActivity(msg);
		}
	
	}
	
}
