/*
 * Drives one spell projectile: each frame it moves the entity along x, spins and grows its sprite,
 * then lets config.mode pick a single hit handler. Most handlers walk targets in order, hit the
 * first whose x lies behind the spell's front edge (x + width/2), send a BattleEvent, play effect
 * and sound, destroy the spell and stop. sweepArea and applyShieldBarrier instead scan the shared
 * combatant list for same-team members inside a rectangle, while markTargets keeps the spell alive
 * and uses hitTargets so each target is hit once per run. onStart must run before onUpdate, since
 * it resets hitTargets and loads the PlayerState2 that several handlers read.
 */
package app.battle.skill;

import app.helper.BattleHelper;
import app.actions.IdGenerator;
import app.actions.ScriptedAction;
import battle.component.Combatant;
import app.battle.state.Modifiers;
import app.battle.state.PlayerState2;
import app.codes.Assets;
import app.codes.DebugFlags;
import app.codes.EffectFactory;
import app.codes.MusicPlayer;
import app.codes.ProfileManager;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.ecs.utils.EntityArray;
import app.entity.Health;
import app.entity.Position;
import app.entity.SpriteStyle;
import app.entity.StateStack;
import app.entity.Steering;
import app.data.AchievementData;
import app.data.Drop;
import app.data.FrameAnimationConfig;
import app.data.BulletConfig.SpellConfig;
import app.event.BattleEvent;
import app.render.EventBus;
import app.render.SpriteSystem;
import app.core.ServiceLocator;
import app.skill.effect.Buffs;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.ObjectSet;
import com.privodex.game.core.mappers.Actions2;
import com.privodex.game.core.mappers.Bodies;
import com.privodex.game.core.mappers.Healths;
import com.privodex.game.core.mappers.Positions;

public class SkillEffect extends ScriptedAction {

    /**
     * Drawn once from IdGenerator when the class loads; the constructor copies it into the
     * inherited id, so every instance carries the same value.
     */
    public static final int TYPE_ID = IdGenerator.next();

    /**
     * Base amount each handler scales into damage, heal, shield size, buff duration or
     * spawned-spell power.
     */
    public long power;
    /**
     * Compared with Combatant.side by the same-team handlers and with stats.activeTeam for the
     * hero rule; also used as an index into DebugFlags.soulSpawned, so it must be a valid index
     * there.
     */
    public int team;
    /**
     * Scanned in list order by the front-edge handlers; the first entry that passes the x test is
     * the one hit.
     */
    public EntityArray<Entity> targets;
    /**
     * Supplies speed, spin, scale, mode, width, height, radius and effect/sound names; radius is
     * read as a distance, a percentage or a plain multiplier depending on the handler.
     */
    public SpellConfig config;
    /**
     * Switches the flag passed to BattleEvent.init from 2 or 5 to 4.
     */
    public boolean upgraded;
    /**
     * Only forwarded to EffectFactory.spawnSpell by applyRicochet.
     */
    public int tier;
    /**
     * Gates each hit sound, but not the start sound played in onStart.
     */
    public boolean soundEnabled = true;

    /**
     * Null until onStart fills it; handlers calling computeHit or reading activeTeam depend on
     * that.
     */
    PlayerState2 stats;
    /**
     * Lets markTargets skip targets it already hit while the spell passes through them; only
     * cleared in onStart.
     */
    private ObjectSet<Entity> hitTargets = new ObjectSet<>();
    /**
     * Reused by sweepArea and applyShieldBarrier so no Rectangle is allocated per frame.
     */
    private Rectangle area = new Rectangle();

    public SkillEffect() {
        id = TYPE_ID;
    }

    @Override
    public void onUpdate(Stage2 stage, SpriteSystem sprites, Entity entity, float delta) {
        Position position = Positions.get(entity);
        // Only x changes; e.g. speed 600 and delta 0.016 move the spell 9.6 units to the right.
        position.x += config.speed * delta;

        SpriteStyle bodyp = Bodies.get(entity);
        float spin = config.spin;
        // A spin of zero leaves rotation untouched.
        if (spin != 0) {
            bodyp.rotation += spin * delta;
        }
        // Any scale other than 1 makes the sprite grow by delta per second up to a cap of 1; e.g.
        // from 0.5 at about 60 frames per second it reaches 1 after roughly 0.5 s.
        if (config.scale != 1) {
            bodyp.scaleX = bodyp.scaleY = Math.min(1, bodyp.scaleX + delta);
        }
        // dispatch on the spell's behaviour mode
        switch (config.mode) {
            case 1:
                applyHealBuff(stage, entity, delta);
                break;
            case 2:
                strikeFirstInRange(stage, entity, delta);
                break;
            case 3:
                markTargets(stage, entity, delta);
                break;
            case 4:
                sweepArea(stage, entity, delta);
                break;
            case 5:
                applyRootBeam(stage, entity, delta);
                break;
            case 6:
                applySlowAura(stage, entity, delta);
                break;
            case 7:
                applyDrainPulse(stage, entity, delta);
                break;
            case 8:
                applyShieldBarrier(stage, entity, delta);
                break;
            case 9:
                applyBurnBuff(stage, entity, delta);
                break;
            case 10:
                applyPiercingBolt(stage, entity, delta);
                break;
            case 14:
                applySoulDrain(stage, entity, delta);
                break;
            case 15:
                applyRicochet(stage, entity, delta);
                break;
            case 16:
                applyLeechBeam(stage, entity, delta);
                break;
            case 17:
                applyChainStrike(stage, entity, delta);
                break;
            // Modes with no case, such as 11 to 13, only move, spin and scale the sprite.
            default:
                break;
        }
        // Runs after the handler, so a spell that hit something this frame has already been
        // destroyed by it; otherwise it is removed once x passes 1500 or drops below -100.
        if (position.x > 1500 || position.x < -100) {
            entity.destroy();
        }
    }

    @Override
    protected void onStart(Stage2 stage, SpriteSystem sprites, Entity entity, float delta) {
        // Clearing here lets a reused instance hit the same targets again in a new run.
        hitTargets.clear();
        stats = ServiceLocator.get().getInstance(PlayerState2.class);
        // A null startSound means the spell starts silently; soundEnabled is not consulted.
        if (config.startSound != null) {
            ServiceLocator.get().getInstance(MusicPlayer.class).playSfx(config.startSound);
        }
    }

    /**
     * Damages every monster in Assets.monsterList whose centre is strictly inside config.radius of
     * the blast point, each by the same amount.
     */
    private void explodeAt(Stage2 stage, float ex, float ey) {
        ProfileManager pm = ServiceLocator.get().getInstance(ProfileManager.class);
        Modifiers modifiers = ServiceLocator.get().getInstance(Modifiers.class);

        EffectFactory.spawnScaled(stage, ex, ey, pm.frameAnimations.get("fx_explode1"), 1.5f);
        EntityArray<Entity> monsters = Assets.monsterList;
        FrameAnimationConfig.Particle particle = config.effectName == null
                ? null
                : pm.frameAnimations.get(config.effectName);
        // Squared radius, compared with squared distance so no square root is needed; radius 100
        // gives 10000, and a monster 60 across and 80 up sits at exactly 10000 and is excluded.
        float areaSize = config.radius * config.radius;
        // Computed once for all monsters: power 100 with hitBonus 0.2 gives 100 * 1.5 * 1.2 = 180,
        // truncated to a long.
        long hitDamage = (long) (power * 1.5f * (modifiers.hitBonus + 1));
        EventBus eventBus = stage.getSystem(EventBus.class);
        int len = monsters.size();
        for (int i = 0; i < len; i++) {
            Entity bodyRef = monsters.get(i);
            Position bodyp = Positions.get(bodyRef);
            float dist = Vector2.dst2(ex, ey, bodyp.x, bodyp.y);
            if (dist < areaSize) {
                if (particle != null && !DebugFlags.noEffects) {
                    EffectFactory.spawn(stage, bodyp.x, bodyp.y, particle);
                }
                BattleHelper.play(hitDamage);
                BattleEvent event = BattleEvent.create(4);
                // No source entity is passed, because the blast is not tied to the spell entity.
                event.init(null, bodyRef, hitDamage, 2);
                // Queued with enqueue, as markTargets and applyHealBuff do, while the other
                // single-hit handlers use dispatch.
                eventBus.enqueue(event);
            }
        }
        // Played once per blast, however many monsters were in range.
        if (config.hitSound != null && soundEnabled) {
            ServiceLocator.get().getInstance(MusicPlayer.class).playSfx(config.hitSound);
        }
        // Goes to the core EventBus, a different class from the stage's EventBus system used
        // above.
        ServiceLocator.get().getInstance(app.core.EventBus.class).post(1021, 0.5f);
    }

    /**
     * Fires at the first target whose x is less than the front edge: spell x 400 and width 60 give
     * front 430, so a target at 420 triggers. Only x is tested, so a target already behind the
     * spell also qualifies.
     */
    private void strikeFirstInRange(Stage2 stage, Entity entity, float delta) {
        Position position = Positions.get(entity);
        float frontX = position.x + config.width / 2;
        int len = targets.size();
        for (int i = 0; i < len; i++) {
            Entity bodyRef = targets.get(i);
            Position bodyp = Positions.get(bodyRef);
            if (frontX > bodyp.x) {
                // The blast is centred on the target, not on the spell.
                explodeAt(stage, bodyp.x, bodyp.y);
                entity.destroy();
                break;
            }
        }
    }

    /**
     * Gives an amount to every same-team combatant whose x lies strictly between the rectangle's
     * left and right edges; height sizes the rectangle but y is never tested.
     */
    private void sweepArea(Stage2 stage, Entity entity, float delta) {
        Position position = Positions.get(entity);
        Rectangle hitArea = area;
        hitArea.setSize(config.width, config.height);
        hitArea.setCenter(position.x, position.y);

        Modifiers modifiers = ServiceLocator.get().getInstance(Modifiers.class);

        EntityArray<Entity> combatantList = Assets.combatantList;
        int rollMax = combatantList.size();
        for (int i = 0; i < rollMax; i++) {
            Entity bodyRef = combatantList.get(i);
            Combatant combatantp = Assets.combatants.get(bodyRef);
            Position bodyp = Positions.get(bodyRef);
            if (combatantp.side != team) continue;
            float hitx = bodyp.x;
            if ((hitx > hitArea.x && hitx < hitArea.x + hitArea.width)) {
                // power 10, radius 3 and stackBonus 0.5 give 10 * 3 * 1.5 = 45, truncated to a
                // long.
                long healAmt = (long) (power * config.radius * (modifiers.stackBonus + 1));
                if (config.effectName != null && !DebugFlags.noEffects) {
                    EffectFactory.spawn(stage, hitx, bodyp.y, ServiceLocator.get().getInstance(ProfileManager.class).frameAnimations.get(config.effectName));
                }
                if (config.hitSound != null && soundEnabled) {
                    ServiceLocator.get().getInstance(MusicPlayer.class).playSfx(config.hitSound);
                }
                BattleHelper.applyHit(stage, bodyRef, healAmt);
                // The loop keeps going after destroy, so every same-team combatant in the span is
                // handled in the same frame.
                entity.destroy();
            }
        }
        if (position.x < -100 && position.x > 1400) {
            entity.destroy();
        }
    }

    /**
     * Hits the first qualifying target, then spawns a new entity at the target that reuses the
     * spell's sprite fields and carries a chase state, so the effect goes on from there.
     */
    private void applyChainStrike(Stage2 stage, Entity entity, float delta) {
        Position position = Positions.get(entity);
        float frontX = position.x + config.width / 2;
        int len = targets.size();
        for (int i = 0; i < len; i++) {
            Entity bodyRef = targets.get(i);
            Position bodyp = Positions.get(bodyRef);
            if (frontX > bodyp.x) {
                if (config.effectName != null && !DebugFlags.noEffects) {
                    EffectFactory.spawn(stage, position.x, position.y, ServiceLocator.get().getInstance(ProfileManager.class).frameAnimations.get(config.effectName));
                }
                if (config.hitSound != null && soundEnabled) {
                    ServiceLocator.get().getInstance(MusicPlayer.class).playSfx(config.hitSound);
                }
                // The base is multiplied by 15 before computeHit adjusts it: power 20 becomes 300.
                long dmgNow = BattleHelper.computeHit(bodyRef, power * 15L, team, stats);
                BattleHelper.play(dmgNow);
                BattleEvent event = BattleEvent.create(4);
                event.init(entity, bodyRef, dmgNow, upgraded ? 4 : 2);
                stage.getSystem(EventBus.class).dispatch(event);
                entity.destroy();
                SpriteStyle tempEntity = Bodies.get(entity);
                // Sprite name, frame counter, frame limit and mask are copied from the spell's own
                // SpriteStyle.
                Entity linkEntity = EffectFactory.create(stage, bodyp.x, bodyp.y, tempEntity.name, tempEntity.frameCounter, tempEntity.frameLimit, tempEntity.mask);
                StateStack stack = stage.getComponent(StateStack.class);
                // The chase state is given the final damage and the team, so the follow-up uses
                // the same numbers as this hit.
                stack.push(PooledEffectFactory.createChase(dmgNow, 0.15f, 1400, 5, team));
                linkEntity.add(stack);
                linkEntity.add(stage.getComponent(Steering.class));
                // Joining the gp_spell group puts the new entity with the other spell entities.
                Assets.groupManager.add(linkEntity, "gp_spell");
                break;
            }
        }
    }

    /**
     * Hits the first qualifying target with an uncomputed amount, then spawns a fresh spell at the
     * spell's own position with the same tier, power and team.
     */
    private void applyRicochet(Stage2 stage, Entity entity, float delta) {
        Position position = Positions.get(entity);
        float frontX = position.x + config.width / 2;
        int len = targets.size();
        for (int i = 0; i < len; i++) {
            Entity bodyRef = targets.get(i);
            Position bodyp = Positions.get(bodyRef);
            if (frontX > bodyp.x) {
                if (config.effectName != null && !DebugFlags.noEffects) {
                    EffectFactory.spawn(stage, position.x, position.y, ServiceLocator.get().getInstance(ProfileManager.class).frameAnimations.get(config.effectName));
                }
                if (config.hitSound != null && soundEnabled) {
                    ServiceLocator.get().getInstance(MusicPlayer.class).playSfx(config.hitSound);
                }
                Combatant combatant = Assets.combatants.get(bodyRef);
                long dmgNow;
                int hitFlag;
                // The hero rule applies only when this spell's team is the active team and the
                // target is the non-null DebugFlags.hero: damage becomes power * powerBonus with
                // flag 9; otherwise raw power with flag 4 or 5.
                if (stats.activeTeam == team && bodyRef == DebugFlags.hero && DebugFlags.hero != null) {
                    dmgNow = power * stats.powerBonus;
                    hitFlag = 9;
                } else {
                    dmgNow = power;
                    hitFlag = upgraded ? 4 : 5;
                }
                BattleEvent event = BattleEvent.create(4);
                event.init(entity, bodyRef, dmgNow, hitFlag);
                stage.getSystem(EventBus.class).dispatch(event);
                entity.destroy();
                SpriteStyle tempEntity = Bodies.get(entity);
                Entity linkEntity = EffectFactory.spawnSpell(stage, position.x, position.y, tempEntity.name, tempEntity.frameCounter, tier, power, team);
                Assets.groupManager.add(linkEntity, "gp_spell");
                BattleHelper.play(dmgNow);
                // BattleHelper.finish is skipped for targets that carry flag 1.
                if (!combatant.hasFlag(1)) {
                    BattleHelper.finish(stage, bodyRef);
                }
                break;
            }
        }
    }

    /**
     * Hits the first qualifying target, marks the event with flag 1, then drops items at the
     * spell's position: two drops, or three when extraChain is positive.
     */
    private void applyPiercingBolt(Stage2 stage, Entity entity, float delta) {
        Position position = Positions.get(entity);
        float frontX = position.x + config.width / 2;
        Modifiers modifiers = ServiceLocator.get().getInstance(Modifiers.class);
        int len = targets.size();
        for (int i = 0; i < len; i++) {
            Entity bodyRef = targets.get(i);
            Position bodyp = Positions.get(bodyRef);
            if (frontX > bodyp.x) {
                if (config.effectName != null && !DebugFlags.noEffects) {
                    EffectFactory.spawn(stage, position.x, position.y, ServiceLocator.get().getInstance(ProfileManager.class).frameAnimations.get(config.effectName));
                }
                if (config.hitSound != null && soundEnabled) {
                    ServiceLocator.get().getInstance(MusicPlayer.class).playSfx(config.hitSound);
                }
                long dmgNow = BattleHelper.computeHit(bodyRef, power, team, stats);
                BattleHelper.play(dmgNow);
                BattleEvent event = BattleEvent.create(4);
                event.init(entity, bodyRef, dmgNow, upgraded ? 4 : 2);
                event.flag = 1;
                stage.getSystem(EventBus.class).dispatch(event);
                entity.destroy();
                ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
                // Hard mode picks which item entry is dropped; the same entry is reused for the
                // extra drop below.
                Drop.DropEntry coin = profile.items.get(profile.player.hardMode ? 1011 : 1003);
                EffectFactory.spawnDrop(stage, position.x, position.y, coin, false);
                EffectFactory.spawnDrop(stage, position.x, position.y, profile.items.get(1004), false);
                if (modifiers.extraChain > 0) {
                    EffectFactory.spawnDrop(stage, position.x, position.y, coin, false);
                }
                // Every target except the hero is passed to BattleHelper.finish.
                if (bodyRef != DebugFlags.hero) {
                    BattleHelper.finish(stage, bodyRef);
                }
                break;
            }
        }
    }


    /**
     * Hits the first qualifying target and, if it is still alive once the event has been
     * dispatched, applies a buff built from radius plus rangeBonus, 0.3 and a duration derived
     * from power.
     */
    private void applyRootBeam(Stage2 stage, Entity entity, float delta) {
        Position position = Positions.get(entity);
        float frontX = position.x + config.width / 2;
        Modifiers modifiers = ServiceLocator.get().getInstance(Modifiers.class);
        int len = targets.size();
        for (int i = 0; i < len; i++) {
            Entity bodyRef = targets.get(i);
            Position bodyp = Positions.get(bodyRef);
            if (frontX > bodyp.x) {
                if (config.effectName != null && !DebugFlags.noEffects) {
                    EffectFactory.spawn(stage, position.x, position.y, ServiceLocator.get().getInstance(ProfileManager.class).frameAnimations.get(config.effectName));
                }
                if (config.hitSound != null && soundEnabled) {
                    ServiceLocator.get().getInstance(MusicPlayer.class).playSfx(config.hitSound);
                }
                long dmgNow = BattleHelper.computeHit(bodyRef, power, team, stats);
                BattleHelper.play(dmgNow);
                BattleEvent event = BattleEvent.create(4);
                event.init(entity, bodyRef, dmgNow, upgraded ? 4 : 2);
                stage.getSystem(EventBus.class).dispatch(event);
                entity.destroy();
                // power 4 with durationBonus 0.5 gives 4; power 3 with no bonus gives 1.5,
                // truncated to 1.
                long lockDuration = (long)(power * (modifiers.durationBonus + 0.5f));
                if (Healths.get(bodyRef).isAlive()) {
                    BattleHelper.applyBuff(stage, bodyRef, Buffs.create(config.radius + modifiers.rangeBonus, 0.3f, lockDuration));
                }
                if (bodyRef != DebugFlags.hero) {
                    BattleHelper.finish(stage, bodyRef);
                }
                break;
            }
        }
    }
    /**
     * Hits the first qualifying target and, if it survives, applies the named buff_slowdown buff.
     */
    private void applySlowAura(Stage2 stage, Entity entity, float delta) {
        Position position = Positions.get(entity);
        float frontX = position.x + config.width / 2;
        Modifiers modifiers = ServiceLocator.get().getInstance(Modifiers.class);
        int len = targets.size();
        for (int i = 0; i < len; i++) {
            Entity bodyRef = targets.get(i);
            Position bodyp = Positions.get(bodyRef);
            if (frontX > bodyp.x) {
                if (config.effectName != null && !DebugFlags.noEffects) {
                    EffectFactory.spawn(stage, position.x, position.y, ServiceLocator.get().getInstance(ProfileManager.class).frameAnimations.get(config.effectName));
                }
                if (config.hitSound != null && soundEnabled) {
                    ServiceLocator.get().getInstance(MusicPlayer.class).playSfx(config.hitSound);
                }
                long dmgNow = BattleHelper.computeHit(bodyRef, power, team, stats);
                BattleHelper.play(dmgNow);

                BattleEvent event = BattleEvent.create(4);
                event.init(entity, bodyRef, dmgNow, upgraded ? 4 : 2);
                stage.getSystem(EventBus.class).dispatch(event);
                entity.destroy();

                if (Healths.get(bodyRef).isAlive()) {
                    Combatant eData = Assets.combatants.get(bodyRef);
                    // The second argument scales the target's own frameDelay: frameDelay 0.1,
                    // radius 50 and slowPercent 0.2 give 0.1 * 0.7 = 0.07.
                    BattleHelper.applyBuff(stage, bodyRef, Buffs.createNamed(modifiers.slowValue + 2.0f, eData.frameDelay * (config.radius / 100f + modifiers.slowPercent), "buff_slowdown"));
                }
                if (bodyRef != DebugFlags.hero) {
                    BattleHelper.finish(stage, bodyRef);
                }
                break;
            }
        }
    }

    /**
     * Hits the first qualifying target with event flag 1, then, for a living target without flag
     * 1, either pushes a timed move state or reapplies the PulseState it already has.
     */
    private void applyBurnBuff(Stage2 stage, Entity entity, float delta) {
        Position position = Positions.get(entity);
        float frontX = position.x + config.width / 2;
        Modifiers modifiers = ServiceLocator.get().getInstance(Modifiers.class);
        int len = targets.size();
        for (int i = 0; i < len; i++) {
            Entity bodyRef = targets.get(i);
            Position bodyp = Positions.get(bodyRef);
            if (frontX > bodyp.x) {
                if (config.effectName != null && !DebugFlags.noEffects) {
                    EffectFactory.spawn(stage, position.x, position.y, ServiceLocator.get().getInstance(ProfileManager.class).frameAnimations.get(config.effectName));
                }
                if (config.hitSound != null && soundEnabled) {
                    ServiceLocator.get().getInstance(MusicPlayer.class).playSfx(config.hitSound);
                }
                long dmgNow = BattleHelper.computeHit(bodyRef, power, team, stats);
                BattleHelper.play(dmgNow);
                BattleEvent event = BattleEvent.create(4);
                event.init(entity, bodyRef, dmgNow, upgraded ? 4 : 2);
                event.flag = 1;
                stage.getSystem(EventBus.class).dispatch(event);
                entity.destroy();

                if (Healths.get(bodyRef).isAlive()) {
                    Combatant eData = Assets.combatants.get(bodyRef);
                    if (!eData.hasFlag(1)) {
                        StateStack stack = Actions2.get(bodyRef);
                        PulseState pulse = (PulseState) stack.findState(PulseState.ID);
                        // With no PulseState on the stack a new timed state is pushed; with one,
                        // pulse.apply acts on it instead, so repeat hits do not stack extra
                        // states.
                        if (pulse == null) {
                            stack.push(PooledEffectFactory.createMoveTimed(30, 0.15f, modifiers.fadeBonus + 0.15f, Interpolation.pow2Out));
                        } else {
                            pulse.apply(bodyRef);
                        }
                    }
                }
                if (bodyRef != DebugFlags.hero) {
                    BattleHelper.finish(stage, bodyRef);
                }
                break;
            }
        }
    }

    /**
     * Hits the first qualifying target for a share of power set by radius, then gives a living
     * target a timed buff sized by the damage dealt.
     */
    private void applyLeechBeam(Stage2 stage, Entity entity, float delta) {
        Position position = Positions.get(entity);
        float frontX = position.x + config.width / 2;
        Modifiers modifiers = ServiceLocator.get().getInstance(Modifiers.class);
        int len = targets.size();
        for (int i = 0; i < len; i++) {
            Entity bodyRef = targets.get(i);
            Position bodyp = Positions.get(bodyRef);
            if (frontX > bodyp.x) {
                if (config.effectName != null && !DebugFlags.noEffects) {
                    EffectFactory.spawn(stage, position.x, position.y, ServiceLocator.get().getInstance(ProfileManager.class).frameAnimations.get(config.effectName));
                }
                if (config.hitSound != null && soundEnabled) {
                    ServiceLocator.get().getInstance(MusicPlayer.class).playSfx(config.hitSound);
                }
                // radius is integral here, so this is long arithmetic with truncation: power 7 and
                // radius 50 give 350 / 100 = 3.
                long dmgNow = BattleHelper.computeHit(bodyRef, power * config.radius / 100, team, stats);
                BattleHelper.play(dmgNow);
                BattleEvent event = BattleEvent.create(4);
                event.init(entity, bodyRef, dmgNow, upgraded ? 4 : 2);
                stage.getSystem(EventBus.class).dispatch(event);
                entity.destroy();
                if (Healths.get(bodyRef).isAlive()) {
                    BattleHelper.applyBuff(stage, bodyRef, Buffs.createTimed(2f, dmgNow));
                }
                break;
            }
        }
    }

    /**
     * For every same-team combatant whose x lies in the rectangle's span, spawns a barrier on it
     * and raises the barrier's health to the computed shield value.
     */
    private void applyShieldBarrier(Stage2 stage, Entity entity, float delta) {
        Position position = Positions.get(entity);
        EntityArray<Entity> combatantList = Assets.combatantList;
        Rectangle hitArea = area;
        hitArea.setSize(config.width, config.height);
        hitArea.setCenter(position.x, position.y);
        int len = combatantList.size();
        for (int i = 0; i < len; i++) {
            Entity bodyRef = combatantList.get(i);
            Combatant combatantp = Assets.combatants.get(bodyRef);
            Position bodyp = Positions.get(bodyRef);
            if (combatantp.side != team) continue;
            float hitx = bodyp.x;
            if ((hitx > hitArea.x && hitx < hitArea.x + hitArea.width)) {
                if (config.effectName != null && !DebugFlags.noEffects) {
                    EffectFactory.spawn(stage, hitx, bodyp.y, ServiceLocator.get().getInstance(ProfileManager.class).frameAnimations.get(config.effectName));
                }
                if (config.hitSound != null && soundEnabled) {
                    ServiceLocator.get().getInstance(MusicPlayer.class).playSfx(config.hitSound);
                }
                Modifiers modifiers = ServiceLocator.get().getInstance(Modifiers.class);
                // Shield = power * radius / 100 * (shieldBonus + 1): radius 50 gives half the power.
                long dmgNow = (long) (power * (config.radius / 100f) * (modifiers.shieldBonus + 1));
                // The barrier uses the protective decorator at 220 by 220.
                Entity barrier = BattleHelper.spawnBarrier(stage, bodyRef, ServiceLocator.get().getInstance(ProfileManager.class).decorators.getByName("protective"), 220, 220);
                Health healthp = Healths.get(barrier);
                // A barrier without a Health component gets one from the stage before its values
                // are set.
                if (healthp == null) {
                    healthp = stage.getComponent(Health.class);
                    barrier.add(healthp);
                }
                // update max health
                if (dmgNow > healthp.max) {
                    // The shield never adds to what is there: a barrier at max 300 and current 100
                    // with a shield of 200 keeps max 300 and ends at current 200, and one already
                    // at 250 is left unchanged.
                    healthp.max = dmgNow;
                }
                // raise current health up to the new amount
                if (healthp.current < dmgNow) {
                    healthp.current = Math.min(dmgNow, healthp.max);
                }
                // Shows the shield amount in green at the combatant's position.
                BattleHelper.showText(stage, bodyp.x, bodyp.y, dmgNow, Color.GREEN);
                entity.destroy();
            }
        }
        if (position.x < -100 && position.x > 1500) {
            entity.destroy();
        }
    }

    /**
     * Hits the first qualifying target, with a random push and the same hero rule as
     * applyRicochet; a target with flag 2 is handed to fireChain instead.
     */
    private void applyHealBuff(Stage2 stage, Entity entity, float delta) {
        Position position = Positions.get(entity);
        float frontX = position.x + config.width / 2;
        int len = targets.size();
        for (int i = 0; i < len; i++) {
            Entity bodyRef = targets.get(i);
            Position bodyp = Positions.get(bodyRef);
            if (frontX > bodyp.x) {
                Combatant combatant = Assets.combatants.get(bodyRef);
                if (combatant.hasFlag(2)) {
                    // The flag-2 branch returns at once, so no effect, sound or event from this
                    // method is produced for that target.
                    BattleHelper.fireChain(stage, config, bodyRef, position.x, position.y, team, power, upgraded);
                    entity.destroy();
                    return;
                }
                if (config.effectName != null && !DebugFlags.noEffects) {
                    EffectFactory.spawn(stage, position.x, position.y, ServiceLocator.get().getInstance(ProfileManager.class).frameAnimations.get(config.effectName));
                }
                if (config.hitSound != null && soundEnabled) {
                    ServiceLocator.get().getInstance(MusicPlayer.class).playSfx(config.hitSound);
                }

                // radius is read as a percentage chance: radius 25 gives a 25% push, and targets
                // with flag 1 are never pushed.
                if (MathUtils.randomBoolean(config.radius / 100f) && !combatant.hasFlag(1)) {
                    StateStack stack = Actions2.get(bodyRef);
                    // A new move is pushed only when no MOVE state is running, so pushes do not
                    // stack.
                    if (!stack.hasState(StateIds.MOVE)) {
                        stack.push(PooledEffectFactory.createMove(60f, 0.3f, Interpolation.pow2Out));
                    }
                }

                long dmgNow;
                int hitFlag;
                if (stats.activeTeam == team && bodyRef == DebugFlags.hero && DebugFlags.hero != null) {
                    dmgNow = power * stats.powerBonus;
                    hitFlag = 9;
                } else {
                    dmgNow = power;
                    hitFlag = upgraded ? 4 : 5;
                }
                BattleEvent event = BattleEvent.create(4);
                event.init(entity, bodyRef, dmgNow, hitFlag);
                stage.getSystem(EventBus.class).enqueue(event);
                entity.destroy();
                // Kind 4 calls the two-argument play with 5 and raw power instead of the computed
                // damage.
                if (config.kind == 4) {
                    BattleHelper.play(5, power);
                } else {
                    BattleHelper.play(dmgNow);
                }
                if (!combatant.hasFlag(1)) {
                    BattleHelper.finish(stage, bodyRef);
                }
                break;
            }
        }
    }

    /**
     * Damages every target the spell passes without destroying it, hitting each one at most once
     * per run.
     */
    private void markTargets(Stage2 stage, Entity entity, float delta) {
        Position position = Positions.get(entity);
        float frontX = position.x + config.width/2;
        Modifiers modifiers = ServiceLocator.get().getInstance(Modifiers.class);
        // Computed once per frame before the loop: power 100 with tickBonus 0 gives 150, which
        // computeHit then adjusts for each target.
        long dmgNow = (long) (power * 1.5f * (modifiers.tickBonus + 1));
        int len = targets.size();
        for (int i = 0; i < len; i++) {
            Entity bodyRef = targets.get(i);
            if (hitTargets.contains(bodyRef)) continue;
            Position bodyp = Positions.get(bodyRef);
            if (frontX > bodyp.x) {
                if (config.effectName != null && !DebugFlags.noEffects) {
                    EffectFactory.spawn(stage, position.x, position.y, ServiceLocator.get().getInstance(ProfileManager.class).frameAnimations.get(config.effectName));
                }
                if (config.hitSound != null && soundEnabled) {
                    ServiceLocator.get().getInstance(MusicPlayer.class).playSfx(config.hitSound);
                }
                long hitNow = BattleHelper.computeHit(bodyRef, dmgNow, team, stats);
                BattleHelper.play(hitNow);
                BattleEvent event = BattleEvent.create(4);
                event.init(entity, bodyRef, hitNow, upgraded ? 4 : 2);
                stage.getSystem(EventBus.class).enqueue(event);

                // Recording the target here is what stops it being hit again on later frames.
                hitTargets.add(bodyRef);
            }
        }
    }
    /**
     * Hits the first qualifying target, may spawn a soul beside it, and then always calls
     * BattleHelper.finish, the hero included.
     */
    private void applySoulDrain(Stage2 stage, Entity entity, float delta) {
        Position position = Positions.get(entity);
        float frontX = position.x + config.width / 2;
        int len = targets.size();
        for (int i = 0; i < len; i++) {
            Entity bodyRef = targets.get(i);
            Position bodyp = Positions.get(bodyRef);
            if (frontX > bodyp.x) {
                if (config.effectName != null && !DebugFlags.noEffects) {
                    EffectFactory.spawn(stage, position.x, position.y, ServiceLocator.get().getInstance(ProfileManager.class).frameAnimations.get(config.effectName));
                }
                if (config.hitSound != null && soundEnabled) {
                    ServiceLocator.get().getInstance(MusicPlayer.class).playSfx(config.hitSound);
                }
                long dmgNow = BattleHelper.computeHit(bodyRef, power, team, stats);
                BattleHelper.play(dmgNow);
                BattleEvent event = BattleEvent.create(4);
                event.init(entity, bodyRef, dmgNow, upgraded ? 4 : 2);
                stage.getSystem(EventBus.class).dispatch(event);
                entity.destroy();
                // at most one soul is spawned per team
                if (!DebugFlags.soulSpawned[team]) {
                    Combatant combatant = Assets.combatants.get(bodyRef);
                    if (combatant != null) {
                        ProfileManager pm = ServiceLocator.get().getInstance(ProfileManager.class);
                        AchievementData.CardData pet = pm.pets.get(11);
                        Modifiers modifiers = ServiceLocator.get().getInstance(Modifiers.class);
                        // The soul sits 60 units before the target at a fixed height of 146.
                        float soulX = bodyp.x - 60;
                        String soulName;
                        boolean owned;
                        // If the player owns pet entry 11, the soul takes the target's
                        // attackAnimation; otherwise a random name from that pet's list.
                        if (pm.player.isOwned(pet.id)) {
                            soulName = combatant.attackAnimation;
                            owned = true;
                        } else {
                            soulName = pet.names.random();
                            owned = false;
                        }
                        EffectFactory.spawnHat(stage, soulX, 146f,
                                116f, "pink_soul", soulName, team, 8f, power, owned, modifiers.soulModifier);
                        DebugFlags.soulSpawned[team] = true;
                    }
                }
                BattleHelper.finish(stage, bodyRef);
                break;
            }
        }
    }

    /**
     * Hits the first qualifying target, pushes it back unless a MOVE state is running, and deals
     * damage built from the player's gold rather than from power.
     */
    private void applyDrainPulse(Stage2 stage, Entity entity, float delta) {
        Position position = Positions.get(entity);
        float frontX = position.x + config.width / 2;
        // The base is 0 while DebugFlags.focus is null; otherwise gold 50, radius 2 and boost 1
        // give 50 * 3 = 150.
        long dmgNow = (DebugFlags.focus != null ? stats.getGold() : 0L) * (config.radius + stats.pulse.boost);
        int len = targets.size();
        for (int i = 0; i < len; i++) {
            Entity bodyRef = targets.get(i);
            Position bodyp = Positions.get(bodyRef);
            if (frontX > bodyp.x) {
                if (config.effectName != null && !DebugFlags.noEffects) {
                    EffectFactory.spawn(stage, position.x, position.y, ServiceLocator.get().getInstance(ProfileManager.class).frameAnimations.get(config.effectName));
                }
                if (config.hitSound != null && soundEnabled) {
                    ServiceLocator.get().getInstance(MusicPlayer.class).playSfx(config.hitSound);
                }
                StateStack stack = Actions2.get(bodyRef);
                if (!stack.hasState(StateIds.MOVE)) {
                    stack.push(PooledEffectFactory.createMove(80f, 0.3f, Interpolation.pow2Out));
                }
                // dmgNow is overwritten with computeHit's result, which then feeds play and the
                // event.
                dmgNow = BattleHelper.computeHit(bodyRef, dmgNow, team, stats);
                BattleHelper.play(dmgNow);
                BattleEvent event = BattleEvent.create(4);
                // Flag 4 is passed whether or not the spell is upgraded.
                event.init(entity, bodyRef, dmgNow, 4);
                stage.getSystem(EventBus.class).dispatch(event);
                entity.destroy();
                if (bodyRef != DebugFlags.hero) {
                    BattleHelper.finish(stage, bodyRef);
                }
                break;
            }
        }
    }

}
