package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;
import app.entity.SpriteStyle;

/**
 * Puts the entity's sprite back to plain (scale 1, no turn, full alpha, no offset) and ends.
 */
public class ResetAction extends PooledAction {
    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        SpriteStyle style = sprite(e);
        style.scaleX = style.scaleY = style.alpha = 1f;
        style.rotation = style.offsetX = style.offsetY = 0f;
        return true;
    }
}
