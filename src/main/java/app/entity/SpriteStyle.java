/*
 * Holds how an entity's sprite is drawn: region, offsets, scale, rotation, RGBA tint, blend
 * factors, optional shader, render layer, flips and frame-stepping counters. Bit constants combine
 * into mask, and reset returns an instance to drawing defaults for reuse.
 */
package app.entity;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

import app.ecs.Component;

public class SpriteStyle implements Component
{
	/**
	 * The four FLAG_ values are distinct single bits 1, 2, 4 and 8, so they can be OR-ed into
	 * mask.
	 */
	public static final int FLAG_SCALE = 2;
	public static final int FLAG_FADE = 4;
	public static final int FLAG_VISIBLE = 1;
	public static final int FLAG_ROTATE = 8;

	/**
	 * 15 is 1|2|4|8, so MASK_BLEND covers all four FLAG_ bits at once, while the other MASK_
	 * constants are single higher bits.
	 */
	public static final int MASK_BLEND  = 15;
	public static final int MASK_SHADER = 16;
	public static final int MASK_LAYER  = 32;
	public static final int MASK_FLIP   = 64;
	/**
	 * 240 is 16+32+64+128, the four bits above the FLAG_ range.
	 */
	public static final int MASK_ALL = 240;

	/**
	 * 34 is 32+2, the bits of MASK_LAYER and FLAG_SCALE.
	 */
	public static final int DEFAULT_MASK = 34;

	public enum RenderLayer
	{
		DEFAULT,
		BACKGROUND,
		ACTORS_1,
		ACTORS_2,
		ACTORS_3,
		DECORATOR,
		PARTICLES;

		/**
		 * The index is the declaration position, so reordering or inserting constants shifts every
		 * later layer's index.
		 */
		public int getIndex() {return ordinal();}
	}


	public String name;
	public TextureRegion region;
	public float offsetX;
	public float offsetY;
	public float scaleX = 1;
	public float scaleY = 1;
	public float rotation;
	public float red = 1;
	public float green = 1;
	public float blue = 1;
	public float alpha = 1;
	public Animation.PlayMode playMode;

	public int startIndex = -1;
	public int endIndex = -1;
	public boolean looping;

	public int srcBlend = 1;
	public int dstBlend = 1;

	public ShaderProgram shader;
	public RenderLayer layer = RenderLayer.DEFAULT;

	public int frameCounter;
	public int frameLimit;
	public float frameDuration = 1/20f;

	public boolean paused;
	public boolean finished;
	public boolean flipX;
	public boolean flipY;


	public int mask = DEFAULT_MASK;

	public SpriteStyle()
	{
		// Starts with an empty region so region is never null on a new instance.
		region = new TextureRegion();
	}

	public void setColor(Color color)
	{
		red = color.r;
		green = color.g;
		blue = color.b;
		alpha = color.a;
	}

	@Override
	public void reset()
	{
		offsetX = offsetY = 0;
		scaleX = scaleY = 1;
		rotation = 0;
		red = green = blue = alpha = 1;

		srcBlend = dstBlend = 1;

		playMode = null;
		startIndex = endIndex = -1;
		looping = false;
		finished = false;

		shader = null;
		// A reset instance lands on ACTORS_1, not the DEFAULT that a freshly built one starts
		// with.
		layer = RenderLayer.ACTORS_1;
		paused = false;

		flipX = flipY = false;
		mask = DEFAULT_MASK;
	}

	@Override
	public String toString()
	{
		return super.toString() + " name=" + name;
	}

}
