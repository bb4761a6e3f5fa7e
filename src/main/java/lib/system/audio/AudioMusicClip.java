package lib.system.audio;

import android.media.SoundPool;

import lib.system.entry.UtilWithConext;

/**
 * One raw sound, played through its own SoundPool.
 */
public class AudioMusicClip
{
	private final SoundPool _pool;
	private final int _soundId;
	private int _streamId = 0;
	private float _volume = 1.0f;
	private int _loop = 0;
	private boolean _pending = false;
	
	public AudioMusicClip(int rawId)
	{
		_pool = new SoundPool.Builder().setMaxStreams(1).build();
		_pool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			public void onLoadComplete(SoundPool pool, int sampleId, int status)
			{
				if (_pending)
					start();
			}
		});
		_soundId = _pool.load(UtilWithConext.staticContext(), rawId, 1);
	}
	
	/**
	 * Plays at volume / fullVolume, from the start, looping when asked.
	 */
	public void play(int volume, int fullVolume, boolean loop)
	{
		stop();
		_volume = volume / (float)fullVolume;
		_loop = loop ? -1 : 0;
		start();
	}
	
	private void start()
	{
		_streamId = _pool.play(_soundId, _volume, _volume, 1, _loop, 1.0f);
		// SoundPool gives 0 until the sound has loaded; it then plays once loading completes.
		_pending = _streamId == 0;
	}
	
	public void stop()
	{
		_pending = false;
		if (_streamId != 0)
		{
			_pool.stop(_streamId);
			_streamId = 0;
		}
	}
	
	public void destroy()
	{
		stop();
		_pool.release();
	}
}
