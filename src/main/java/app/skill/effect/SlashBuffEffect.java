/*
 * Timed debuff that attaches a named icon to the owner, lowers the Combatant statBonus by
 * bonusRate each tick and tints the skeleton blue until it ends. draw creates the icon from
 * effectName and attaches it to the owner's ChildLayout. canRun applies the penalty and the tint,
 * restoring white once elapsed passes duration. act detaches and destroys the icon.
 */
package app.skill.effect;

import app.actions.ActionBase;
import app.actions.IdGenerator;
import app.codes.Assets;
import app.codes.EffectFactory;
import app.ecs.Entity;
import app.ecs.Stage2;
import battle.component.AnimationPlayer;
import battle.component.Combatant;
import com.privodex.game.core.Mappers;

import com.badlogic.gdx.graphics.Color;

public class SlashBuffEffect extends ActionBase {

    public static final int typeId = IdGenerator.next();

    public float bonusRate;
    public String effectName;

    private Entity effect;

    public SlashBuffEffect() {
        kind = typeId;
    }

    @Override
    public void act(Stage2 stage, Entity o, float dt) {
        Mappers.Cooldowns.get(o).detach(effect);
        effect.destroy();
    }

    @Override
    public void draw(Stage2 stage, Entity o, float dt) {
        elapsed = 0;
        effect = EffectFactory.create(stage, -1000, -1000, effectName, 32, 32, 34);
        Mappers.Cooldowns.get(o).attach(effect);
    }

    @Override
    public boolean canRun(Stage2 stage, Entity o, float dt) {
        elapsed += dt;

        AnimationPlayer animationPlayer = Assets.animations.get(o);
        Combatant combatant = Assets.combatants.get(o);
        combatant.statBonus += (-bonusRate);
        // Reapplied every tick so the blue tint holds for the whole duration; the final tick
        // resets it to white.
        animationPlayer.skeleton.getColor().set(0.3f, 0.3f, 1f, 1f);
        if (elapsed > duration) {
            animationPlayer.skeleton.setColor(Color.WHITE);
            return true;
        }
        return false;
    }

    @Override
    public void reset() {
        super.reset();
        clearState();
    }

    @Override
    public void actWith(Stage2 stage, Entity o, ActionBase other) {
        // Restarts the countdown so a reapplied debuff runs a full duration again.
        elapsed = 0;
    }

    private void clearState() {
    }
}
