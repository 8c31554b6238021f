package app.ui.transition;

import a.a.f;
import a.a.i;
import a.a.l;
import app.scene.actions.TimedTaskAction;
import app.client.core.ui.Frame;
import com.badlogic.gdx.utils.Pool;

/**
 * Slides from the top to the center.
 */
public class SlideFromTop extends Transition
{
	private static Pool<SlideFromTop> pool = new SlideFromTopPool();

	public static SlideFromTop create (Frame f1, Frame f2, int duration, l interpolation)
	{
		// Obtained instances may hold a previous transition's values, so all are reset here.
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
		// Restore positions before freeing, since obtain may hand this instance out again.
		super.exit();

		pool.free(this);
	}

	@Override
	public void begin()
	{
		super.begin();

		// For a from frame 480 high the pair goes from (0, 480) to (0, 0).
		TimedTaskAction fromTransition = TimedTaskAction.create(
				f.B().z()
						.a(i.b(getFromGroup(), 1, .0f).a(0f, getFrom().getHeight())
								.a(getInterpolation()))
						.a(i.b(getFromGroup(), 1, getDuration()).a(.0f, .0f)
								.a(getInterpolation()))
						.C().x());
		getFromGroup().addAction(fromTransition);

		// Only this timeline calls back; its 8 must match Transition.a's case.
		TimedTaskAction toTransition = TimedTaskAction.create(
				f.B().z()
					.a(i.b(getToGroup(), 1, .0f).a(0f, 0f).a(getInterpolation()))
					.a(i.b(getToGroup(), 1, getDuration()).a(.0f, -getTo().getHeight())
							.a(getInterpolation()))
						.d(8)
						.a(this)
						.C().x());
		getToGroup().addAction(toTransition);
	}
}
