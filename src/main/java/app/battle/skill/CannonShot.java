/*
 * Plays the "cannon" animation and locks the combatant on its entity. After a fixed 0.5 s wind-up
 * it spawns a projectile effect each time fireInterval elapses, until lifeTime has passed; it then
 * unlocks the combatant and calls run.
 */
package app.battle.skill;

import app.helper.BattleHelper;
import app.actions.IdGenerator;
import app.actions.ScriptedAction;
import app.codes.Assets;
import app.codes.EffectFactory;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.entity.Position;
import app.render.SpriteSystem;
import com.badlogic.gdx.math.MathUtils;
import com.privodex.game.core.mappers.Positions;

// 火炮连续射击
public class CannonShot extends ScriptedAction {
    public static final int typeId = IdGenerator.next();
    public float lifeTime;
    public float fireInterval;
    public long projectileType;
    private float fireTimer;
    private float elapsed;
    private float delay;

    public CannonShot() {
        id = typeId;
    }

    @Override
    protected void onStart(Stage2 stage, SpriteSystem system, Entity self, float delta) {
        elapsed = 0.0f;
        fireTimer = 0.0f;
        delay = 0.5f;
        // lifeTime now includes the wind-up, e.g. 3 becomes 3.5, so the firing window keeps its
        // configured length.
        lifeTime += delay;
        BattleHelper.startAnimation(self, "cannon", false, false, 1.0f);
        Assets.combatants.get(self).locked = true;
    }

    @Override
    public void onUpdate(Stage2 stage, SpriteSystem system, Entity self, float delta) {
        elapsed += delta;
        // elapsed still grows during the wind-up, which is why the extended lifeTime covers it.
        if (delay > 0.0f) {
            delay -= delta;
            return;
        }
        fireTimer += delta;
        if (fireTimer >= fireInterval) {
            Position left = Positions.get(self);
            battle.component.AnimationPlayer anim = Assets.animations.get(self);
            // The spawn point sits left of the entity by half the animation's trackTime.
            float x = left.x - anim.trackTime * 0.5f;
            float y;
            // Vertical spread is ±30 around the entity when Assets.entities is empty, otherwise
            // from 80 below to 130 above.
            if (Assets.entities.size() == 0) {
                y = left.y + MathUtils.random(-30f, 30f);
            } else {
                y = left.y + MathUtils.random(-80, 130);
            }
            // Subtracting keeps the remainder so the average rate stays one shot per fireInterval;
            // at most one shot fires per update.
            fireTimer -= fireInterval;
            EffectFactory.create(stage, x, y, projectileType);
        }
        if (elapsed > lifeTime) {
            Assets.combatants.get(self).locked = false;
            run(stage, system, self, delta);
        }
    }
}
