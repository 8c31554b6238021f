/*
 * Advances each matched entity's AnimationState clock by engine.delta scaled by playbackRate and
 * copies the resulting frame into its SpriteStyle region. Any failure logs the entity's sprite
 * name, animation and region, then rethrows wrapped in a RuntimeException.
 */
package app.render;

import app.entity.AnimationState;
import app.entity.SpriteStyle;
import app.ecs.Entity;
import engine.Family;
import engine.system.IteratingSystem;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.privodex.game.core.Mappers;

public class AnimationSystem extends IteratingSystem {

	public AnimationSystem() {
		super(Family.all(SpriteStyle.class, AnimationState.class));
	}

	@Override
	protected void processEntity(Entity entity) {
		SpriteStyle sprite = Mappers.Bodies.get(entity);
		AnimationState animState = Mappers.animations.get(entity);
		try {
			if (animState.animation != null) {
				// Example: a delta of 0.016 with playbackRate 0.5 adds 0.008 to stateTime.
				animState.stateTime += engine.delta * animState.playbackRate;
				TextureRegion frame = animState.getCurrentFrame();
				if (frame != null) {
					sprite.region.setRegion(frame);
				}

			}
		} catch (Exception e) {
			System.out.println("name=" + sprite.name + " anim=" + animState.animation + " sprite.region=" + sprite.region + " e=" + entity);
			throw new RuntimeException(e);
		}

	}
	

}
