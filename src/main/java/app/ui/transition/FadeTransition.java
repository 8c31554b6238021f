/*
 * Runs a two-frame transition from recycled instances in one static pool shared by every
 * FadeTransition. create fills a pooled instance with both frames, their root groups, a duration
 * and an easing. begin starts one tween timeline on each group, and exit restores the groups and
 * returns the instance to the pool.
 */
package app.ui.transition;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquation;
import app.scene.actions.TimedTaskAction;
import app.client.core.ui.Frame;
import com.badlogic.gdx.utils.Pool;

/**
<p>
Fades between frames.
</p>
 */
public class FadeTransition extends Transition
{
	private static Pool<FadeTransition> pool = new FadeTransitionPool();

	public static FadeTransition create (Frame f1, Frame f2, int duration, TweenEquation interpolation)
	{
		// The instance may be one freed by an earlier exit, so each field that begin reads is set
		// again here; begin resets finished itself.
		FadeTransition transition = pool.obtain();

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

		// Freed only after super.exit has restored both groups; callers must drop their reference,
		// since the next create may return this same object.
		pool.free(this);
	}

	@Override
	public void begin()
	{
		super.begin();

		// Tween type 4 is snapped to 0 by a zero-length tween, then eased to 1 over getDuration();
		// the to timeline below does the reverse, from 1 to 0.
		TimedTaskAction fromTransition = TimedTaskAction.create(
				Timeline.createSequence().beginSequence()
						.push(Tween.to(getFromGroup(), 4, .0f).target(.0f)
								.ease(getInterpolation()))
						.push(Tween.to(getFromGroup(), 4, getDuration())
								.target(1f).ease(getInterpolation()))
						.end().start());

		getFromGroup().addAction(fromTransition);

		// Only this timeline receives the callback; 8 must match the case in Transition.onEvent.
		TimedTaskAction toTransition = TimedTaskAction.create(
				Timeline.createSequence().beginSequence()
						.push(Tween.to(getToGroup(), 4, .0f).target(1f).ease(getInterpolation()))
						.push(Tween.to(getToGroup(), 4, getDuration()).target(.0f).ease(getInterpolation()))
						.setCallbackTriggers(8)
						.setCallback(this)
						.end().start());

		getToGroup().addAction(toTransition);
	}
}
