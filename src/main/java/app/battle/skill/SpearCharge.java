/*
 * Performs a three-phase charge with a pet chosen by level. The entity first arcs from its start
 * position to (targetX, targetY) over 1 s, then wobbles in place for 1 s. Finally it hides itself
 * and spawns a skeleton-animated bomb at the target point, built from the pet's card data. The
 * bomb moves along x by chargeSpeed each second and hits each target once as it passes, enqueuing
 * a BattleEvent with power scaled by the card multiplier. hitList and the bomb are shared between
 * phases and cleared by releaseBomb.
 */
package app.battle.skill;

import app.helper.BattleHelper;
import app.actions.IdGenerator;
import app.actions.ScriptedAction;
import app.codes.Assets;
import app.codes.EffectFactory;
import app.codes.ProfileManager;
import app.codes.SkeletonCache;
import app.data.AchievementData;
import app.data.ResConfig;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.ecs.utils.EntityArray;
import app.entity.Position;
import app.entity.SpriteStyle;
import app.pay.AnimationPlayer;
import app.render.EventBus;
import app.render.SpriteSystem;
import app.core.ServiceLocator;
import app.event.BattleEvent;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.privodex.game.core.WorldBounds;
import com.privodex.game.core.mappers.Bodies;
import com.privodex.game.core.mappers.Positions;

public class SpearCharge extends ScriptedAction {
    static final int PHASE_SLIDE = 1;
    static final int PHASE_SHAKE = 2;
    static final int PHASE_CHARGE = 3;
    public static final int typeId = IdGenerator.next();
    public int level;
    public float targetX;
    public float targetY;
    public long power;
    public EntityArray<Entity> targets;
    float startX;
    float startY;
    /**
     * Targets already hit during this charge; contains with identity comparison keeps each target
     * to one hit, and releaseBomb empties it.
     */
    Array<Entity> hitList = new Array<>();
    float elapsed;
    float chargeSpeed;
    int phase;
    /**
     * Charge entity owned by this action, created at the end of the shake phase.
     */
    Entity bomb;

    public SpearCharge() {
        id = typeId;
    }

    private void releaseBomb() {
        if (bomb != null) {
            bomb.destroy();
            bomb = null;
        }
        hitList.clear();
    }

    @Override
    protected void onStart(Stage2 stage, SpriteSystem system, Entity self, float delta) {
        phase = PHASE_SLIDE;
        Position style = Positions.get(self);
        startX = style.x;
        startY = style.y;
        // Clears the sprite's vertical offset so the arc starts from the plain position.
        Bodies.get(self).offsetY = 0.0f;
        releaseBomb();
        elapsed = 0.0f;
    }

    @Override
    public void onUpdate(Stage2 stage, SpriteSystem system, Entity self, float delta) {
        elapsed += delta;
        Position place = Positions.get(self);
        float e;
        switch (phase) {
            case PHASE_SLIDE:
                // Dividing by 1 makes the slide and shake phases last one second each.
                e = elapsed / 1f;
                if (e < 1.0f) {
                    e = Interpolation.pow2Out.apply(e);
                    place.x = startX + (targetX - startX) * e;
                    // pow2Out moves fast then slows, and sin(π·e)·200 adds a hump; e.g. raw 0.5
                    // eases to 0.75, giving about 141 above the straight line.
                    place.y = startY + (targetY - startY) * e + MathUtils.sin(3.1415927f * e) * 200.0f;
                    return;
                }
                // The final frame snaps exactly onto the target point.
                place.x = targetX;
                place.y = targetY;
                phase = PHASE_SHAKE;
                elapsed = 0.0f;
                return;
            case PHASE_SHAKE:
                e = elapsed / 1f;
                SpriteStyle t = Bodies.get(self);
                if (e < 1.0f) {
                    // Rotation oscillates within ±30 degrees through two cycles, and pow2In makes
                    // the swings quicken toward the end.
                    t.rotation = MathUtils.sin(Interpolation.pow2In.apply(e) * 6.2831855f * 2.0f) * 30.0f;
                    return;
                }
                t.rotation = 0.0f;
                // Also empties hitList before a new charge begins.
                releaseBomb();
                ProfileManager pm = ServiceLocator.get().getInstance(ProfileManager.class);
                AchievementData.CardData data = pm.pets.get(level);
                AchievementData.CardRef cardRef = data.getRef();
                // When getRef gives null, the card's first ref is used instead.
                if (cardRef == null) {
                    cardRef = data.refs.get(0);
                }
                ResConfig.AssetDef asset = pm.res.getAsset(cardRef.assetId);
                bomb = EffectFactory.create(stage, targetX, targetY, asset.spriteName, "move", asset.width, asset.height);
                // The skeleton is attached before its root bone, time scale and layer are set
                // below.
                ServiceLocator.get().getInstance(SkeletonCache.class).attachSkeleton(stage, bomb);
                battle.component.AnimationPlayer anime = Assets.animations.get(bomb);
                anime.skeleton.getRootBone().setScale(0.5f);
                anime.state.setTimeScale(3.0f);
                anime.layer = battle.component.AnimationPlayer.Layer.BACKGROUND;
                phase = PHASE_CHARGE;
                // e.g. card speed 300 gives 600 units per second along x.
                chargeSpeed = cardRef.speed * 2;
                // The product is cast to long after multiplying, so a fractional multiplier such
                // as 1.5 still scales power.
                power = (long) (power * data.multiplier);
                // The entity itself is hidden; the bomb carries the visuals from here on.
                t.alpha = 0.0f;
                return;
            case PHASE_CHARGE:
                Position position = Positions.get(bomb);
                position.x += chargeSpeed * delta;
                EventBus bus = stage.getSystem(EventBus.class);
                int length = targets.size();
                for (int i = 0; i < length; i++) {
                    Entity entity = targets.get(i);
                    if (!hitList.contains(entity, true)) {
                        Position s = Positions.get(entity);
                        battle.component.AnimationPlayer anim = Assets.animations.get(entity);
                        // A target counts as hit once the bomb's x passes the target's x minus
                        // half its animation trackTime.
                        if (s.x - anim.trackTime / 2.0f < position.x) {
                            EffectFactory.create(stage, s.x, s.y, "barlong_explode");
                            hitList.add(entity);
                            BattleEvent evt = BattleEvent.create(4);
                            evt.init(self, entity, power, 2);
                            bus.enqueue(evt);
                            // Called once per hit with the scaled power, alongside the queued
                            // event.
                            BattleHelper.play(power);
                        }
                    }
                }
                // Self ends once the bomb is 100 past WorldBounds.WIDTH; reset releases the bomb.
                if (position.x > WorldBounds.WIDTH + 100) {
                    self.destroy();
                    return;
                }
                return;
            default:
        }
    }

    @Override
    public void reset() {
        super.reset();
        releaseBomb();
    }
}
