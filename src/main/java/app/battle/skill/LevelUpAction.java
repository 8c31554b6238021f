package app.battle.skill;

import app.codes.Assets;
import app.ecs.Entity;
import app.ecs.Stage2;
import battle.component.Combatant;

/**
 * For duration seconds, raises the unit's attack bonus by level every interval ms; the gain is taken back at the end.
 */
public class LevelUpAction extends PooledAction {
    public float duration;
    public long interval;
    public int level;

    private float gained;

    @Override
    protected void begin(Stage2 world, Entity e) {
        gained = 0f;
    }

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        Combatant combatant = Assets.combatants.get(e);
        if (elapsed < duration) {
            if (every(interval, delta)) {
                combatant.statBonus += level;
                gained += level;
            }
            return false;
        }
        combatant.statBonus -= gained;
        return true;
    }
}
