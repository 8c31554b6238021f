/*
 * Scripted battle action that turns its entity to face left on the fight-line monster layer when
 * it starts. While monsters remain, it replays the entity's "skill" animation about once per
 * second and refreshes the monster list. Once more than duration seconds have passed, it destroys
 * the entity.
 */
package app.codes;

import app.actions.IdGenerator;
import app.actions.ScriptedAction;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.helper.BattleHelper;
import app.render.SpriteSystem;
import app.util.DrawableUtils;
import battle.component.AnimationPlayer;

public class FightLineSkill extends ScriptedAction {

    public static final int SKILL_TYPE = IdGenerator.next();
    /**
     * Lifetime in seconds; the constructor never sets it, so set it before the action starts. Left
     * at 0, the entity is destroyed on its first update with a positive dt.
     */
    public float duration;
    private float elapsed;
    private float tick;

    public FightLineSkill() {
        id = SKILL_TYPE;
    }

    @Override
    protected void onStart(Stage2 stage, SpriteSystem spriteSystem, Entity me, float dt) {
        AnimationPlayer player = Assets.animations.get(me);
        elapsed = 0;
        tick = 0;
        player.facingLeft = true;
        player.layer = AnimationPlayer.Layer.FIGHTLINE_TOP_MONSTER;
    }

    @Override
    public void onUpdate(Stage2 stage, SpriteSystem spriteSystem, Entity me, float dt) {
        elapsed += dt;
        tick += dt;

        // once per second, while monsters remain
        if (tick > 1) {
            // Tick is reset to zero rather than reduced by one, so any overshoot is dropped. With
            // a dt of 0.3, tick reaches 1.2 on the fourth frame, and the next firing again needs
            // four more frames.
            tick = 0;
            if (Assets.monsters.size() > 0) {
                BattleHelper.startAnimation(me, "skill", false, false, 2f);
                DrawableUtils.refresh(Assets.monsters);
            }
        }
        if (elapsed > duration) {
            me.destroy();
        }
    }
}
