/*
 * Locks the Combatant of every target and turns its StunState on in begin, then turns both off
 * once duration has passed; each pass reads the targets list as it stands at that moment.
 */
package app.battle.skill;

import app.codes.Assets;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.ecs.utils.EntityArray;
import com.privodex.game.core.Mappers;

/**
 * Stuns the targets for duration seconds: their units are locked and their StunState is on.
 */
public class StunAction extends PooledAction {
    public long interval;
    public float duration;
    public float speed;
    public EntityArray<Entity> targets;

    @Override
    protected void begin(Stage2 world, Entity e) {
        stun(true);
    }

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        if (elapsed < duration) {
            return false;
        }
        stun(false);
        return true;
    }

    private void stun(boolean on) {
        for (int i = 0; i < targets.size(); i++) {
            Entity target = targets.get(i);
            Assets.combatants.get(target).locked = on;
            // A target with no StunState on its stack is still locked and unlocked; only the state
            // toggle is skipped.
            StunState state = (StunState) Mappers.Actions2.get(target).findState(StunState.typeId);
            if (state != null) {
                state.setActive(on);
            }
        }
    }
}
