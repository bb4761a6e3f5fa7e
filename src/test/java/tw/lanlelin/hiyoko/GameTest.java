package tw.lanlelin.hiyoko;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSoundPool;

import jp.brironor.global.Sound;

import lib.system.Texture.RenderHelper;
import lib.system.audio.AudioMusicClip;
import lib.system.Texture.core.TexturePackageLoader;
import lib.system.entry.GameSystem;
import lib.system.entry.Scene;

/**
 * Starts the game as the launcher does, and runs a part as a scene would: created on the game
 * screen of a GameSystem placed as the game's content, updated each frame with the touch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h568dp-xhdpi")
public abstract class GameTest
{
	interface Frame
	{
		void update(long now, int touch, int tx, int ty);
	}
	
	/** One thing drawn: an image in a rectangle, or a text at a point, with its alpha. */
	static class Drawn
	{
		Bitmap bitmap;
		RectF rect;
		String text;
		float x;
		float y;
		int alpha;
	}
	
	ActivityController<__Game> controller;
	__Game game;
	GameSystem system;
	RenderHelper screen;
	Frame frame = null;
	
	static SharedPreferences prefs()
	{
		return RuntimeEnvironment.getApplication().getSharedPreferences("savedata", 0);
	}
	
	static SharedPreferences.Editor saved()
	{
		return prefs().edit();
	}
	
	__Game startGame() throws Exception
	{
		// A looped sound left from an earlier test would be resumed at start.
		field(Sound.class, "_lastBGM").setInt(Sound.instance(), -1);
		controller = Robolectric.buildActivity(__Game.class).setup();
		game = controller.get();
		frames(1);
		return game;
	}
	
	void startScene() throws Exception
	{
		startGame();
		system = new GameSystem(null, new Scene() {
			public void create(RenderHelper rh) { screen = rh; }
			public void update(long now, int touch, int tx, int ty)
			{
				if (frame != null)
					frame.update(now, touch, tx, ty);
			}
		});
		game.setContentView(system);
		system.resume();
		frames(1);
	}
	
	static void frames(int count)
	{
		shadowOf(Looper.getMainLooper()).idleFor(count * 1000 / 30 + 1, TimeUnit.MILLISECONDS);
	}
	
	/** A touch at a point of the game screen. */
	void touch(int action, float x, float y)
	{
		float sx = system.getWidth() / 640f;
		float sy = system.getHeight() / 1136f;
		long now = SystemClock.uptimeMillis();
		system.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x * sx, y * sy, 0));
	}
	
	void tap(float x, float y)
	{
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(2);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(2);
	}
	
	/** What the game screen draws, in drawing order, in game coordinates. */
	List<Drawn> draw()
	{
		final List<Drawn> drawn = new ArrayList<Drawn>();
		system.draw(new Canvas() {
			@Override public void drawBitmap(Bitmap bitmap, Rect src, RectF dst, Paint paint)
			{
				Drawn d = new Drawn();
				d.bitmap = bitmap;
				d.rect = dst;
				d.alpha = paint.getAlpha();
				drawn.add(d);
			}
			
			@Override public void drawText(String text, float x, float y, Paint paint)
			{
				Drawn d = new Drawn();
				d.text = text;
				d.x = x;
				d.y = y;
				d.alpha = paint.getAlpha();
				drawn.add(d);
			}
		});
		return drawn;
	}
	
	Drawn image(String name)
	{
		for (Drawn d : draw())
			if (d.bitmap != null && d.bitmap == TexturePackageLoader.bitmap(name))
				return d;
		return null;
	}
	
	Drawn text(String text)
	{
		for (Drawn d : draw())
			if (text.equals(d.text))
				return d;
		return null;
	}
	
	static Field field(Class<?> type, String name) throws Exception
	{
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}
	
	/** What Sound's clip for that raw sound has played. */
	static List<ShadowSoundPool.Playback> played(int rawId) throws Exception
	{
		Object clip = ((SparseArray<?>)field(Sound.class, "_sound").get(Sound.instance())).get(rawId);
		return shadowOf((SoundPool)field(AudioMusicClip.class, "_pool").get(clip)).getResourcePlaybacks(rawId);
	}
}
