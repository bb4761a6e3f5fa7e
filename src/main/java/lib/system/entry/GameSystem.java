package lib.system.entry;

import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import lib.system.Texture.RenderHelper;
import lib.system.ad.ADmanager;

/**
 * The game's view. While resumed it runs one frame every 1000 / fps ms on the main thread: the
 * scene's update with the time and the touch, then a redraw of the game screen scaled to the view.
 */
public class GameSystem extends View
{
	private final Handler _handler = new Handler(Looper.getMainLooper());
	private final RenderHelper _screen = new RenderHelper();
	private final Scene _scene;
	
	private boolean _running = false;
	private long _start = 0;
	private long _frameNo = 0;
	
	private boolean _down = false;
	private boolean _pressed = false;
	private int _touchX = 0;
	private int _touchY = 0;
	
	private final Runnable _frame = new Runnable() {
		public void run()
		{
			// Frames keep to the clock: frame n falls at start + n * 1000 / fps.
			_frameNo++;
			_handler.postAtTime(this, _start + _frameNo * 1000L / BaseActivity._fps);
			// A finger that went down and up between two frames still gives 1, then 0.
			int touch = _pressed ? 1 : (_down ? 2 : 0);
			_pressed = false;
			_scene.update(SystemClock.uptimeMillis(), touch, _touchX, _touchY);
			invalidate();
		}
	};
	
	public GameSystem(ADmanager ad, Scene scene)
	{
		super(UtilWithConext.staticContext());
		_scene = scene;
		_scene.create(_screen);
	}
	
	public void resume()
	{
		if (!_running)
		{
			_running = true;
			_start = SystemClock.uptimeMillis();
			_frameNo = 0;
			_handler.postAtTime(_frame, _start);
		}
	}
	
	public void pause()
	{
		_running = false;
		_handler.removeCallbacks(_frame);
	}
	
	public void destroy()
	{
		pause();
		Util.remove(_scene);
		Util.remove(_screen);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		_touchX = (int)(event.getX() * UtilPos.gameScreenW() / getWidth());
		_touchY = (int)(event.getY() * UtilPos.gameScreenH() / getHeight());
		switch (event.getActionMasked())
		{
		case MotionEvent.ACTION_DOWN:
			_down = true;
			_pressed = true;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			_down = false;
			break;
		}
		return true;
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		canvas.save();
		canvas.scale(getWidth() / (float)UtilPos.gameScreenW(), getHeight() / (float)UtilPos.gameScreenH());
		_screen.draw(canvas);
		canvas.restore();
	}
}
