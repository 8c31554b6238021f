package app.entity;

import app.ecs.Component;

/**
 * Blink of the sprite: mode 2 pulses it towards red, mode 4 flashes its alpha for duration
 * seconds.
 */
public class Oscillator implements Component
{
	public float elapsed;
	public float period;
	public float duration;
	public int mode;
	public boolean paused;

	/**
	 * The flash is over: it stops.
	 */
	public void finish()
	{
		paused = true;
	}

	@Override
	public void reset()
	{
		elapsed = period = duration = 0;
		mode = 0;
		paused = false;
	}
}
