/*
 * Drives a combatant through AI behaviours. onStart caches the owner's Combatant, Position and
 * AnimationPlayer and rebuilds the behaviour list. Each onUpdate refreshes combatant.owner with
 * the found target, runs the behaviours in order until one reports true, and walks toward that
 * target unless locked. A halted instance or locked combatant skips the whole update. The slot
 * methods forward to the shared Attacker, and reset disposes the behaviours.
 */
package app.battle.skill;

import app.actions.IdGenerator;
import app.actions.ScriptedAction;
import app.ai.Attacker;
import app.ai.Behavior;
import app.ai.DetectElder;
import app.ai.ElderGuard;
import app.ai.Tracker;
import app.battle.state.PlayerState2;
import app.codes.Assets;
import app.data.SkillDataSet;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.entity.Position;
import app.core.ServiceLocator;
import b.f.a.a.match.MatchState;
import app.helper.BattleHelper;
import app.pay.Facing;
import app.render.SpriteSystem;
import com.esotericsoftware.spine.AnimationState.TrackEntry;
import battle.component.AnimationPlayer;
import battle.component.Combatant;
import com.badlogic.gdx.utils.Array;
import com.privodex.game.core.mappers.Positions;

/**
 * 剑士技能:
 * 执行AI行为进行移动和攻击
 */
public class SwordmanSkill extends ScriptedAction {

    public static final int TYPE = IdGenerator.next();

    public float range;
    public SkillDataSet.FeaturedPetInfo featuredPet;

    /**
     * These three are filled in onStart, so onUpdate and moveTowardTarget require onStart to have
     * run first.
     */
    private Combatant combatant;
    private Position position;
    private AnimationPlayer animator;
    private ElderGuard elderGuard;
    private Tracker tracker;
    private Attacker attacker;
    private DetectElder detectElder;
    private Array<Behavior> behaviors;
    /**
     * locked stops only the walking step, while halted stops behaviours and movement; onStart
     * clears both.
     */
    private boolean locked;
    private boolean halted;

    public SwordmanSkill() {
        id = TYPE;
        behaviors = new Array<Behavior>();
        elderGuard = new ElderGuard();
        tracker = new Tracker();
        attacker = new Attacker();
        detectElder = new DetectElder();
    }

    public boolean isReady(int slotId) {
        return attacker.isReady(slotId);
    }

    public void consume(int slotId) {
        attacker.consume(slotId);
    }

    public int readyCount() {
        return attacker.readyCount();
    }

    public void resetAttacker() {
        attacker.clear();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setHalted(boolean halted) {
        this.halted = halted;
    }

    @Override
    protected void onStart(Stage2 stage, SpriteSystem assets, Entity owner, float dt) {
        halted = false;
        locked = false;
        combatant = Assets.combatants.get(owner);
        position = Positions.get(owner);
        animator = Assets.animations.get(owner);
        setupBehaviors();
        for (int i = 0; i < behaviors.size; i++) {
            behaviors.get(i).start(owner);
        }
    }

    @Override
    public void onUpdate(Stage2 stage, SpriteSystem assets, Entity owner, float dt) {
        if (halted || combatant.locked) return;

        // 更新 owner 引用
        combatant.owner = BattleHelper.findOwner(owner);

        // 依次执行行为，直到某个行为返回 true
        int n = behaviors.size;
        // The loop body is empty: update runs inside the condition, so a behaviour that returns
        // true stops the later ones for this frame.
        for (int i = 0; i < n && !behaviors.get(i).update(stage, dt); i++);

        if (!locked) {
            moveTowardTarget(stage, owner);
        }
    }

    public void clearAttacker() {
        attacker.clear();
    }

    public void moveTowardTarget(Stage2 stage, Entity owner) {
        Entity target = combatant.owner;
        MatchState matchState = ServiceLocator.get().getInstance(MatchState.class);
        // A positive comboCount selects "run" and is also added to the walking speed below.
        String animName = (matchState.comboCount > 0) ? "run" : "move";
        float startX = position.x;

        // A target with id −1 is treated like no target, and the entity walks right.
        if (target != null && target.id != -1) {
            Position targetPos = Positions.get(target);
            AnimationPlayer targetAnim = Assets.animations.get(target);
            boolean faceLeft = (targetPos.x < position.x);

            // Facing is set only when it differs.
            if (animator.facingLeft != faceLeft) {
                Facing.setLeft(owner, faceLeft);
            }

            float space = Math.abs(position.x - targetPos.x);
            if (faceLeft) {
                // The entity moves only while the gap is at least the two half-widths (half of
                // each trackTime). With widths 80 and 60, walking stops once the gap drops below
                // 70.
                if (space >= targetAnim.trackTime / 2 + animator.trackTime / 2) {
                    // Speed is frameDelay + resistBonus + comboCount, clamped at 0 and multiplied
                    // by stage.delta. The new x is capped at range in either direction.
                    position.x = Math.min(range,
                            position.x - Math.max(0, combatant.frameDelay + combatant.resistBonus + matchState.comboCount) * stage.delta);
                }
            } else {
                if (space >= targetAnim.trackTime / 2 + animator.trackTime / 2) {
                    position.x = Math.min(range,
                            position.x + Math.max(0, combatant.frameDelay + combatant.resistBonus + matchState.comboCount) * stage.delta);
                }
            }
        } else {
            position.x = Math.min(range,
                    position.x + Math.max(0, combatant.frameDelay + combatant.resistBonus + matchState.comboCount) * stage.delta);
            if (animator.facingLeft) {
                Facing.setLeft(owner, false);
            }
        }

        // 根据移动状态播放动画
        TrackEntry track = animator.getTrack(0);
        // Any change of x during this call counts as moving. The animation is restarted only when
        // track 0's toString differs from the wanted name, so a running loop is not restarted
        // every frame.
        if (startX != position.x) {
            if (track == null || !track.toString().equals(animName)) {
                animator.playAnimation(0, animName, true, 2f);
            }
        } else {
            if (track == null || !track.toString().equals("idle")) {
                animator.queueAnimation(0, "idle", true);
            }
        }
    }

    @Override
    public void reset() {
        super.reset();
        disposeBehaviors();
    }

    private void disposeBehaviors() {
        if (behaviors != null) {
            int n = behaviors.size;
            for (int i = 0; i < n; i++) {
                behaviors.get(i).dispose();
            }
            behaviors.clear();
        }
    }

    /**
     * Called at each onStart: it disposes the previous behaviours, then re-adds the same four
     * reused instances after deciding which are disabled.
     */
    private void setupBehaviors() {
        disposeBehaviors();
        MatchState matchState = ServiceLocator.get().getInstance(MatchState.class);
        PlayerState2 playerState = ServiceLocator.get().getInstance(PlayerState2.class);

        // elderGuard is enabled only when match flag 32 is set and elderState is 4; detectElder
        // likewise needs flag 64 and elderState 5.
        elderGuard.setDisabled(!matchState.hasFlag(32)
                || playerState.elderState != 4);

        detectElder.setDisabled(!matchState.hasFlag(64)
                || playerState.elderState != 5);
        System.out.println("swordmanDetectElder.isDisabled=" + detectElder.isDisabled());

        // 行为执行顺序: 检测 → 守护 → 追踪 → 攻击
        behaviors.add(detectElder);
        behaviors.add(elderGuard);
        behaviors.add(tracker);
        behaviors.add(attacker);
    }
}
