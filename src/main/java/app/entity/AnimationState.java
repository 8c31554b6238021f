/*
 * Holds one entity's animation playback: the libGDX Animation and the time into it, from which
 * getCurrentFrame picks the key frame. setAnimation restarts the clock only for a different
 * non-null animation, so calling it each tick with the same one keeps playback running, and reset
 * clears everything for reuse.
 */
package app.entity;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import app.ecs.Component;

public class AnimationState implements Component
{

	public Animation<TextureRegion> animation;
	public float offset;
	public float stateTime;
	public float playbackRate = 1.f;
	public boolean looping;
	public Animation.PlayMode playMode;

	public TextureRegion getCurrentFrame()
	{
		if(animation!=null) return animation.getKeyFrame(stateTime);

		return null;
	}

	public boolean isFinished()
	{
		// Tests one frame duration ahead, so this reports finished while the last frame is still
		// on screen; animation must be set first, since it is dereferenced without a null check.
		return animation.isAnimationFinished(stateTime + animation.getFrameDuration());
	}

	@Override
	public void reset()
	{
		stateTime = 0;
		playbackRate = 1.f;

		looping = false;

		animation = null;
	}


	public void setAnimation(Animation<TextureRegion> anim)
	{
		if(anim!=null && animation != anim)
		{
			animation = anim;
			stateTime = 0;
		}
	}
}
