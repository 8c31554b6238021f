/*
 * Drives an enemy through idle, attack, wander and respawn states with a steering component, and
 * starts an attack animation whenever its attack timer runs out over an entity from the enemies
 * list. setState runs each state's entry work, onUpdate ticks the current state, and in the moving
 * states steerTowardTarget turns the steering target into a velocity. A health value drops through
 * decayHealth, forcing a respawn walk at zero, and refills while idle. onStart must run first
 * because it caches the components the other methods use.
 */
package app.battle.skill;

import app.actions.IdGenerator;
import app.actions.ScriptedAction;
import app.battle.state.PlayerState2;
import app.codes.AppComponent;
import app.codes.Assets;
import app.codes.DebugFlags;
import app.data.FlyDragonConfig;
import app.entity.Position;
import app.entity.Steering;
import app.entity.Velocity;
import app.event.BattleEvent;
import app.helper.BattleHelper;
import app.render.SpriteSystem;
import battle.component.AnimationPlayer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.privodex.game.core.WorldBounds;
import com.privodex.game.core.mappers.Positions;
import com.privodex.game.core.mappers.Steerings;
import com.privodex.game.core.mappers.Velocities;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.core.ServiceLocator;

public class WanderingEnemyAi extends ScriptedAction {
    public static final int STATE_IDLE = 1;
    public static final int STATE_ATTACK = 2;
    public static final int STATE_HIT = 3;
    public static final int STATE_WANDER = 4;
    public static final int STATE_RESPAWN = 5;

    public static final int TYPE_ID = IdGenerator.next();
    public FlyDragonConfig.Timing config;

    private Position position;
    private Steering movement;
    private AnimationPlayer animator;

    private int state;
    private float attackTimer;
    private float health;
    private float wanderTime;
    private float wanderLimit;
    /**
     * While frozen the attack timer stops, idle cannot end and the speed cap is lifted.
     */
    private boolean frozen;

    private float targetX;
    /**
     * offsetX and offsetY are added to a followed entity's position to form the steering target.
     */
    private float offsetX = -20f;

    private float attackInterval;
    private float offsetY = 96f;
    private float groundY = 337f;

    /**
     * Spans x from 100 to width minus 100 and y from 319 to height minus 50.
     */
    private Rectangle roamArea = new Rectangle(100, 319, WorldBounds.WIDTH-200, WorldBounds.HEIGHT -319 - 50);

    public WanderingEnemyAi() {
        this.id = TYPE_ID;
    }

    public void setState(int state) {
        // Re-entering the current state does nothing, so entry work runs only on a change.
        if (this.state == state) return;
        this.state = state;
        switch (state) {
            case STATE_IDLE:{
                // Steering is paused (active true) only in idle; the other entries set active
                // false so steerTowardTarget moves the entity.
                movement.active = true;
                position.y = this.groundY;
                animator.layer = AnimationPlayer.Layer.DEFAULT;
                animator.queueAnimation(0, "idle", true);
                ServiceLocator.get().getInstance(AppComponent.class)
                        .dispatcher.dispatch(BattleEvent.create(61));
            } break;
            case STATE_RESPAWN:{
                targetX = MathUtils.random(roamArea.x, roamArea.x + roamArea.width);
                movement.moveTo(targetX, groundY, MathUtils.random(1, 3));
                movement.active = false;
            }break;
            case STATE_WANDER:{
                wanderTime = 0f;
                // Entering wander clears wanderTime; it grows only in the attack state, and once
                // it passes wanderLimit the next idle exit picks wander over attack.
                wanderLimit = MathUtils.random(10, 20);
                movement.maxSpeed = config.maxSpeed;
                movement.follow(DebugFlags.target, MathUtils.random(1, 4));
                movement.active = false;

                animator.layer = AnimationPlayer.Layer.DECORATOR;
                animator.queueAnimation(0, "move", true);
                ServiceLocator.get().getInstance(AppComponent.class)
                        .dispatcher.dispatch(BattleEvent.create(61));
            } break;
            case STATE_ATTACK:{
                movement.maxSpeed = config.maxSpeed;
                movement.setBounds(roamArea);
                movement.wander();
                movement.active = false;

                animator.layer = AnimationPlayer.Layer.DECORATOR;
                animator.queueAnimation(0, "move", true);
                ServiceLocator.get().getInstance(AppComponent.class)
                        .dispatcher.dispatch(BattleEvent.create(61));
            } break;
        }
    }

    @Override
    protected void onStart(Stage2 stage, SpriteSystem renderer, Entity entity, float delta) {
        attackTimer = 0;
        // Set directly, so setState's wander entry (follow, layer, animation) does not run for the
        // first state.
        state = STATE_WANDER;
        frozen = false;

        wanderTime = 0f;
        wanderLimit = MathUtils.random(20, 80);
        health = config.duration;

        // The interval is baseInterval shifted randomly by up to jitter either way, e.g. 3 with
        // jitter 0.5 gives 2.5 to 3.5 seconds.
        attackInterval = config.baseInterval + MathUtils.random(-config.jitter, config.jitter);

        position = Positions.get(entity);
        animator = Assets.animations.get(entity);
        movement = Steerings.get(entity);
    }

    public void unfreeze() {
        frozen = false;
        movement.maxSpeed = config.maxSpeed;
    }

    @Override
    public void onUpdate(Stage2 stage, SpriteSystem renderer, Entity entity, float delta) {
        switch (state) {
            case STATE_IDLE: {
                // From -2 with duration 10 and rate 2, refilling takes 6 seconds.
                health += config.rate * delta;
                if(health >= config.duration && !frozen) {
                    if (wanderTime > wanderLimit) {
                        setState(STATE_WANDER);
                    } else {
                        setState(STATE_ATTACK);
                    }
                    entity.refresh();
                }
            }break;
            case STATE_WANDER: {
                if(!frozen) attackTimer += delta;
                // Wander has no exit of its own; it leaves through decayHealth or a direct
                // setState call.
                steerTowardTarget(stage, entity, delta);
            } break;
            case STATE_ATTACK:{
                if(!frozen) attackTimer += delta;

                wanderTime += delta;
                if(steerTowardTarget(stage, entity, delta)) {
                    movement.wander(MathUtils.random(4, 7));
                }
            }break;
            case STATE_RESPAWN:{
                if(steerTowardTarget(stage, entity, delta)) {
                    Velocity velocity = Velocities.get(entity);
                    // Velocity is zeroed before idling so the entity stops where it arrived; idle
                    // entry then snaps y to groundY.
                    velocity.setZero();
                    setState(STATE_IDLE);
                    entity.refresh();
                }
            } break;
        }

        // Runs after the state branch in every state, including idle and respawn, as long as
        // health is above zero.
        if(attackTimer >= attackInterval && health > 0) {
            Entity target = BattleHelper.findAt(Assets.enemies, position.x, position.y);
            if(target != null) {
                // The timer resets once a target is found even if attacks are blocked, so a block
                // skips this attack without re-rolling the interval; with no target the timer
                // keeps growing and fires as soon as one appears.
                attackTimer = 0f;

                PlayerState2 playerState = ServiceLocator.get().getInstance(PlayerState2.class);
                if(playerState.attackBlocked) return;

                attackInterval = config.baseInterval + MathUtils.random(-config.jitter, config.jitter);
                BattleHelper.startAnimation(entity, "attack1", false, true, 1);
            }
        }
    }

    public void freeze() {
        frozen = true;
        // The large cap leaves decel, accel and distance over the time factor as the limits on
        // steering speed.
        movement.maxSpeed = 100_000f;
    }

    public void recoverAndAct() {
        // Skips the wait for health to refill when idle and not frozen.
        if(state == STATE_IDLE && !frozen) {
            health = config.duration;
            if (wanderTime > wanderLimit) {
                setState(STATE_WANDER);
            } else {
                setState(STATE_ATTACK);
            }
        }
    }

    public void decayHealth() {
        // With duration 10 and decay 4, the third call takes health from 2 to -2 and starts the
        // respawn.
        health -= (float) config.decay;
        if(health <= 0) {
            setState(STATE_RESPAWN);
        }
    }


    /**
     * Returns whether the entity has reached its target, comparing the squared distance with
     * steering.range.
     */
    private boolean steerTowardTarget(Stage2 stage, Entity entity, float delta) {
        Velocity velocity = Velocities.get(entity);
        Steering steering = Steerings.get(entity);

        if(steering.active) {
            velocity.setZero();
            return false;
        }

        steering.elapsed += delta;
        float targetX, targetY;
        if(steering.target == null || steering.target.id == -1) {
            targetX = steering.targetX;
            targetY = steering.targetY;
        } else {
            Position targetPosition = Positions.get(steering.target);
            targetX = targetPosition.x + offsetX;
            targetY = targetPosition.y + offsetY;
        }

        Position position = Positions.get(entity);
        float x = position.x;
        float y = position.y;

        float distance = Vector2.dst2(targetX, targetY, x, y);

        // Each axis moves by its distance over the time factor, capped by maxSpeed and by decel
        // for x or accel for y; dx 200, speed 3, elapsed 1 and turnRate 0.5 give a factor of 2 and
        // vx 100 unless a cap is lower.
        float timeFactor = Math.max(steering.speed - steering.elapsed, steering.turnRate);
        // pauseTime raises maxSpeed for one call only, since it is cleared at the end of each
        // steered call.
        float maxSpeed = Math.max(0, steering.maxSpeed + steering.pauseTime);

        float dx = (targetX - x);
        float deltaX = Math.signum(dx) * Math.min(steering.decel, Math.min(Math.abs(dx) / timeFactor, maxSpeed));
        float dy = (targetY - y);
        // moving down is allowed to go faster than moving up
        float deltaY = Math.signum(dy) * Math.min(steering.accel, Math.min(Math.abs(dy) / timeFactor, maxSpeed * (targetY < y ? 1.5f : 1f)));

        velocity.vx = deltaX;
        velocity.vy = deltaY;


        if(frozen) {
            // While frozen and within 100 units of DebugFlags.target (squared distance under
            // 10000), it faces right regardless of motion.
            if(steering.target == DebugFlags.target && distance < 100*100) {
                animator.facingLeft = false;
            }else if(deltaX > 10) {
                animator.facingLeft = false;
            } else if(deltaX < -10) {
                animator.facingLeft = true;
            } else {
                animator.facingLeft = false;
            }
        } else {
            if(deltaX > 10) {
                animator.facingLeft = false;
            } else if(deltaX < -10) {
                animator.facingLeft = true;
            } else {
                animator.facingLeft = false;
            }
        }
        steering.pauseTime = 0f;

        return distance < steering.range;
    }

    public void shiftX(float addX) {
        if(state == STATE_IDLE) {
            // Only idle enemies are shifted, since the other states drive position through
            // velocity.
            position.x += addX;
        }
    }
}
