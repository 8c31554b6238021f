/*
 * Runs a pooled two-frame transition from two type-1 tween timelines that change only their first
 * value. The from group jumps to minus the from frame's width and eases back to zero. The to group
 * eases from zero to plus the to frame's width. create fills a recycled instance, begin starts
 * both timelines, and exit restores the groups and frees the instance.
 */
package app.ui.transition;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquation;
import app.scene.actions.TimedTaskAction;
import app.client.core.ui.Frame;
import com.badlogic.gdx.utils.Pool;

/**
 * Slides from the left to the center.
 */
public class SlideFromLeft extends Transition
{
	/**
	 * Given to libGDX's Pool as its initial capacity; the pool still creates more instances when
	 * all of these are in use.
	 */
	private static final int POOL_SIZE = 4;
	private static Pool<SlideFromLeft> pool = new SlideFromLeftPool(POOL_SIZE);

	public static SlideFromLeft create(Frame f1, Frame f2, int duration, TweenEquation interpolation)
	{
		// The object may come from an earlier exit, so each field that begin reads is set again
		// below.
		SlideFromLeft transition = pool.obtain();

		transition.setFrom(f1);
		transition.setFromGroup(f1.getRoot());
		transition.setTo(f2);
		transition.setToGroup(f2.getRoot());
		transition.setDuration(duration);
		transition.setInterpolation(interpolation);

		return transition;
	}

	@Override
	public void exit()
	{
		super.exit();

		// Runs after super.exit restores the groups; afterwards the pool may hand this instance to
		// the next create.
		pool.free(this);
	}

	@Override
	public void begin()
	{
		super.begin();

		// With an 800-wide from frame, the from group jumps to (-800, 0) and eases to (0, 0); an
		// 800-wide to frame ends at (800, 0).
		TimedTaskAction fromTransition = TimedTaskAction.create(
				Timeline.createSequence().beginSequence()
						.push(Tween.to(getFromGroup(), 1, .0f).target(-getFrom().getWidth(), 0f)
								.ease(getInterpolation()))
						.push(Tween.to(getFromGroup(), 1, getDuration()).target(.0f, .0f)
								.ease(getInterpolation()))
						.end().start());
		getFromGroup().addAction(fromTransition);

		// Only this timeline calls back; its 8 must stay equal to Transition.onEvent's case.
		TimedTaskAction toTransition = TimedTaskAction.create(
				Timeline.createSequence().beginSequence()
						.push(Tween.to(getToGroup(), 1, .0f).target(0f, 0f).ease(getInterpolation()))
						.push(Tween.to(getToGroup(), 1, getDuration()).target(getTo().getWidth(), 0f)
								.ease(getInterpolation()))
						.setCallbackTriggers(8)
						.setCallback(this)
						.end().start());
		getToGroup().addAction(toTransition);
	}
}
