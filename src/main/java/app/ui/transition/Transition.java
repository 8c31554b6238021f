/*
 * Base for the pooled two-frame transitions. Subclasses set the frames, groups, duration and
 * easing. begin records both groups' start positions before the subclass starts its tweens, and
 * act forwards each delta to both groups. draw paints the to frame under the from frame until
 * exit. exit writes the recorded positions back, and a tween event of type 8 posts the from frame
 * on a shared event bus.
 */
package app.ui.transition;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquation;
import app.core.EventBus;
import app.core.ServiceLocator;
import app.client.core.ui.Frame;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
<p>
Base class for transition logic.
</p>
 */
public class Transition extends Frame implements TweenCallback
{
	/**
	 * Looked up once during class initialization and shared by every transition instance.
	 */
	private static EventBus eventBus = ServiceLocator.get().getInstance(EventBus.class);
	private Frame from;
	private Frame to;
	private Group fromGroup;
	private Group toGroup;
	private boolean finished;
	private float startX;
	private float startY;
	private float otherStartX;
	private float otherStartY;
	private int duration;
	private TweenEquation interpolation;

	public Transition () {}

	@Override
	public void begin()
	{
		// Both groups must be set before this runs; a reused instance is marked unfinished again
		// here.
		this.finished = false;
		this.startX = fromGroup.getX();
		this.startY = fromGroup.getY();
		this.otherStartX = toGroup.getX();
		this.otherStartY = toGroup.getY();
	}

	@Override
	public void act (float delta)
	{
		super.act(delta);

		// The actions that subclass begin adds to these groups advance only through these calls.
		this.fromGroup.act(delta);
		this.toGroup.act(delta);
	}

	public void setStartY(float startY)
	{
		this.startY = startY;
	}

	public void setOtherStartX(float otherStartX)
	{
		this.otherStartX = otherStartX;
	}

	public void setOtherStartY(float otherStartY)
	{
		this.otherStartY = otherStartY;
	}

	@Override
	public void draw ()
	{
		// Until exit sets finished, the to frame is drawn first so the from frame paints over it;
		// after that, only the from frame is drawn.
		if(!this.finished)
		{
			this.to.draw();
		}

		this.from.draw();
	}

	public TweenEquation getInterpolation()
	{
		return interpolation;
	}

	@Override
	public void exit ()
	{
		// Writes back the positions saved in begin, so neither group keeps the last values its
		// tweens gave it.
		this.finished = true;
		this.fromGroup.setX(this.startX);
		this.fromGroup.setY(this.startY);
		this.toGroup.setX(this.otherStartX);
		this.toGroup.setY(this.otherStartY);
	}

	public Frame getFrom()
	{
		return from;
	}

	public Group getFromGroup()
	{
		return fromGroup;
	}

	public float getStartX()
	{
		return startX;
	}

	public float getStartY()
	{
		return startY;
	}

	public Frame getTo()
	{
		return to;
	}

	public Group getToGroup()
	{
		return toGroup;
	}

	public float getOtherStartX()
	{
		return otherStartX;
	}

	public float getOtherStartY()
	{
		return otherStartY;
	}

	public boolean isFinished()
	{
		return finished;
	}

	public void setTo(Frame another)
	{
		this.to = another;
	}

	public int getDuration()
	{
		return duration;
	}

	public void setToGroup(Group group)
	{
		this.toGroup = group;
	}

	@Override
	public void onEvent(int type, BaseTween<?> value)
	{
		switch(type)
		{
			// event type the subclasses register their closing timeline callback for
			case 8:
				// Posts the from frame, which is the frame draw keeps painting once the transition
				// has finished.
				eventBus.post(this.from);
				break;
		}
	}

	public void setStartX(float startX)
	{
		this.startX = startX;
	}

	public void setFrom(Frame from)
	{
		this.from = from;
	}

	public void setFromGroup(Group from)
	{
		this.fromGroup = from;
	}

	public void setFinished(boolean finished)
	{
		this.finished = finished;
	}

	public void setDuration(int duration)
	{
		this.duration = duration;
	}

	public void setInterpolation(TweenEquation interpolation)
	{
		this.interpolation = interpolation;
	}
}
