/*
 * Builds a two-column statistics panel: left-aligned labels from the fixed data array and
 * right-aligned values that start as "----". Each update call repositions both columns from the
 * scroll offset, 50 pixels per row, and rewrites the six values from the save-data singleton.
 * destroy releases both arrays through Util.remove.
 */
package jp.pritelor.info;

import android.graphics.Paint;

import jp.brironor.global.GameUtil;
import jp.brironor.savedata.SAVEDATA;
import jp.brironor.savedata.UnagiCountManager;

import lib.system.Texture.RenderHelper;
import lib.system.core.Mes;
import lib.system.entry.Util;

public class InfoMes extends Util {

    /**
     * Order matters: label i sits beside _mes[i], and update writes each _mes index with a
     * specific statistic, so reordering this array means reordering those writes.
     */
    private static final String[] data =
            {"饲养头数", "开始饲养的日期", "点击次数",
             "被袭击次数", "被击退次数", "捕获的小鸡个数"};

	private Mes[] _title = null;
    private Mes[] _mes = null;

    public InfoMes(RenderHelper screen) {
        _title = new Mes[data.length];
        for(int i=0; i<_title.length; i++) {
        	Mes mes = create(screen, Paint.Align.LEFT);
        	mes.setMes(data[i]);
            _title[i] = mes;
        }
        _mes = new Mes[data.length];
        for(int i=0; i<_mes.length; i++) {
        	Mes mes = create(screen, Paint.Align.RIGHT);
        	mes.setMes("----");
            _mes[i] = mes;
        }
    }

    public void destroy() {
        remove(_title);
        remove(_mes);
    }

    private Mes create(RenderHelper screen, Paint.Align align) {
     	return new Mes(screen, 8000, 0xFF191819, 30, align, 9999, 9999, 0);
    }

    public void update(int scroll, long now) {
        for(int i=0; i<_title.length; i++) {
            Mes m = _title[i];
            // Rows start 300 below the scroll offset and step 50; for example, with scroll -100,
            // row 2 lands at y 300.
            m.setPos(20, scroll + 300 + i * 50);
        	m.update(now);
        }
        for(int i=0; i<_mes.length; i++) {
            Mes m = _mes[i];
            // Values share their row's y but are right-aligned at x 580, so they end there while
            // labels start at x 20.
            m.setPos(580, scroll + 300 + i * 50);
            m.update(now);
        }


        // Values are re-read from save data on every update, so changes appear on the next frame
        // without any notification step.
        SAVEDATA savedata = SAVEDATA.instance();
        UnagiCountManager unagi = savedata._unagi;

        long num = unagi.total();
        _mes[0].setMes(GameUtil.createValMes(num) + "条");

        String str = GameUtil.millToDate(savedata._firstTime);
        _mes[1].setMes(str);

        int cnt;

        cnt = savedata._tapcnt;
        _mes[2].setMes(cnt + "次");

        cnt = unagi.enemyAppendCnt();
        _mes[3].setMes(cnt + "次");

        cnt = unagi.enemyDeathCnt();
        _mes[4].setMes(cnt + "次");

        long li = unagi.totalEat();
        _mes[5].setMes(GameUtil.createValMes(li) + "条");
    }

}
