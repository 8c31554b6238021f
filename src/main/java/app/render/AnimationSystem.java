package app.render;

import app.entity.AnimationState;
import app.entity.Sprite;
import b.b.f;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.privodex.game.core.Mappers;

public class AnimationSystem extends b.b.c.c_2 {

	public AnimationSystem() {
		super(b.b.a_2.d(Sprite.class, AnimationState.class));
	}

	@Override
	protected void i(f entity) {
		Sprite sprite = Mappers.Bodies.a(entity);
		AnimationState animState = Mappers.AnimationStates.a(entity);
		try {
			if (animState.animation != null) {
				// stateTime only advances when not looping; looping animations keep showing the
				// frame for their current stateTime.
				if (!animState.looping) {
					animState.stateTime += b_4.c * animState.playbackRate;
				}
				TextureRegion frame = animState.getCurrentFrame();
				if (frame != null) {
					sprite.region.setRegion(frame);
				}

			}
		} catch (Exception e) {
			// Logs sprite and animation details, then rethrows wrapped so the failure still stops
			// the pass.
			System.out.println("name=" + sprite.name + " anim=" + animState.animation + " sprite.region=" + sprite.region + " e=" + entity);
			throw new RuntimeException(e);
		}

	}
	

}
