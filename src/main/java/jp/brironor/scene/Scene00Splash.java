package jp.brironor.scene;

import jp.brironor.global.Global;
import jp.brironor.global.Sound;

import lib.system.Texture.E2dCharcter;
import lib.system.Texture.RenderHelper;
import lib.system.entry.Scene;
import lib.system.entry.Util;
import lib.system.entry.UtilPos;
import lib.system.entry.UtilWithConext;

import tw.lanlelin.hiyoko.R;
import tw.lanlelin.hiyoko.__Game;

/**
 * The first scene: loads the shared texture packs and shows the splash image over the game screen.
 */
public class Scene00Splash extends Scene
{
	private E2dCharcter _splash = null;
	private boolean _started = false;
	
	@Override public void create(RenderHelper screen)
	{
		Global.create();
		_splash = new E2dCharcter(screen, true);
		_splash.path("splash.png").x(0).y(0).w(UtilPos.gameScreenW()).h(UtilPos.gameScreenH());
	}
	
	@Override public void destroy()
	{
		Util.remove(_splash);
	}
	
	@Override public void update(long now, int touch, int tx, int ty)
	{
		// Frames run only once onResume has loaded the save data, so the boot is counted and the
		// BGM starts at the saved volume.
		if (!_started)
		{
			_started = true;
			Sound.instance().play(R.raw.bgm, true);
			((__Game)UtilWithConext.staticContext()).askReview();
		}
	}
}
