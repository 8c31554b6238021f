package app.codes;

import app.actions.ScriptedAction;
import app.battle.skill.DelayedFade;
import app.battle.skill.HomingMover;
import app.battle.skill.PooledEffectFactory;
import app.battle.skill.RewardCollect;
import app.battle.skill.SkillEffect;
import app.core.ServiceLocator;
import app.data.Drop;
import app.data.FrameAnimationConfig;
import app.data.Item;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.entity.AnimationState;
import app.entity.Health;
import app.entity.Lifetime;
import app.entity.ParticleEmitter;
import app.entity.Position;
import app.entity.SpriteStyle;
import app.entity.StateStack;
import app.entity.Steering;
import app.entity.TextLabel;
import app.entity.Velocity;
import app.helper.BattleHelper;
import battle.component.AnimationPlayer;
import battle.component.Combatant;
import battle.component.ItemBuffer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.privodex.game.core.Mappers;
import com.privodex.game.core.WorldBounds;

/**
 * Makes the battle's effect, text, projectile, drop and unit entities.
 */
public class EffectFactory {

    /** Measures a text before it is made, so callers can centre it. */
    public static final GlyphLayout layout = new GlyphLayout();

    /**
     * A sprite of the sprite resource name, width x height (-1, -1: the region's own size), anchored by mask
     * (SpriteStyle: low nibble 2 centre-x, 4 right; high nibble 32 centre-y, 64 top).
     */
    public static Entity create(Stage2 stage, float x, float y, String name, int width, int height, int mask) {
        Entity entity = at(stage, x, y);
        SpriteStyle style = stage.getComponent(SpriteStyle.class);
        style.name = name;
        style.frameCounter = width;
        style.frameLimit = height;
        style.looping = width < 0 || height < 0;
        style.mask = mask;
        entity.add(style);
        ServiceLocator.get().getInstance(AnimationCache.class).applyAnimation(stage, entity);
        return entity;
    }

    /** A sprite that, after delay, fades out over duration and is removed. */
    public static Entity spawn(Stage2 stage, float x, float y, String name, int width, int height, int mask, float delay, float duration, Interpolation interpolation) {
        Entity entity = create(stage, x, y, name, width, height, mask);
        DelayedFade fade = PooledEffectFactory.obtainPooled(DelayedFade.class);
        fade.delay = delay;
        fade.duration = duration;
        fade.removeOnEnd = true;
        fade.interpolation = interpolation;
        push(stage, entity, fade);
        return entity;
    }

    /** As the fading sprite, drawn at scale. */
    public static Entity create(Stage2 stage, float x, float y, String name, int width, int height, int mask, float delay, float scale, float duration, Interpolation interpolation) {
        Entity entity = spawn(stage, x, y, name, width, height, mask, delay, duration, interpolation);
        SpriteStyle style = Mappers.Bodies.get(entity);
        style.scaleX = scale;
        style.scaleY = scale;
        return entity;
    }

    /** A one-shot effect: its animation plays once at its own size and it is removed. */
    public static Entity create(Stage2 stage, float x, float y, String effect) {
        Entity entity = create(stage, x, y, effect, -1, -1, 34);
        AnimationState animation = Mappers.animations.get(entity);
        return lifetime(stage, entity, animation != null && animation.animation != null ? animation.animation.getAnimationDuration() : 0.5f);
    }

    /** An effect at its own size, removed after seconds. */
    public static Entity createTimed(Stage2 stage, float x, float y, String effect, float seconds) {
        return lifetime(stage, create(stage, x, y, effect, -1, -1, 34), seconds);
    }

    /** The frame animation of the config, played once. */
    public static Entity spawn(Stage2 stage, float x, float y, FrameAnimationConfig.Particle particle) {
        return create(stage, x, y, particle.name);
    }

    public static Entity spawnScaled(Stage2 stage, float x, float y, FrameAnimationConfig.Particle particle, float scale) {
        Entity entity = spawn(stage, x, y, particle);
        SpriteStyle style = Mappers.Bodies.get(entity);
        style.scaleX = scale;
        style.scaleY = scale;
        return entity;
    }

    /** A libGDX particle effect (effect file, images folder), taken from a pool when pooled. */
    public static Entity spawn(Stage2 stage, float x, float y, String effectPath, String imagesPath, boolean pooled) {
        Entity entity = at(stage, x, y);
        ParticleEmitter emitter = stage.getComponent(ParticleEmitter.class);
        emitter.effectPath = effectPath;
        emitter.imagesPath = imagesPath;
        emitter.pooled = pooled;
        emitter.initialCapacity = 4;
        emitter.max = 16;
        return entity.add(emitter);
    }

    /** A text floating up from (x, y), fading out over duration seconds. */
    public static Entity create(Stage2 stage, BitmapFont font, float x, float y, String text, Color color, float duration) {
        Entity entity = at(stage, x, y);
        TextLabel label = stage.getComponent(TextLabel.class);
        label.font = font;
        label.cache = font;
        label.text = text;
        label.color.set(color);
        label.duration = duration;
        Velocity velocity = stage.getComponent(Velocity.class);
        velocity.vy = 40f;
        return entity.add(label).add(velocity);
    }

    /**
     * A Spine unit: skeleton (skeleton_res key) and default animation, width x height. SkeletonCache.attachSkeleton
     * gives it its skeleton.
     */
    public static Entity create(Stage2 stage, float x, float y, String skeleton, String animation, int width, int height) {
        Entity entity = at(stage, x, y);
        AnimationPlayer player = stage.getComponent(AnimationPlayer.class);
        player.skeletonPath = skeleton;
        player.atlasPath = animation;
        player.trackTime = width;
        player.timeScale = height;
        player.visible = true;
        return entity.add(player);
    }

    /**
     * A spell that flies to target in flight seconds, spinning at spin degrees per second, and hits it for damage
     * (HomingHitEvent type 2).
     */
    public static Entity create(Stage2 stage, float x, float y, String effect, int width, int height, float flight, float spin, long damage, Entity target) {
        Entity entity = create(stage, x, y, effect, width, height, 34);
        Velocity velocity = stage.getComponent(Velocity.class);
        velocity.vz = spin;
        Steering steering = stage.getComponent(Steering.class);
        steering.target = target;
        entity.add(velocity).add(steering);
        HomingMover mover = PooledEffectFactory.obtainPooled(HomingMover.class);
        mover.duration = flight;
        mover.eventType = 2;
        mover.eventValue = damage;
        mover.eventRange = 0;
        mover.easing = null;
        push(stage, entity, mover);
        return entity;
    }

    /**
     * A cannon shot for damage: a ball flying right at 1000 px/s that bursts as a fireball does (HomingHitEvent 43,
     * on the monsters where it lands) where the nearest monster ahead of it stood, or at the world's right edge.
     */
    public static Entity create(Stage2 stage, float x, float y, long damage) {
        float end = WorldBounds.WIDTH;
        for (int i = 0; i < Assets.monsters.size(); i++) {
            float mx = Mappers.Positions.get(Assets.monsters.get(i)).x;
            if (mx > x && mx < end) end = mx;
        }
        Entity ball = create(stage, x, y, "fire_ball", 60, 60, 34);
        Velocity velocity = stage.getComponent(Velocity.class);
        velocity.vx = 1000f;
        ball.add(velocity);
        push(stage, ball, PooledEffectFactory.createMoveState((end - x) / 1000f, 43, damage, null));
        Assets.groupManager.add(ball, "gp_spell");
        return ball;
    }

    /**
     * A spell projectile of bullet config spellId (bullet.json), sprite name width x width: it flies along x and acts
     * on the monsters by its config's mode (SkillEffect) with power for team. A ricochet (mode 15) goes on as the spell
     * whose id is its tier, which its caster sets; a spell made here has tier 0.
     */
    public static Entity spawnSpell(Stage2 stage, float x, float y, String name, int width, int spellId, long power, int team) {
        Entity entity = create(stage, x, y, name, width, width, 34);
        SkillEffect spell = PooledEffectFactory.obtainPooled(SkillEffect.class);
        spell.config = ServiceLocator.get().getInstance(ProfileManager.class).bullets.get(spellId);
        spell.tier = 0;
        spell.power = power;
        spell.team = team;
        spell.targets = Assets.targets;
        push(stage, entity, spell);
        return entity;
    }

    /**
     * A soul fighting for team: the Spine unit skeleton (size x size) in animation on fight line team, striking the
     * monsters of its line for power (raised by soulModifier when the player owns the soul pet), with power as its
     * health, until it is removed after seconds.
     */
    public static Entity spawnHat(Stage2 stage, float x, float y, float size, String skeleton, String animation, int team, float seconds, long power, boolean owned, float soulModifier) {
        Entity soul = create(stage, x, y, skeleton, animation, (int) size, (int) size);
        Combatant combatant = stage.getComponent(Combatant.class);
        combatant.side = team;
        combatant.frameDelay = 1000;
        combatant.damageCalc.setValue(owned ? (long) (power * (1 + soulModifier)) : power);
        Health health = stage.getComponent(Health.class);
        health.max = health.current = power;
        soul.add(combatant).add(health).add(stage.getComponent(StateStack.class));
        lifetime(stage, soul, seconds);
        Assets.groupManager.add(soul, "gp_player");
        ServiceLocator.get().getInstance(SkeletonCache.class).attachSkeleton(stage, soul);
        return soul;
    }

    /** The orb over the charging unit. */
    public static Entity createOrb(Stage2 stage, float x, float y, String texture, int width, int height, int mask) {
        Entity orb = create(stage, x, y, texture, width, height, mask);
        Mappers.Bodies.get(orb).layer = SpriteStyle.RenderLayer.PARTICLES;
        return orb;
    }

    /** The launched item: it joins the items of the unit with entity id handId and its orb fades away. */
    public static Entity spawnItem(Stage2 stage, float x, float y, Item.ItemData item, int handId) {
        Entity hand = BattleHelper.find(handId);
        if (hand != null) {
            ItemBuffer items = Assets.items.getSafe(hand);
            if (items == null) {
                items = stage.getComponent(ItemBuffer.class);
                hand.add(items);
            }
            items.items.add(item);
        }
        return spawn(stage, x, y, item.textureName, 58, 58, 34, 0f, 0.3f, null);
    }

    /**
     * A drop popping out near (x, y); after half a second (at once when instant) it is collected: RewardCollect
     * credits it and flies it to the HUD. Its sprite is "drop_" and the drop's code.
     */
    public static Entity spawnDrop(Stage2 stage, float x, float y, Drop.DropEntry drop, boolean instant) {
        Entity entity = create(stage, x + MathUtils.random(-30f, 30f), y + MathUtils.random(0f, 40f), "drop_" + drop.code, 48, 48, 34);
        RewardCollect collect = PooledEffectFactory.obtainPooled(RewardCollect.class);
        collect.item = drop;
        collect.duration = 1f;
        push(stage, entity, collect);
        if (!instant) {
            Mappers.Actions2.get(entity).push(PooledEffectFactory.createTimerAction(0.5f));
        }
        Assets.groupManager.add(entity, "gp_drop");
        return entity;
    }

    /** A new entity standing at (x, y). */
    private static Entity at(Stage2 stage, float x, float y) {
        Position position = stage.getComponent(Position.class);
        position.x = x;
        position.y = y;
        return stage.createEntity().add(position);
    }

    private static Entity lifetime(Stage2 stage, Entity entity, float seconds) {
        Lifetime lifetime = stage.getComponent(Lifetime.class);
        lifetime.life = seconds;
        return entity.add(lifetime);
    }

    private static void push(Stage2 stage, Entity entity, ScriptedAction action) {
        StateStack stack = Mappers.Actions2.get(entity);
        if (stack == null) {
            stack = stage.getComponent(StateStack.class);
            entity.add(stack);
        }
        stack.push(action);
    }
}
