package app.battle;

import app.data.ConfigData;
import com.badlogic.gdx.utils.Array;

/**
 * Releases the monsters of the current wave of a chapter's wave data, one every GAP seconds (the first at once); an
 * auto-spawn tick (BattleEvent 13) releases the next one at once.
 */
public class WaveSpawner {

    static final float GAP = 1.5f;

    private final BattleWorld world;
    private ConfigData data;
    private Array<ConfigData.Spawn> pending = new Array<>();
    private float timer;

    WaveSpawner(BattleWorld world) {
        this.world = world;
    }

    void begin(ConfigData data, int wave) {
        this.data = data;
        pending = data.wave(wave);
        timer = 0;
    }

    void stop() {
        pending.clear();
    }

    void update(float delta) {
        timer -= delta;
        if (timer <= 0 && pending.size > 0) {
            timer = GAP;
            release();
        }
    }

    void release() {
        if (pending.size > 0) {
            world.spawnMonster(pending.removeIndex(0));
        }
    }

    /** Every monster of the wave has come out. */
    boolean isDone() {
        return pending.size == 0;
    }

    ConfigData getData() {
        return data;
    }
}
