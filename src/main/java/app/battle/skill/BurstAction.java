package app.battle.skill;

import app.codes.Assets;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.helper.BattleHelper;

/**
 * After delay seconds, for duration seconds, every period ms hits amount random monsters with the entity's attack.
 */
public class BurstAction extends PooledAction {
    public float duration;
    public float delay;
    public float speed;
    public long period;
    public int amount;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        if (elapsed < delay) {
            return false;
        }
        if (every(period, delta)) {
            for (int i = 0; i < amount && Assets.monsters.size() > 0; i++) {
                hit(world, e, BattleHelper.pickRandom(Assets.monsters), attack(e));
            }
        }
        return elapsed >= delay + duration;
    }
}
