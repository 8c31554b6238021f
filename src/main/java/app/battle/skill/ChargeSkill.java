/*
 * Runs a wind-up and then fires a configured attack. onStart resets the timer and loops the
 * "prepare" animation. onUpdate adds frame time and, once it passes prepareTime, calls run and
 * casts the profile's attackSkills entry at slotIndex. trigger restarts the wind-up, and onRun
 * switches the owner back to a looping "idle" animation.
 */
package app.battle.skill;

import app.actions.IdGenerator;
import app.actions.ScriptedAction;
import app.codes.ProfileManager;
import app.data.AttackSkillConfig;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.core.ServiceLocator;
import app.helper.BattleHelper;
import app.pay.SkillCaster;
import app.render.SpriteSystem;

/**
 * 蓄力技能:
 * 先播放蓄力动画，蓄力结束后释放配置的技能
 */
public class ChargeSkill extends ScriptedAction {

    public static final int TYPE = IdGenerator.next();

    public int slotIndex;
    public float prepareTime;

    /**
     * Seconds since onStart or the last trigger. The test is strictly greater, so with prepareTime
     * 1.0 and 0.25 s frames the cast happens on the fifth frame (1.25), not the fourth (1.0).
     */
    private float elapsed;

    public ChargeSkill() { id = TYPE; }

    /** A hit during the wind-up (lightning): the charge starts over. */
    public void trigger() { elapsed = 0; }

    @Override
    public void onRun(Stage2 stage, SpriteSystem assets, Entity owner, float dt) {
        super.onRun(stage, assets, owner, dt);
        BattleHelper.playAnimation(owner, "idle", 0, true);
    }

    @Override
    protected void onStart(Stage2 stage, SpriteSystem assets, Entity owner, float dt) {
        elapsed = 0;
        BattleHelper.playAnimation(owner, "prepare", 0, true);
    }

    @Override
    public void onUpdate(Stage2 stage, SpriteSystem assets, Entity owner, float dt) {
        elapsed += dt;
        if (elapsed > prepareTime) {
            // 蓄力结束，释放技能
            run(stage, assets, owner, dt);

            AttackSkillConfig.Entry entry = ServiceLocator.get()
                    .getInstance(ProfileManager.class).attackSkills.get(slotIndex);
            // A slot with no configured entry still reaches run but casts nothing.
            if (entry != null) {
                SkillCaster.cast(stage, owner, entry);
            }
        }
    }
}
