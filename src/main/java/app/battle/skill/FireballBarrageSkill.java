/*
 * Drops fireballs from above the screen toward random points in the lanes, one per spawn interval,
 * until lifetime runs out and the owning entity is destroyed. Each fireball is an effect entity
 * given a velocity, a rotation from its heading and a move state timed to reach its target point.
 */
package app.battle.skill;

import app.actions.IdGenerator;
import app.actions.ScriptedAction;
import app.codes.Assets;
import app.codes.EffectFactory;
import app.codes.MusicPlayer;
import app.entity.SpriteStyle;
import app.entity.StateStack;
import app.entity.Velocity;
import app.helper.BattleHelper;
import app.render.SpriteSystem;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.privodex.game.core.WorldBounds;
import com.privodex.game.core.mappers.Bodies;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.core.ServiceLocator;

public class FireballBarrageSkill extends ScriptedAction {
    public static int TYPE_ID = IdGenerator.next();
    public float lifetime;
    public float spawnInterval;

    public long seed;

    private float age;
    private float spawnTimer;

    public FireballBarrageSkill() {
        this.id = TYPE_ID;
    }

    private void spawnFireball(Stage2 stage) {
        // Start x lies anywhere across the world width and y up to 100 above its height; the
        // target x stays within 80 to 1220 and y between lane 3's y and 100 above lane 1's.
        float x1 = MathUtils.random(WorldBounds.WIDTH);
        float y1 = MathUtils.random(WorldBounds.HEIGHT, WorldBounds.HEIGHT + 100);
        float x2 = MathUtils.random(80f, 1220f);
        float y2 = MathUtils.random(BattleHelper.laneY(3), 100 + BattleHelper.laneY(1));
        float speed = MathUtils.random(700, 1500);
        Entity entity = EffectFactory.create(stage, x1, y1, "fire_ball", 120, 180, 34);
        Vector2 temp = new Vector2(x2, y2);
        temp.sub(x1, y1);
        temp.nor();

        SpriteStyle body = Bodies.get(entity);
        body.rotation = temp.angle() + 90f;

        Velocity velocity = stage.getComponent(Velocity.class);
        velocity.vx = temp.x * speed;
        velocity.vy = temp.y * speed;
        entity.add(velocity);


        StateStack stack = stage.getComponent(StateStack.class);
        // The move state lasts distance divided by speed, the travel time to the target point: 900
        // units at 900 per second gives one second.
        stack.push(PooledEffectFactory.createMoveState(Vector2.dst(x1, y1, x2, y2)/speed, 43, seed, null));
        entity.add(stack);
        Assets.groupManager.add(entity, "gp_spell");
    }

    @Override protected void onStart(Stage2 stage, SpriteSystem renderer, Entity entity, float delta) {
        age = 0f;
        spawnTimer = 0f;
        ServiceLocator.get().getInstance(MusicPlayer.class).playSfx("sfx_launch_fire_world.mp3");
    }

    @Override public void onUpdate(Stage2 stage, SpriteSystem renderer, Entity entity, float delta) {
        age += delta;

        spawnTimer += delta;
        // At most one fireball per update; if a frame is longer than spawnInterval the leftover
        // carries over instead of spawning extras.
        if(spawnTimer > spawnInterval) {
            spawnTimer -= spawnInterval;
            spawnFireball(stage);
        }

        // The spawn check comes first, so the final update can still add one fireball before
        // destruction.
        if(age > lifetime) {
            entity.destroy();
        }
    }
}
