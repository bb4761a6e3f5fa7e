/*
 * Button sprite with five tween slots: 0 slides and fades in, 1 tints and drops slightly on press,
 * 2 returns to rest, 3 flashes red on release, and 4 slides out and fades. update turns touch
 * input into a tap. A press inside starts tracking, moving outside or drifting more than 40 pixels
 * cancels it, and a release while tracking sets the flag that chkTap reports. Callers must call
 * resetTap after seeing a tap, or chkTap keeps returning true.
 */
package lib.system.Texture;

import jp.brironor.global.Sound;

import lib.system.Texture.core.E2dKeyFrame;

import tw.lanlelin.hiyoko.R;

public class E2dButton extends E2dCharcterTween {
	private boolean _enable = false;
	private int _tapStep = 0;
	private boolean _tap = false;
	private float _firstX = 0;
	private float _firstY = 0;
	
    public E2dButton(RenderHelper rh, String buttonres, boolean centerpos,
                     int x, int y, int zsort, float baseScale) {
    	super(rh, centerpos, true, x, y);

    	// From here on, the base class's helper is used to build the keyframes below.
    	rh = getRenderHelper();
    	zorder(zsort);
    	path(buttonres).x(0).y(0).alpha(0);
    		
    	setting_start(0).
    		from(new E2dKeyFrame(rh).scalex(baseScale).scaley(baseScale).x(0).y(10).alpha(0)).
        	to(new E2dKeyFrame(rh).scalex(baseScale).scaley(baseScale).x(0).y(0)).easing(new EasingExpoIn());
    		
    	setting_start(1).
    		to(new E2dKeyFrame(rh).scalex(baseScale).scaley(baseScale).x(0).y(2).R(255).G(200).B(200)).easing(new EasingExpoIn());
    		
    	setting_start(2).
    		to(new E2dKeyFrame(rh).scalex(baseScale).scaley(baseScale).x(0).y(0)).easing(new EasingExpoIn());

    	setting_start(3).
    		to(new E2dKeyFrame(rh).scalex(baseScale).scaley(baseScale).x(0).y(0).R(255).G(0).B(0)).easing(new EasingExpoIn());
    		
    	setting_start(4).
    		to(new E2dKeyFrame(rh).scalex(baseScale).scaley(baseScale).x(0).y(10).alpha(0)).easing(new EasingExpoIn());
    	
    	// _enable is forced to false first, so enable(true) takes the off-to-on branch and plays
    	// the appear tween in slot 0.
    	_tapStep = 0;
    	_enable = false;
    	enable(true);
    }
    
    public boolean chkTap() {
    	return _tap;
    }

    public void enable(boolean enable) {
    	// The button is made visible even when disabled; it disappears only through the alpha 0 at
    	// the end of tween 4.
    	visible(true);
    	
    	if(!_enable && enable) {
        	start(0, 1);
        	_enable=true;
    	}
    	if(_enable && !enable) {
    		start(4, 1);
    		_enable=false;
    	}
    }
    
    public void resetTap(int snd) {
    	// The rest tween always restarts, but the sound plays only when a tap was pending and snd
    	// is 1.
    	start(2, 0.1f);
    	
    	if(_tap && 1 == snd) {
    		Sound.instance().play(R.raw.button, false);
    	}
    	_tap = false;
    }

    public void update(long now, int touchType, float x, float y) {
    	if(_enable) {
    		boolean chk = false;
    		// No hit test is done for touch type 0, which is handled as the release, so chk stays
    		// false on that frame.
    		if(touchType != 0)
    			chk = super.chkTap(x, y);
    		
    		if(1 == touchType && chk) {
    			if(0 == _tapStep) {
    				_tapStep = 1;
    	        	start(1, 0.1f);
    	        	_firstX = x;
    	        	_firstY = y;
    			}
    		}
    		if(1 == _tapStep) {
    			boolean test = true;
    			// A release while tracking registers the tap; the touch must still have been
    			// inside on earlier frames, because leaving while held resets tracking.
    			if(touchType == 0) {
    				_tapStep = 0;
    				_tap = true;
    	        	start(3, 0.1f);
    			}
    			else if(!chk)
    				test = false;
    				
    			float dx = x - _firstX;
    			float dy = y - _firstY;
    			float d = (float)Math.sqrt(dx * dx + dy * dy);
    			// Drifting more than 40 pixels from the press point cancels the press; for
    			// example, dx 30 and dy 30 give about 42.4.
    			if(40 < d)
    				test = false;

    			if(!test) {
    				_tapStep = 0;
    				start(2, 0.1f);
    			}
    		}
    		// Any frame without a hit clears tracking, including the release frame after _tap has
    		// already been set.
    		if(!chk)
    			_tapStep = 0;
    	}
    	// The base update runs even when disabled, so tweens such as the slot 4 exit can finish.
    	super.update(now);
    }
}
