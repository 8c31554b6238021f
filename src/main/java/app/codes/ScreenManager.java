package app.codes;

import app.client.core.ui.ActorAccessor;
import app.client.core.ui.Frame;
import app.core.EventBus;
import app.core.ServiceLocator;
import app.ui.transition.Transition;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Owns the current frame (the one MainGame acts and draws) and switches frames, at once or through a transition.
 * A transition is the current frame while it runs; when its tweens complete it posts its incoming frame on the
 * EventBus, which then becomes current.
 */
public class ScreenManager {

	private Frame currentFrame;

	public ScreenManager() {
		// The game builds one manager, so the accessor the transitions tween with is registered once.
		Tween.registerAccessor(Actor.class, new ActorAccessor());
		ServiceLocator.get().getInstance(EventBus.class).subscribe(Frame.class, this::onTransitionEnd);
	}

	public Frame getCurrentFrame() {
		return currentFrame;
	}

	/** The current frame is left; the new one begins and takes the input. */
	public void setFrame(Frame frame) {
		if (currentFrame != null) {
			currentFrame.exit();
		}
		currentFrame = frame;
		frame.begin();
		frame.show();
	}

	/**
	 * Runs a transition made with X.create(incoming, outgoing, ms, equation). While it runs it takes the input, so
	 * neither frame gets any.
	 */
	public void transition(Transition transition) {
		currentFrame = transition;
		transition.getFrom().begin();
		transition.begin();
		transition.show();
	}

	private void onTransitionEnd(Frame incoming) {
		Transition transition = (Transition) currentFrame;
		Frame outgoing = transition.getTo();
		currentFrame = incoming;
		// Restores both frames' positions and returns the transition to its pool.
		transition.exit();
		outgoing.exit();
		incoming.show();
	}
}
