package app.helper;

import app.actions.ActionBase;
import app.battle.BuffSystem;
import app.battle.state.PlayerState2;
import app.codes.Assets;
import app.codes.DebugFlags;
import app.codes.EffectFactory;
import app.codes.GameAssets;
import app.codes.MusicPlayer;
import app.codes.ProfileManager;
import app.core.EventBus;
import app.core.ServiceLocator;
import app.data.BulletConfig;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.ecs.utils.EntityArray;
import app.entity.Attachment;
import app.entity.ChildEntities;
import app.entity.Health;
import app.entity.Oscillator;
import app.entity.Position;
import app.entity.Velocity;
import app.event.BattleEvent;
import app.pay.AnimationPlayer;
import app.sprites.SpriteIndex;
import battle.component.Combatant;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.privodex.game.core.Mappers;

/**
 * The battle's static helpers: the three fight lines (1 top, 2 middle, 3 bottom), unit animations, pushes, hits,
 * heals and buffs, targeting, the damage statistics and the rolls of the drops.
 */
public class BattleHelper {

    private static final float[] LANE_Y = {290f, 215f, 140f};

    /** The ground y of fight line 1, 2 or 3. */
    public static float laneY(int line) {
        return LANE_Y[line - 1];
    }

    /** The draw layer of a player unit on fight line 1, 2 or 3. */
    public static battle.component.AnimationPlayer.Layer layerFor(int line) {
        switch (line) {
            case 1:
                return battle.component.AnimationPlayer.Layer.FIGHTLINE_TOP_DEFENDER;
            case 2:
                return battle.component.AnimationPlayer.Layer.FIGHTLINE_MIDDLE_DEFENDER;
            default:
                return battle.component.AnimationPlayer.Layer.FIGHTLINE_BOTTOM_DEFENDER;
        }
    }

    /** The monsters on a fight line (Combatant.side), in a new list. */
    public static EntityArray<Entity> entitiesInLane(int line) {
        EntityArray<Entity> lane = new EntityArray<Entity>();
        for (int i = 0; i < Assets.monsters.size(); i++) {
            Entity monster = Assets.monsters.get(i);
            if (Assets.combatants.get(monster).side == line) {
                lane.add(monster);
            }
        }
        return lane;
    }

    public static void playAnimation(Entity entity, String name, int track, boolean loop) {
        playAnimation(entity, name, track, loop, 1f);
    }

    /** Plays a Spine animation; a unit without a skeleton is left as it is. */
    public static void playAnimation(Entity entity, String name, int track, boolean loop, float speed) {
        battle.component.AnimationPlayer player = Assets.animations.getSafe(entity);
        if (player != null && player.skeleton != null) {
            player.playAnimation(track, name, loop, speed);
        }
    }

    /**
     * A one-shot action animation on track 1, over the unit's track-0 animation. Unless restart is set, the same
     * animation already running there goes on.
     */
    public static void startAnimation(Entity entity, String name, boolean loop, boolean restart, float speed) {
        battle.component.AnimationPlayer player = Assets.animations.getSafe(entity);
        if (player == null || player.skeleton == null) {
            return;
        }
        if (!restart && player.getTrack(1) != null && name.equals(player.getTrack(1).toString())) {
            return;
        }
        player.playAnimation(1, name, loop, speed);
    }

    /** The unit stops the orb charge: its default animation plays again on track 0. */
    public static void stop() {
        Entity selected = DebugFlags.selected;
        if (selected != null && selected.id != -1) {
            battle.component.AnimationPlayer player = Assets.animations.getSafe(selected);
            if (player != null && player.atlasPath != null) {
                playAnimation(selected, player.atlasPath, 0, true);
            }
        }
    }

    /** The player unit with this entity id, or null. */
    public static Entity find(int id) {
        for (int i = 0; i < Assets.defaultTargets.size(); i++) {
            if (Assets.defaultTargets.get(i).id == id) {
                return Assets.defaultTargets.get(i);
            }
        }
        return null;
    }

    /**
     * Pushes a unit by strength px (negative to the left) over seconds; meanwhile it neither walks nor attacks
     * (Combatant.knockback counts the time down).
     */
    public static void applyImpulse(Stage2 stage, Entity entity, float strength, float seconds) {
        Velocity velocity = Mappers.Velocities.get(entity);
        if (velocity == null) {
            velocity = stage.getComponent(Velocity.class);
            entity.add(velocity);
        }
        velocity.vx = strength / seconds;
        Combatant combatant = Assets.combatants.getSafe(entity);
        if (combatant != null) {
            combatant.knockback = seconds;
        }
    }

    /** Moves a unit at once by distance px in the direction (dirX, dirY). */
    public static void applyKnockback(Stage2 stage, Entity entity, int dirX, int dirY, float distance) {
        Position position = Mappers.Positions.get(entity);
        position.x += dirX * distance;
        position.y += dirY * distance;
    }

    /** The target a swordman goes after: the one its Combatant holds while that lives, else the nearest monster. */
    public static Entity findOwner(Entity entity) {
        Entity target = Assets.combatants.get(entity).owner;
        if (target != null && target.id != -1) {
            return target;
        }
        Position at = Mappers.Positions.get(entity);
        return findAt(Assets.monsters, at.x, at.y);
    }

    /** The entity of the list nearest to (x, y), or null when the list is empty. */
    public static Entity findAt(EntityArray<Entity> entities, float x, float y) {
        Entity nearest = null;
        float best = Float.MAX_VALUE;
        for (int i = 0; i < entities.size(); i++) {
            Position position = Mappers.Positions.get(entities.get(i));
            float d = (position.x - x) * (position.x - x) + (position.y - y) * (position.y - y);
            if (d < best) {
                best = d;
                nearest = entities.get(i);
            }
        }
        return nearest;
    }

    public static Entity pickRandom(EntityArray<Entity> entities) {
        return entities.size() == 0 ? null : entities.get(MathUtils.random(entities.size() - 1));
    }

    /**
     * The damage of a player's hit: a target with a miss text (monster 45) dodges with the chance of its baseAttack
     * (0 damage); otherwise a crit at the hero's rate (PlayerState2.attackRate) multiplies base by speed().
     */
    public static long computeHit(Entity target, long base, int team, PlayerState2 state) {
        Combatant combatant = Assets.combatants.getSafe(target);
        if (combatant != null && combatant.missText != null && MathUtils.randomBoolean(combatant.baseAttack)) {
            return 0L;
        }
        if (MathUtils.randomBoolean(state.attackRate())) {
            return (long) (base * state.speed());
        }
        return base;
    }

    /** The hit reaction: a sprite unit blinks for 0.2 s (a Spine unit has no sprite to blink). */
    public static void finish(Stage2 stage, Entity entity) {
        if (Mappers.Bodies.get(entity) == null) {
            return;
        }
        Oscillator blink = Mappers.Blinkers.get(entity);
        if (blink == null) {
            blink = stage.getComponent(Oscillator.class);
            entity.add(blink);
        }
        blink.mode = 4;
        blink.period = 0.1f;
        blink.duration = 0.2f;
        blink.elapsed = 0;
        blink.paused = false;
    }

    /**
     * A spell reaching a flag-2 target hands its whole hit over: the target takes power (hit type 4 when upgraded,
     * else 2) and the spell's effect shows where it struck.
     */
    public static void fireChain(Stage2 stage, BulletConfig.SpellConfig config, Entity target, float x, float y, int team, long power, boolean upgraded) {
        if (config.effectName != null && !DebugFlags.noEffects) {
            EffectFactory.spawn(stage, x, y, ServiceLocator.get().getInstance(ProfileManager.class).frameAnimations.get(config.effectName));
        }
        BattleEvent event = BattleEvent.create(4);
        event.init(null, target, power, upgraded ? 4 : 2);
        stage.getSystem(app.render.EventBus.class).dispatch(event);
    }

    /** Heals a unit by amount, up to its maximum. */
    public static void applyHit(Stage2 stage, Entity entity, long amount) {
        Health health = Mappers.Healths.get(entity);
        if (health != null) {
            health.current = Math.min(health.max, health.current + amount);
        }
    }

    /** A hit from the surroundings (hit type 1, no caster). */
    public static void applyDamage(Stage2 stage, Entity entity, long amount) {
        BattleEvent event = BattleEvent.create(4);
        event.init(null, entity, amount, 1);
        stage.getSystem(app.render.EventBus.class).dispatch(event);
    }

    public static void applyBuff(Stage2 stage, Entity entity, ActionBase buff) {
        stage.getSystem(BuffSystem.class).apply(entity, buff);
    }

    /** A shield of the decorator's sprite over the owner; the caller gives it its Health. */
    public static Entity spawnBarrier(Stage2 stage, Entity owner, SpriteIndex.SpriteFrame frame, int width, int height) {
        Entity barrier = EffectFactory.create(stage, -1000, -1000, frame.spriteName, width, height, 34);
        Attachment attachment = stage.getComponent(Attachment.class);
        attachment.target = owner;
        barrier.add(attachment);
        return barrier;
    }

    /** A number floating up from (x, y) for a second. */
    public static void showText(Stage2 stage, float x, float y, long amount, Color color) {
        GameAssets assets = ServiceLocator.get().getInstance(GameAssets.class);
        String text = AnimationPlayer.formatNumber(amount);
        EffectFactory.layout.setText(assets.getGoldenFont(), text);
        EffectFactory.create(stage, assets.getGoldenFont(), x - EffectFactory.layout.width / 2, y, text, color, 1f);
    }

    /** Removes the unit's wind of this decorator. */
    public static void removeWind(Entity entity, SpriteIndex.SpriteFrame frame) {
        ChildEntities children = Mappers.Spawner.get(entity);
        Entity wind = children == null ? null : children.entries.remove(frame);
        if (wind != null && wind.id != -1) {
            wind.destroy();
        }
    }

    public static boolean hasWind(Entity entity, SpriteIndex.SpriteFrame frame) {
        ChildEntities children = Mappers.Spawner.get(entity);
        Entity wind = children == null ? null : children.entries.get(frame);
        return wind != null && wind.id != -1;
    }

    /** Puts the decorator's sprite on the unit at (dx, dy); it goes with the unit. */
    public static void attachWindAt(Stage2 stage, Entity entity, SpriteIndex.SpriteFrame frame, float dx, float dy, int width, int height) {
        Entity wind = spawnBarrier(stage, entity, frame, width, height);
        Attachment attachment = Mappers.Attachments.get(wind);
        attachment.offsetX = dx;
        attachment.offsetY = dy;
        ChildEntities children = Mappers.Spawner.get(entity);
        if (children == null) {
            children = stage.getComponent(ChildEntities.class);
            entity.add(children);
        }
        children.entries.put(frame, wind);
    }

    /** Records damage dealt by the hero and its spells (PlayerState2's damage per second of the hero). */
    public static void play(long amount) {
        ServiceLocator.get().getInstance(PlayerState2.class).addSpanB(amount);
    }

    /** Records damage dealt by a source: 1, 2 and 3 are the fight lines, any other source counts for the hero. */
    public static void play(int source, long amount) {
        PlayerState2 state = ServiceLocator.get().getInstance(PlayerState2.class);
        switch (source) {
            case 1:
                state.addSpanD(amount);
                break;
            case 2:
                state.addSpanC(amount);
                break;
            case 3:
                state.addSpanA(amount);
                break;
            default:
                state.addSpanB(amount);
        }
    }

    public static void playSound(String name) {
        ServiceLocator.get().getInstance(MusicPlayer.class).playSfx(name);
    }

    /** The coins of one coin drop: 1 to 3 times the wave's rate. */
    public static long rollCoins() {
        return (long) MathUtils.random(1, 3) * Math.max(1, ServiceLocator.get().getInstance(PlayerState2.class).getStageRate());
    }

    public static long rollEnergy() {
        return MathUtils.random(1, 3);
    }

    public static long rollGems() {
        return 1L;
    }

    /** Shakes the screen (event 1021). */
    public static void playHitFeedback() {
        ServiceLocator.get().getInstance(EventBus.class).post(1021, 0.5f);
    }
}
