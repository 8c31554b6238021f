/*
 * Performs a dash: a 0.3 s wind-up, then a pow3Out move from the owner's position to
 * targetX/targetY over duration seconds. On arrival it may enqueue damage against the combatant's
 * owner reference and push overlapping entities in the combatant's side lane past the target
 * point. It then clears pushback, sets side to restoreValue and calls run. Level 3 and up leaves
 * shadow afterimages, and level 4 adds a particle trail.
 */
package app.battle.skill;

import app.actions.IdGenerator;
import app.actions.ScriptedAction;
import app.codes.Assets;
import app.codes.EffectFactory;
import app.codes.MusicPlayer;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.ecs.utils.EntityArray;
import app.entity.Position;
import app.event.BattleEvent;
import app.core.ServiceLocator;
import app.helper.BattleHelper;
import app.pay.Payment;
import app.render.EventBus;
import app.render.SpriteSystem;
import com.esotericsoftware.spine.AnimationState.TrackEntry;
import battle.component.AnimationPlayer;
import battle.component.Combatant;
import battle.component.EmptyComponent;
import com.badlogic.gdx.math.Interpolation;
import com.privodex.game.core.mappers.Bodies;
import com.privodex.game.core.mappers.Positions;

/**
 * 冲刺攻击:
 * 快速移动至目标位置，到达后造成伤害
 * 阶段: 预备(0.3s) → 冲刺(duration)
 */
public class RushAttack extends ScriptedAction {

    public static final int TYPE = IdGenerator.next();

    public float targetX;
    public float targetY;
    public float duration;
    public long damage;
    public int level;
    public int restoreValue;

    /**
     * Captured from the owner's Position in onStart, so the dash starts where the entity stood
     * when the action began.
     */
    private float startX, startY;
    private float elapsed;
    private float shadowTimer;
    private int state;
    private AnimationPlayer animation;

    static final int STATE_WINDUP = 1;
    static final int STATE_RUSH = 2;

    public RushAttack() { id = TYPE; }

    @Override
    protected void onStart(Stage2 stage, SpriteSystem assets, Entity owner, float dt) {
        Position pos = Positions.get(owner);
        animation = Assets.animations.get(owner);

        state = STATE_WINDUP;
        elapsed = 0;
        shadowTimer = 0;
        startX = pos.x;
        startY = pos.y;

        // Facing is decided once from start and target; when they are equal the entity faces
        // right.
        animation.facingLeft = startX > targetX;
        BattleHelper.startAnimation(owner, "attack_rush", false, false, 1f);

        // 设置 Track 1 的结束时间
        TrackEntry track = animation.getTrack(1);
        if (track != null) {
            // Track 1 is set to end after duration plus the 0.3 s wind-up, so it spans both
            // phases. This is skipped if startAnimation left nothing on track 1.
            track.setTrackEnd(duration + 0.3f);
        }

        Combatant combatant = Assets.combatants.get(owner);
        combatant.setPushback(20f);
    }

    @Override
    public void onUpdate(Stage2 stage, SpriteSystem assets, Entity owner, float dt) {
        elapsed += dt;

        switch (state) {
            case STATE_WINDUP:
                // 预备阶段结束后开始冲刺
                if (elapsed > 0.3f) {
                    // Resetting elapsed makes the rush phase's t start at 0; any time past 0.3 s
                    // in this frame is dropped.
                    elapsed = 0;
                    state = STATE_RUSH;
                    ServiceLocator.get().getInstance(app.core.EventBus.class).post(1021, 0.5f);
                    ServiceLocator.get().getInstance(MusicPlayer.class).playSfx("sfx_swordman_spurt.mp3");
                }
                break;

            case STATE_RUSH:
                float t = elapsed / duration;
                Position pos = Positions.get(owner);

                // 高等级残影尾迹效果
                if (level >= 3) {
                    shadowTimer += dt;
                    // Shadows spawn every 0.03 s of rush time with the leftover carried over, at
                    // most one per frame, so a 0.2 s rush yields about six.
                    if (shadowTimer > 0.03f) {
                        shadowTimer -= 0.03f;
                        Entity shadow = EffectFactory.spawn(stage, pos.x, pos.y, "sprite_swordman_shadow_blue",
                                160, 137, 34, 0.1f, 0.1f, Interpolation.pow3Out);
                        shadow.add(stage.getComponent(EmptyComponent.class));
                        Bodies.get(shadow).flipX = animation.facingLeft;
                        Bodies.get(shadow).alpha = 0.7f;
                        Assets.groupManager.add(shadow, "gp_spell");

                        if (level >= 4) {
                            EffectFactory.spawn(stage, pos.x, pos.y,
                                    "particles/papaw/tail1.p", "particles/papaw/", true);
                        }
                    }
                }

                if (t < 1f) {
                    // pow3Out decelerates: at t = 0.5 the entity is already 87.5% of the way
                    // there.
                    float p = Interpolation.pow3Out.apply(t);
                    pos.x = startX + (targetX - startX) * p;
                    pos.y = startY + (targetY - startY) * p;
                } else {
                    // 到达目标
                    pos.x = targetX;
                    pos.y = targetY;

                    // Damage is sent only when it is positive and Payment.canAfford accepts the
                    // owner. The event's target is the combatant's owner field, not a lane entity.
                    if (damage > 0 && Payment.canAfford(owner)) {
                        BattleEvent event = BattleEvent.create(4);
                        event.init(owner, Assets.combatants.get(owner).owner, damage, 4);
                        stage.getSystem(EventBus.class).enqueue(event);
                    }

                    // 推开冲刺路径上的实体
                    Combatant combatant = Assets.combatants.get(owner);
                    EntityArray<Entity> allies = BattleHelper.entitiesInLane(combatant.side);
                    float leftX = Math.min(startX, targetX);
                    float rightX = Math.max(startX, targetX);
                    int n = allies.size();
                    for (int i = 0; i < n; i++) {
                        Entity ally = allies.get(i);
                        Position allyPos = Positions.get(ally);
                        AnimationPlayer allyAnim = Assets.animations.get(ally);

                        // An entity's horizontal extent is taken as x plus or minus half its
                        // trackTime. It is pushed if either edge lies within the dash span [leftX,
                        // rightX].
                        float alLeft = allyPos.x - allyAnim.trackTime / 2;
                        float alRight = allyPos.x + allyAnim.trackTime / 2;

                        if ((alLeft >= leftX && alLeft <= rightX)
                                || (alRight >= leftX && alRight <= rightX)) {
                            if (animation.facingLeft) {
                                // Facing left, the entity goes past the dasher's half-width plus
                                // its own half-width plus 20, but never below x 180. For example,
                                // target 500 with widths 100 and 60 gives 500 − 50 − 30 − 20 =
                                // 400. The right-facing case uses a 50 margin.
                                allyPos.x = Math.max(
                                        targetX - animation.trackTime / 2 - allyAnim.trackTime / 2 - 20f,
                                        180f);
                            } else {
                                allyPos.x = Math.max(
                                        targetX + animation.trackTime / 2 + allyAnim.trackTime / 2 + 50f,
                                        180f);
                            }
                        }
                    }

                    combatant.setPushback(0);
                    // side is overwritten only after the push, because the push reads
                    // combatant.side to choose the lane.
                    combatant.side = restoreValue;

                    run(stage, assets, owner, dt);
                }
                break;
        }
    }
}
