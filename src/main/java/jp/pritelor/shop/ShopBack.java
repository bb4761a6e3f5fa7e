/*
 * Draws the shop screen: a full-screen background, two title images, a tweet button and a
 * countdown text. update repositions the scrolled elements only when the scroll value changes. On
 * every frame it reads the boost-wait state from save data to show the remaining time and to
 * choose the button image. It returns 1 when the button is tapped. destroy removes every element
 * created in the constructor.
 */
package jp.pritelor.shop;

import android.graphics.Paint;

import jp.brironor.savedata.SAVEDATA;
import jp.brironor.savedata.UnagiCountManager;

import lib.system.Texture.E2dButton;
import lib.system.Texture.E2dCharcter;
import lib.system.Texture.RenderHelper;
import lib.system.core.Mes;
import lib.system.entry.Util;
import lib.system.entry.UtilPos;

public class ShopBack extends Util {
    private E2dCharcter _back = null;
    private E2dCharcter _title1 = null;
    private E2dCharcter _title2 = null;
    private E2dButton _tweetButton = null;
    private Mes _tweetTime = null;
    /**
     * Caches the last scroll+100 value, so the layout block runs only on frames where scrolling
     * has changed.
     */
    private int _last_y = -1;

    public ShopBack(RenderHelper screen) {
        _back = new E2dCharcter(screen, true);
        _title1 = new E2dCharcter(screen, true);
        _title2 = new E2dCharcter(screen, true);
        _tweetTime = new Mes(screen, 6000, 0xFFFFFF00, 40, Paint.Align.CENTER, 999, 999, 0);
        _tweetButton = new E2dButton(screen, "btn_tweet.png", true, 320, 100, 6001, 1.0f);

        _back.path("bg_shop.png").zorder(9999);
        _title1.path("shop_title1.png").zorder(9900);
        _title2.path("shop_title2.png").zorder(9900);

        // The background is stretched to the game screen size at the origin and is never moved by
        // scroll.
        _back.x(0).y(0).w(UtilPos.gameScreenW()).h(UtilPos.gameScreenH());
    }

    public void destroy() {
        remove(_back);
        remove(_title1);
        remove(_title2);
        remove(_tweetButton);
        remove(_tweetTime);
    }

    public int update(int scroll, long realTime, long now, int touch, int tx, int ty) {
        int ret = 0;

        // For example, with scroll 0 the button goes to y 200, the countdown to 218, and the
        // titles to 300 and 510.
        int sval = scroll + 100;
        if(_last_y != sval) {
            _last_y = sval;

            _tweetButton.baseX(320);
            _tweetButton.baseY(sval + 100);
            _tweetTime.setPos(320, sval + 118);

            _title1.y(sval + 200);
            _title2.y(sval + 410);
        }

        UnagiCountManager unagi = SAVEDATA.instance()._unagi;
        boolean flg = unagi.boostWaitFlg();
        if(flg) {
            // Elapsed wait in milliseconds, measured against realTime rather than the frame time
            // now.
            long mi = realTime - unagi.boostWaitTimer();
            // remaining seconds of the 3-hour wait
            mi = (long)((UnagiCountManager.BOOST_WAIT - mi) / 1000.0);

            // Whole seconds are split into hours, minutes and seconds, so 3725 gives 1, 2 and 5;
            // the numbers are not zero-padded.
            long se = mi % 60;
            mi = mi / 60;
            long mm = mi % 60;
            long hh = mi / 60;

            String str = hh + "小时" + mm + "分" + se + "秒";
            _tweetTime.setMes(str);
            _tweetTime.setAlpha(255);
        }
        else {
            // When no wait is active the text is hidden with alpha 0 rather than removed, and it
            // is still updated every frame.
            _tweetTime.setAlpha(0);
        }

        _tweetTime.update(now);

        // Only the image changes while waiting; the button stays tappable, so the caller receives
        // 1 in either state.
        _tweetButton.path(flg ? "btn_tweet_off.png" : "btn_tweet.png");
        _tweetButton.update(now, touch, tx, ty);
        if(_tweetButton.chkTap()) {
            _tweetButton.resetTap(1);
            ret = 1;
        }

        return ret;
    }
}
