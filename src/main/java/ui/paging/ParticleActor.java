/*
 * Shows a ParticleEffect as a scene2d actor. Each act moves the effect to the actor's position and
 * advances it by delta times timeScale, and draw renders it after the actor itself. With
 * autoRemove set, once the effect reports complete, the actor disposes it if asked, removes itself
 * from its parent and then runs onComplete.
 */
package ui.paging;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ParticleActor extends Actor {

	ParticleEffect effect;
	boolean autoRemove, disposeOnComplete;
	Runnable onComplete;
	Vector2 position = new Vector2();
	/**
	 * For example, 0.5 plays the effect at half speed.
	 */
	float timeScale = 1f;

	public ParticleActor (ParticleEffect effect) {
		this(effect, false);
	}

	/** Multiply effect speed by the timeScale */
	public void setTimeScale (float timeScale) {
		this.timeScale = timeScale;
	}

	@Override
	public void act (float delta) {
		super.act(delta);
		effect.setPosition(getX(), getY());
		effect.update(delta * timeScale);
		if (autoRemove && effect.isComplete()) {
			// Disposal comes before the callback, so onComplete must not use the effect when
			// disposeOnComplete is set.
			if (disposeOnComplete) effect.dispose();
			remove();
			if (onComplete != null) onComplete.run();
		}
	}

	/** @param disposeOnComplete if true, dispose the effect when its complete */
	public void setDisposeOnComplete (boolean disposeOnComplete) {
		this.disposeOnComplete = disposeOnComplete;
	}

	public ParticleEffect getEffect () {
		return effect;
	}

	public void startEffect () {
		effect.start();
	}

	@Override
	public void draw (Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		effect.draw(batch);
	}

	public ParticleActor (ParticleEffect effect, boolean autoRemove) {
		this(effect, autoRemove, null);
	}

	public ParticleActor (ParticleEffect effect, boolean autoRemove, Runnable onComplete) {
		this.effect = effect;
		this.autoRemove = autoRemove;
		this.onComplete = onComplete;
	}
}
