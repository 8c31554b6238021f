package app.battle.skill;

import app.codes.Assets;
import app.ecs.Entity;
import app.ecs.Stage2;

/**
 * Sends amount waves, one every interval ms: each hits the monsters within x of the entity for its attack times tier.
 */
public class WaveAction extends PooledAction {
    public float x;
    public long interval;
    public int tier;
    public int amount;
    public float speed;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        if (every(interval, delta)) {
            hitIn(world, e, Assets.monsters, pos(e).x, pos(e).y, 2 * x, 2 * x, attack(e) * tier);
        }
        return millis() >= interval * amount;
    }
}
