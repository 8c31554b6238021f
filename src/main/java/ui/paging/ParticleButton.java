/*
 * A Button that can play a particle effect centred on itself, drawn beneath the button's own
 * drawing. act advances the effect whenever one is set. draw recentres it on the button each frame
 * and, when loop is set, restarts it once it completes. Constructors pass straight through to
 * Button.
 */
package ui.paging;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class ParticleButton extends Button {

	ParticleEffect effect;
	boolean loop;
	boolean drawEffect = true;

	public ParticleButton () {
	}

	public void setEffect (ParticleEffect effect, boolean loop) {
		this.effect = effect;
		this.loop = loop;
	}

	@Override
	public void act (float delta) {
		super.act(delta);
		// The effect keeps advancing even while drawEffect is false.
		if (effect != null) effect.update(delta);
	}

	public void setDrawEffect (boolean drawEffect) {
		this.drawEffect = drawEffect;
	}

	public void startEffect () {
		if (effect != null) effect.start();
	}

	@Override
	public void draw (Batch batch, float parentAlpha) {
		if (effect != null && drawEffect) {
			effect.setPosition(getX() + getWidth() / 2, getY() + getHeight() / 2);
			effect.draw(batch);
			// Restarting is checked only while the effect is drawn, so a hidden looping effect
			// restarts once it is drawn again.
			if (loop && effect.isComplete()) effect.start();
		}
		// Drawn after the effect, so the button covers it.
		super.draw(batch, parentAlpha);
	}

	public ParticleButton (Actor child, ButtonStyle style) {
		super(child, style);
	}

	public ParticleButton (Actor child, Skin skin, String styleName) {
		super(child, skin, styleName);
	}

	public ParticleButton (Actor child, Skin skin) {
		super(child, skin);
	}

	public ParticleButton (ButtonStyle style) {
		super(style);
	}

	public ParticleButton (Drawable up, Drawable down, Drawable checked) {
		super(up, down, checked);
	}

	public ParticleButton (Drawable up, Drawable down) {
		super(up, down);
	}

	public ParticleButton (Drawable up) {
		super(up);
	}

	public ParticleButton (Skin skin, String styleName) {
		super(skin, styleName);
	}

	public ParticleButton (Skin skin) {
		super(skin);
	}
}
