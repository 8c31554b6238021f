package app.battle;

import app.codes.AnimationCache;
import app.core.ServiceLocator;
import app.ecs.Entity;
import app.entity.Position;
import app.entity.SpriteStyle;
import app.render.SpriteRenderSystem;
import com.privodex.game.core.Mappers;
import engine.Family;

/**
 * Draws the sprites (Position, SpriteStyle). A sprite whose region has no texture yet takes it from the sprite
 * resources (AnimationCache) when it joins.
 */
public class SpriteDrawSystem extends SpriteRenderSystem {

    public SpriteDrawSystem() {
        super(Family.all(Position.class, SpriteStyle.class));
    }

    @Override
    protected void prepareSprite(Entity entity) {
        SpriteStyle style = Mappers.Bodies.get(entity);
        if (style.region.getTexture() == null && style.name != null) {
            ServiceLocator.get().getInstance(AnimationCache.class).applyAnimation(engine, entity);
        }
    }
}
