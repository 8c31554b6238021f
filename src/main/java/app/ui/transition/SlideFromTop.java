/*
 * Runs a pooled two-frame transition from two type-1 tween timelines that change only their second
 * value. The from group jumps to plus the from frame's height and eases back to zero. The to group
 * eases from zero to minus the to frame's height. create fills a recycled instance, begin starts
 * both timelines, and exit restores the groups before freeing it.
 */
package app.ui.transition;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquation;
import app.scene.actions.TimedTaskAction;
import app.client.core.ui.Frame;
import com.badlogic.gdx.utils.Pool;

/**
 * Slides from the top to the center.
 */
public class SlideFromTop extends Transition
{
	private static Pool<SlideFromTop> pool = new SlideFromTopPool();

	public static SlideFromTop create (Frame f1, Frame f2, int duration, TweenEquation interpolation)
	{
		// The object may be one freed by an earlier exit, so every field that begin reads is set
		// again below.
		SlideFromTop transition = pool.obtain();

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

		// Runs after super.exit so the recorded start positions are back in place before the
		// instance can be reused.
		pool.free(this);
	}

	@Override
	public void begin()
	{
		super.begin();

		// With a from frame 480 high, the from group jumps to (0, 480) and eases to (0, 0); a to
		// frame 480 high ends at (0, -480).
		TimedTaskAction fromTransition = TimedTaskAction.create(
				Timeline.createSequence().beginSequence()
						.push(Tween.to(getFromGroup(), 1, .0f).target(0f, getFrom().getHeight())
								.ease(getInterpolation()))
						.push(Tween.to(getFromGroup(), 1, getDuration()).target(.0f, .0f)
								.ease(getInterpolation()))
						.end().start());
		getFromGroup().addAction(fromTransition);

		// Only this timeline calls back; its 8 must match Transition.onEvent's case.
		TimedTaskAction toTransition = TimedTaskAction.create(
				Timeline.createSequence().beginSequence()
					.push(Tween.to(getToGroup(), 1, .0f).target(0f, 0f).ease(getInterpolation()))
					.push(Tween.to(getToGroup(), 1, getDuration()).target(.0f, -getTo().getHeight())
							.ease(getInterpolation()))
						.setCallbackTriggers(8)
						.setCallback(this)
						.end().start());
		getToGroup().addAction(toTransition);
	}
}
