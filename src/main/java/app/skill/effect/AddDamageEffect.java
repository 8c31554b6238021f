/*
 * Timed buff action that adds fixed bonuses to the owner's Combatant on every tick and keeps an
 * icon entity attached to the owner's ChildLayout. draw creates and attaches the icon and zeroes
 * the timer. canRun accumulates time and applies the bonuses until elapsed passes duration. act
 * detaches and destroys the icon, so it needs a prior draw.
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

public class AddDamageEffect extends ActionBase {

    public static final int typeId = IdGenerator.next();

    public float critBonus;
    public float attackBonus;

    private Entity addDamageEffect;

    public AddDamageEffect() {
        kind = typeId;
    }

    @Override
    public void act(Stage2 stage, Entity o, float dt) {
        Mappers.Cooldowns.get(o).detach(addDamageEffect);
        addDamageEffect.destroy();
    }

    @Override
    public void draw(Stage2 stage, Entity o, float dt) {
        clearState();
        elapsed = 0;
        addDamageEffect = EffectFactory.create(stage, -1000, -1000, "buff_add_dmg", 32, 32, 34);
        Mappers.Cooldowns.get(o).attach(addDamageEffect);
    }

    @Override
    public boolean canRun(Stage2 stage, Entity o, float dt) {
        elapsed += dt;
        Combatant combatant = Assets.combatants.get(o);
        // Both bonuses are added once per call rather than scaled by dt, so the total added grows
        // with the number of ticks.
        combatant.statBonus += critBonus;
        combatant.resistBonus += attackBonus;
        return elapsed > duration;
    }

    @Override
    public void reset() {
        super.reset();
        clearState();
    }

    @Override
    public void actWith(Stage2 stage, Entity o, ActionBase other) {
        // Restarts the countdown so a reapplied buff runs a full duration again.
        elapsed = 0;
    }

    private void clearState() {

    }
}
