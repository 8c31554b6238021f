/*
 * Holds a bar gauge's numbers: value over maxValue gives the fill ratio, and load copies both from
 * a ValueRange. load and startAnimation both set targetValue to MAX_RATIO, while reset puts it
 * back to -1 and restores the other display defaults.
 */
package app.entity;

import com.badlogic.gdx.graphics.Color;

import app.ecs.Component;

public class Gauge implements Component
{
	public Color color = Color.GREEN;

	public float value;
	public float maxValue;
	public float lag;
	public float speed;
	public int phase;
	public int level;

	public boolean animating;
	public float targetValue = -1;

	public int width = DEFAULT_WIDTH;
	public int segments = 6;


	public static final float MAX_RATIO = 4f;
	public static final float MIN_RATIO = 1f;
	public static final int DEFAULT_WIDTH = 50;

	public static final Color[] PALETTE = {Color.GREEN,
			Color.YELLOW, Color.valueOf("f142f0ff"), Color.RED, Color.CYAN, Color.BLUE};

	/**
	 * Plain float division: value 30 with maxValue 60 gives 0.5; a maxValue of 0 yields infinity
	 * or NaN rather than an exception.
	 */
	public float getRatio(){return value/maxValue;}

	public void startAnimation()
	{
		targetValue = MAX_RATIO;
	}

	@Override
	public void reset()
	{
		value = lag = 0;
		phase = 0;
		color = Color.GREEN;
		level = 0;
		animating = false;
		segments = 6;
		width = DEFAULT_WIDTH;
		targetValue = -1f;
	}

	public void load(ValueRange pair)
	{
		value = pair.value;
		maxValue = pair.max;

		targetValue = MAX_RATIO;
	}




}
