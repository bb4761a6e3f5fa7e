/*
 * Singleton that owns the sound clips, keyed by raw resource id. init loads them and deinit frees
 * them; play respects the saved master volume and records the last looping clip so resume can
 * restart it after pause has stopped every clip.
 */
package jp.brironor.global;

import android.util.SparseArray;

import jp.brironor.savedata.SAVEDATA;

import lib.system.audio.AudioMusicClip;

import tw.lanlelin.hiyoko.R;

public class Sound
{
	private static Sound _instance = new Sound();
	public static void init() { _instance.create(); }
	public static void deinit() { _instance.destroy(); }
	public static Sound instance() { return _instance; }
	
	private final SparseArray<AudioMusicClip> _sound = new SparseArray<AudioMusicClip>();
	/**
	 * Resource id of the last looping clip started, or -1 for none; pause leaves it set so resume
	 * can restart it.
	 */
	private int _lastBGM = -1;
	
	private void create()
	{
		_sound.append(R.raw.attack, new AudioMusicClip(R.raw.attack));
		_sound.append(R.raw.bgm, new AudioMusicClip(R.raw.bgm));
		_sound.append(R.raw.button, new AudioMusicClip(R.raw.button));
		_sound.append(R.raw.buy, new AudioMusicClip(R.raw.buy));
		_sound.append(R.raw.eat1, new AudioMusicClip(R.raw.eat1));
		_sound.append(R.raw.eat2, new AudioMusicClip(R.raw.eat2));
		_sound.append(R.raw.warning, new AudioMusicClip(R.raw.warning));
		_sound.append(R.raw.hole, new AudioMusicClip(R.raw.hole));
		_sound.append(R.raw.buy_error, new AudioMusicClip(R.raw.buy_error));
	}
	
	private void destroy()
	{
		final int count = _sound.size();
		for(int i=0; i<count; i++)
		{
			final int key = _sound.keyAt(i);
			AudioMusicClip clip = _sound.get(key);
			if (clip != null)
				clip.destroy();
		}
		_sound.clear();
	}
	
	public void pause()
	{
		final int count = _sound.size();
		for(int i=0; i<count; i++)
		{
			final int key = _sound.keyAt(i);
			AudioMusicClip clip = _sound.get(key);
			if (clip != null)
				clip.stop();
		}
	}
	
	public void resume()
	{
		if (-1 != _lastBGM)
			play(_lastBGM, true);
	}
	
	public void play(int resid, boolean loop)
	{
		int volume = SAVEDATA.instance()._master_vol;
		// At volume 0 nothing plays and _lastBGM is not updated, so resume replays whatever looped
		// before.
		if (volume > 0)
		{
			AudioMusicClip clip = _sound.get(resid);
			if (clip != null)
			{
				if (loop)
					_lastBGM = resid;
				clip.play(volume, 100, loop);
			}
		}
	}
	
	public void stop(int resid)
	{
		AudioMusicClip clip = _sound.get(resid);
		if (clip != null)
		{
			clip.stop();
			// Clearing only when the stopped clip is the remembered one means stopping a sound
			// effect does not cancel the BGM restore.
			if (_lastBGM == resid)
				_lastBGM = -1;
		}
	}
}
