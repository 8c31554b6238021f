/*
 * Holds an entity out of view for a set delay, then places it at a target point and hands over to
 * the action's run step. onStart must run before onUpdate, since it caches the combatant and
 * position that onUpdate writes.
 */
package app.battle.skill;

import app.actions.IdGenerator;
import app.actions.ScriptedAction;
import app.codes.Assets;
import app.entity.Position;
import app.render.SpriteSystem;
import battle.component.Combatant;
import com.privodex.game.core.mappers.Positions;
import app.ecs.Entity;
import app.ecs.Stage2;

public class DelayedTeleportSkill extends ScriptedAction {
    public static final int TYPE_ID = IdGenerator.next();
    public float delay;
    public float targetX;
    public float targetY;

    private float timer;

    Combatant motion;
    Position position;

    public DelayedTeleportSkill() {
        this.id = TYPE_ID;
    }

    @Override protected void onStart(Stage2 stage, SpriteSystem renderer, Entity entity, float delta) {
        timer = 0f;
        motion = Assets.combatants.get(entity);
        position = Positions.get(entity);
        // The combatant's knockback gets the same value as the hide delay.
        motion.knockback = delay;
    }

    @Override public void onUpdate(Stage2 stage, SpriteSystem renderer, Entity entity, float delta) {
        timer += delta;
        if(timer < delay) {
            // kept far off screen until the delay has passed
            position.x = -10000;
        } else {
            position.x = targetX;
            position.y = targetY;
            // Called on every update once the delay has passed, after the position is set.
            run(stage, renderer, entity, delta);
        }
    }
}
