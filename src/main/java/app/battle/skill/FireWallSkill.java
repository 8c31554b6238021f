/*
 * Runs a wall of flame along a lane in three phases: a 0.4 second rise that lays flame effects
 * from startX toward endX, a burn lasting duration seconds that damages targets between startX and
 * endX every half second, and a one second fade that lowers the flames' alpha before destroying
 * the owning entity. Spawned flames are kept in a list that reset destroys.
 */
package app.battle.skill;

import app.actions.IdGenerator;
import app.actions.ScriptedAction;
import app.codes.Assets;
import app.codes.EffectFactory;
import app.entity.AnimationState;
import app.event.BattleEvent;
import app.helper.BattleHelper;
import app.render.EventBus;
import app.render.SpriteSystem;
import battle.component.EmptyComponent;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.privodex.game.core.mappers.Bodies;
import com.privodex.game.core.mappers.Positions;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.ecs.utils.EntityArray;

public class FireWallSkill extends ScriptedAction {
    static final int STATE_RISE = 1;
    static final int STATE_BURN = 2;
    static final int STATE_FADE = 3;

    static final int SPAWN_SPACING = 55;
    public static final float TICK_INTERVAL = .5f;
    public static final int TYPE_ID = IdGenerator.next();

    public float startX;
    public float endX;
    public float laneY;

    public float duration;
    public long damageSource;
    public int hits;
    public float fade;

    public int variant;

    public EntityArray<Entity> targets;

    public String effectName = "fire3";

    private float stateTime;
    private float tickTimer;
    private int state;

    private float currentX;
    /**
     * X at which the next flame is placed; 0 marks that the first flame at startX has not been
     * made yet.
     */
    private float nextSpawnX;
    private Array<Entity> spawned = new Array<Entity>();

    public FireWallSkill() {
        this.id = TYPE_ID;
    }


    private void destroySpawned() {
        for(int i = 0, n = spawned.size; i < n; i++) {
            spawned.get(i).destroy();
        }
        spawned.clear();
    }

    @Override protected void onStart(Stage2 stage, SpriteSystem renderer, Entity entity, float delta) {
        state = STATE_RISE;
        stateTime = 0f;

        currentX = startX;
        tickTimer = 0;
        nextSpawnX = 0;

        // Variant 0 picks the "fire2" effect and any other value picks "fire3", overwriting
        // whatever effectName held before.
        if(variant == 0) {
            effectName = "fire2";
        } else {
            effectName = "fire3";
        }
    }

    @Override public void onUpdate(Stage2 stage, SpriteSystem renderer, Entity entity, float delta) {
        stateTime += delta;

        switch(state) {
            case STATE_RISE: {
                float alpha = (stateTime) / .4f;
                float vAlpha = Interpolation.pow3Out.apply(alpha);

                // The wall front eases out from startX to endX, so pow3Out makes it cover most of
                // the distance early in the 0.4 seconds.
                currentX = startX + (endX - startX) * vAlpha;

                if(alpha < 1f) {
                    if(nextSpawnX == 0)  {
                        Entity fx = EffectFactory.create(stage, startX, laneY, effectName, -1, -1, 17);
                        AnimationState animationState = stage.getComponent(AnimationState.class);
                        // Random start times keep neighbouring flames from animating in step.
                        animationState.stateTime = MathUtils.random();
                        fx.add(stage.getComponent(EmptyComponent.class));
                        fx.add(animationState);
                        spawned.add(fx);
                        nextSpawnX = startX + 27.5f;
                    }

                    // Flames are laid every 27.5 units while the front is more than 55 ahead of
                    // the next spot. Example: startX 100 and endX 400 give flames at 100, 127.5,
                    // 155 and so on up to 320, since 347.5 would leave less than 55 to the end.
                    while(currentX - nextSpawnX > SPAWN_SPACING) {
                        Entity fx = EffectFactory.create(stage, nextSpawnX, laneY, effectName, -1, -1, 17);
                        AnimationState animationState = stage.getComponent(AnimationState.class);
                        animationState.stateTime = MathUtils.random();
                        fx.add(stage.getComponent(EmptyComponent.class));
                        fx.add(animationState);
                        spawned.add(fx);
                        nextSpawnX += SPAWN_SPACING/2f;
                    }
                } else {
                    currentX = endX;
                    // Lays the flames the last rise frame did not reach before switching to the
                    // burn, so the row always ends within 55 of endX.
                    while(currentX - nextSpawnX > SPAWN_SPACING) {
                        Entity fx = EffectFactory.create(stage, nextSpawnX, laneY, effectName, -1, -1, 17);
                        AnimationState animationState = stage.getComponent(AnimationState.class);
                        animationState.stateTime = MathUtils.random();
                        fx.add(stage.getComponent(EmptyComponent.class));
                        fx.add(animationState);
                        spawned.add(fx);
                        nextSpawnX += SPAWN_SPACING/2f;
                    }
                    state = STATE_BURN;
                    // stateTime restarts so the burn duration is measured from the end of the
                    // rise.
                    stateTime = 0;
                }
            }break;
            case STATE_BURN:{
                float alpha = stateTime / duration;
                if(alpha < 1) {
                    tickTimer += delta;
                    if(tickTimer >= TICK_INTERVAL) {
                        // Subtracting instead of zeroing carries the extra time into the next
                        // tick.
                        tickTimer -= TICK_INTERVAL;
                        float startTime = stateTime;
                        float startTime2 = startTime + 1f;
                        // The burning sound plays only on ticks with more than one second of burn
                        // left; with duration 3, ticks at about 0.5, 1.0 and 1.5 play it and later
                        // ones do not.
                        if(startTime2 < duration) {
                            BattleHelper.playSound("sfx_fire_burning.mp3");
                        }

                        EventBus eventBus = stage.getSystem(EventBus.class);
                        for(int i = 0, s = targets.size(); i < s; i++) {
                            Entity entity1 = targets.get(i);
                            float targetX = Positions.get(entity1).x;
                            // Bounds are inclusive, so a target exactly at startX or endX is hit.
                            if(targetX >= startX && targetX <= endX) {
                                if(targets != Assets.defaultTargets) {
                                    BattleHelper.play(1, damageSource);
                                }
                                long power = damageSource;
                                // Each target in range gets its own type 4 battle event carrying
                                // damageSource, queued on the event bus rather than applied here.
                                BattleEvent event = BattleEvent.create(4);
                                event.init(null, entity1, damageSource, 1);
                                eventBus.enqueue(event);
                            }
                        }
                    }
                }else {
                    stateTime = 0;
                    state = STATE_FADE;
                }
            } break;
            case STATE_FADE:{
                float alpha = stateTime / 1f;
                // Alpha falls from 1 toward 0 over one second on the pow2Out curve.
                float vAlpha = Interpolation.pow2Out.apply(alpha);
                if(alpha < 1) {
                    for (int i = 0, s = spawned.size; i < s; i++) {
                        Entity fx = spawned.get(i);
                        if(fx.id != -1) {
                            Bodies.get(fx).alpha = 1 - vAlpha;
                        }
                    }
                }else {
                    // Only the owning entity is destroyed here; the flames in spawned are
                    // destroyed in reset.
                    entity.destroy();
                }
            }break;
        }
    }

    @Override public void reset() {
        super.reset();
        // Destroys every spawned flame and empties the list so a later onStart begins with none.
        destroySpawned();
    }
}
