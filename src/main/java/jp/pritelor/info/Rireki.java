/*
 * One history entry drawn as a tappable icon over a button background, with a date line and a
 * count line beneath it. visual fills these from a RirekiData record, and update places the entry
 * in a horizontal row by its index and returns the stored id when the icon is tapped. Until visual
 * accepts a record, the images and texts stay empty and _id stays 1.
 */
package jp.pritelor.info;

import android.graphics.Paint;

import jp.brironor.global.GameUtil;
import jp.brironor.savedata.RirekiData;

import lib.system.Texture.E2dButton;
import lib.system.Texture.E2dCharcter;
import lib.system.Texture.RenderHelper;
import lib.system.core.Mes;
import lib.system.entry.Util;

public class Rireki extends Util {
    private E2dButton _icon = null;
    private E2dCharcter _iconBack = null;
    private Mes _day = null;
    private Mes _count = null;

    /**
     * Value returned by update on a tap; it stays 1 until visual stores a record id.
     */
    private int _id = 1;

    public Rireki(RenderHelper screen) {
        _icon = new E2dButton(screen, "", true, 0, 0, 8001, 0.4f);

        _iconBack = new E2dCharcter(screen, true);
        _iconBack.center(true).path("").zorder(8002);
        _iconBack.scalex(0.8f).scaley(0.8f);

        _day = new Mes(screen, 8000, 0xFF191819, 15, Paint.Align.CENTER, 999, 300, 0);
        _count = new Mes(screen, 8000, 0xFF191819, 20, Paint.Align.CENTER, 999, 300, 0);

        _day.setMes("");
        _count.setMes("");
    }

    public void destroy() {
        remove(_icon);
        remove(_iconBack);
        remove(_day);
        remove(_count);
    }

    public void visual(RirekiData data) {
        if(null == data)
            return;
        // A null record or an id of 0 leaves the previous display and id unchanged.
        if(0 == data._id)
            return;

        _id = data._id;

        _iconBack.path("shop_item_btn.png");
        // The icon image name is built from the id, for example id 3 gives "teki3_1.png".
        _icon.path("teki"+data._id+"_1.png");

        _day.setMes(GameUtil.millToDate(data._dateTime));
        _count.setMes(GameUtil.createValMes2(data._eatCnt) + "条");
    }

    public int update(int scroll, long now, int idx, int touchType, int tx, int ty) {
        final int _stanX = 95;
        final int _stanY = 100;

        final int _day_y = 65;
        final int _count_y = 90;

        final int base_d = 150;

        // Entries sit 150 apart starting at x 95, so idx 2 gives x 395; y is the scroll offset
        // plus 100.
        int x = _stanX + base_d * idx;
        int y = scroll + _stanY;

        _iconBack.x(x).y(y);

        _icon.baseX(x);
        _icon.baseY(y);

        // The date and count lines are centred under the icon, 65 and 90 pixels below it.
        _day.setPos(x, y + _day_y);
        _day.update(now);

        _count.setPos(x, y + _count_y);
        _count.update(now);

        _icon.update(now, touchType, tx, ty);

        // Returns 0 when there is no tap; resetTap(1) clears the flag, so each completed tap
        // yields one nonzero return.
        int ret = 0;
        if(_icon.chkTap()) {
            _icon.resetTap(1);
            ret = _id;
        }

        return ret;
    }
}
