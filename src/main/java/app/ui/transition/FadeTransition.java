package app.ui.transition;

import a.a.f;
import a.a.i;
import a.a.l;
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

	public static FadeTransition create (Frame f1, Frame f2, int duration, l interpolation)
	{
		// A reused instance keeps earlier values, so every field is set below.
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
		// Positions are restored before freeing; a second exit would pool this twice.
		super.exit();

		pool.free(this);
	}

	@Override
	public void begin()
	{
		super.begin();

		TimedTaskAction fromTransition = TimedTaskAction.create(
				f.B().z()
						.a(i.b(getFromGroup(), 4, .0f).d(.0f)
								.a(getInterpolation()))
						.a(i.b(getFromGroup(), 4, getDuration())
								.d(1f).a(getInterpolation()))
						.C().x());

		getFromGroup().addAction(fromTransition);

		// Only this timeline receives the callback; 8 must match the case in Transition.a.
		TimedTaskAction toTransition = TimedTaskAction.create(
				f.B().z()
						.a(i.b(getToGroup(), 4, .0f).d(1f).a(getInterpolation()))
						.a(i.b(getToGroup(), 4, getDuration()).d(.0f).a(getInterpolation()))
						.d(8)
						.a(this)
						.C().x());

		getToGroup().addAction(toTransition);
	}
}
