package app.entity;

import app.ecs.Component;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

/**
 * Floating text. A duration of -1 keeps it until removed; cache groups labels in draw order.
 */
public class TextLabel implements Component
{
	public BitmapFont font;
	public CharSequence text;
	public Color color = new Color(Color.WHITE);
	public float alpha = 1;
	public float duration = -1;
	public float elapsed;
	public Object cache;

	@Override
	public void reset()
	{
		font = null;
		text = null;
		color.set(Color.WHITE);
		alpha = 1;
		duration = -1;
		elapsed = 0;
		cache = null;
	}
}
