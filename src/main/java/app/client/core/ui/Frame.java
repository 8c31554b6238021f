package app.client.core.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.privodex.game.core.WorldBounds;

/**
 * A screen of the game: a scene2d stage over the whole world (WorldBounds, stretched to the window), owned by the
 * ScreenManager. The manager calls begin() when the frame starts to be drawn (also when a transition brings it in),
 * show() when it becomes the current frame and exit() when it is left.
 */
public class Frame extends Stage {

	private final InputMultiplexer inputMultiplexer = new InputMultiplexer(this);

	public Frame() {
		super(new StretchViewport(WorldBounds.WIDTH, WorldBounds.HEIGHT));
	}

	public void begin() {
	}

	/** The frame's input processors (the stage first) take the input while it is current. */
	public void show() {
		Gdx.input.setInputProcessor(inputMultiplexer);
	}

	public void exit() {
	}

	/** Adds the frame's content layer (the HUD of the game frame). */
	public void addContent(Actor content) {
		addActor(content);
	}

	public InputMultiplexer getInputMultiplexer() {
		return inputMultiplexer;
	}
}
