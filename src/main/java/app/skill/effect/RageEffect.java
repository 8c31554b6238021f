/*
 * Timed rage buff that keeps an icon attached to the owner's ChildLayout and raises the owner's
 * Combatant bonuses while it runs. draw creates and attaches the icon. canRun applies the bonuses
 * each tick until elapsed passes duration, and act detaches and destroys the icon.
 */
package app.skill.effect;

import app.actions.ActionBase;
import app.actions.IdGenerator;
import app.codes.Assets;
import app.codes.EffectFactory;
import app.ecs.Entity;
import app.ecs.Stage2;
import battle.component.Combatant;
import com.privodex.game.core.Mappers;

public class RageEffect extends ActionBase {

    public static final int typeId = IdGenerator.next();

    public float critBonus;
    public float attackBonus;
    public float speedBonus;

    private Entity rageEffect;

    public RageEffect() {
        kind = typeId;
    }

    @Override
    public void act(Stage2 stage, Entity o, float dt) {
        Mappers.Cooldowns.get(o).detach(rageEffect);
        rageEffect.destroy();
    }

    @Override
    public void draw(Stage2 stage, Entity o, float dt) {
        clearState();
        elapsed = 0;
        rageEffect = EffectFactory.create(stage, -1000, -1000, "fx_rage", 32, 32, 34);
        Mappers.Cooldowns.get(o).attach(rageEffect);
    }

    @Override
    public boolean canRun(Stage2 stage, Entity o, float dt) {
        elapsed += dt;

        Combatant combatant = Assets.combatants.get(o);
        combatant.statBonus += critBonus;
        combatant.resistBonus += attackBonus;
        // Only this bonus is scaled by dt, so its total tracks elapsed time, while the two above
        // are added per call.
        combatant.evadeBonus += speedBonus * dt;
        return elapsed > duration;
    }

    @Override
    public void reset() {
        super.reset();
        clearState();
    }

    @Override
    public void actWith(Stage2 stage, Entity o, ActionBase other) {
        // Restarts the countdown so a reapplication runs a full duration again.
        elapsed = 0;
    }

    private void clearState() {

    }
}
