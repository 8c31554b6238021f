/*
 * Shows a sprite that follows the owner at a fixed offset, holds it for remaining seconds, then
 * fades it out over duration2 and destroys it. draw creates the sprite. canRun counts remaining
 * down and keeps the sprite on the owner. After the hold, it advances elapsed to drive the fade
 * and finishes when the fade completes. reset also destroys the sprite.
 */
package app.skill.effect;

import app.actions.ActionBase;
import app.actions.IdGenerator;
import app.codes.EffectFactory;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.entity.Position;
import app.entity.SpriteStyle;
import battle.component.EmptyComponent;
import com.privodex.game.core.Mappers;

public class SpriteTimerEffect extends ActionBase {

    public static final int typeId = IdGenerator.next();

    public String spriteName;
    /**
     * canRun counts this field down directly, and elapsed only starts advancing once it reaches
     * zero.
     */
    public float remaining;
    public float offsetX, offsetY;
    public int width, height;

    public float duration2;
    private Entity effect;

    public SpriteTimerEffect() {
        kind = typeId;
    }

    @Override
    public void draw(Stage2 stage, Entity o, float dt) {
        elapsed = 0;
        Position pos = Mappers.Positions.get(o);
        effect = EffectFactory.create(stage, pos.x + offsetX, pos.y + offsetY, spriteName, width, height, 34);
        effect.add(stage.getComponent(EmptyComponent.class));
    }

    @Override
    public boolean canRun(Stage2 stage, Entity o, float dt) {
        remaining -= dt;
        Position pos = Mappers.Positions.get(o);
        if (effect != null && effect.id != -1) {
            Position effectPos = Mappers.Positions.get(effect);
            effectPos.x = pos.x + offsetX;
            effectPos.y = pos.y + offsetY;
        }
        if (remaining <= 0) {
            elapsed += dt;
            // Fade fraction: with duration2 = 0.5, 0.25 s after the hold the alpha is 0.5, so the
            // sprite is at half opacity.
            float alpha = elapsed / duration2;
            if (alpha < 1f) {
                if (effect != null && effect.id != -1) {
                    SpriteStyle body = Mappers.Bodies.get(effect);
                    body.alpha = 1f - alpha;
                }
            } else {
                // Destroys the sprite and nulls the field, so a later reset does not destroy it
                // again.
                clearEffect();
                return true;
            }
        }
        return false;
    }

    @Override
    public void reset() {
        super.reset();
        clearEffect();
    }

    private void clearEffect() {
        if (effect != null) {
            effect.destroy();
            effect = null;
        }
    }

    @Override
    public void act(Stage2 stage, Entity o, float dt) {

    }

    @Override
    public void actWith(Stage2 stage, Entity o, ActionBase other) {

    }
}
