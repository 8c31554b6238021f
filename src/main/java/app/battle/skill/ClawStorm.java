/*
 * Covers the screen with claw effects at a fixed cadence until lifetime runs out. onUpdate
 * advances two timers: every TICK_INTERVAL seconds spawnClaws lays a grid of effects, and once
 * totalTime passes lifetime the owner entity is destroyed. Each wave is mirrored relative to the
 * previous one by toggling flipped.
 */
package app.battle.skill;

import app.actions.IdGenerator;
import app.actions.ScriptedAction;
import app.codes.Assets;
import app.codes.EffectFactory;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.ecs.utils.EntityArray;
import app.entity.Scale;
import app.render.SpriteSystem;
import com.privodex.game.core.mappers.Bodies;

/**
 * 爪杀风暴:
 * 定时在屏幕网格上生成爪击效果
 */
public class ClawStorm extends ScriptedAction {

    public static final int TYPE = IdGenerator.next();
    static final float TICK_INTERVAL = 0.35f;

    public float lifetime;
    public float elapsed;
    public long damage;
    public EntityArray<Entity> targets;

    boolean flipped;
    float spawnTimer;
    float totalTime;

    public ClawStorm() { id = TYPE; }

    @Override
    protected void onStart(Stage2 stage, SpriteSystem assets, Entity owner, float dt) {
        totalTime = 0;
        spawnTimer = 0;
    }

    @Override
    public void onUpdate(Stage2 stage, SpriteSystem assets, Entity owner, float dt) {
        totalTime += dt;
        spawnTimer += dt;

        if (spawnTimer > TICK_INTERVAL) {
            // Subtracting the interval instead of zeroing keeps the leftover time, so 0.40 s
            // accumulated starts the next wave 0.05 s early. At most one wave spawns per frame,
            // even when a long frame spans several intervals.
            spawnTimer -= TICK_INTERVAL;
            spawnClaws(stage);
        }

        if (totalTime > lifetime) {
            owner.destroy();
        }
    }

    private void spawnClaws(Stage2 stage) {
        flipped = !flipped;

        // 2D 网格铺满: 8列 x 4行 = 32个特效/轮
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 4; y++) {
                // Cell centres sit 150 units apart with a 75 offset, so x runs 75 to 1125 and y
                // runs 75 to 525.
                Entity effect = EffectFactory.create(stage, x * 150 + 75, y * 150 + 75,
                        "clawn_silver", -1, -1, 34);
                Scale scale = stage.getComponent(Scale.class);
                scale.factor = 0.4f;
                effect.add(scale);
                Assets.groupManager.add(effect, "gp_spell");
                Bodies.get(effect).flipX = flipped;
            }
        }
    }
}
