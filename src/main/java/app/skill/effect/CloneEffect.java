/*
 * Makes the owner invisible for duration while locking its Combatant and activating its StunState,
 * then restores all three. draw sets the cooldown and lock, hides the skeleton, and spawns a
 * 1.5-second clone effect 20 units above the owner into the gp_spell group. It also plays the
 * clone sound. canRun rewrites the zero alpha each tick and, once elapsed passes duration,
 * unlocks, deactivates the stun and makes the skeleton opaque again. act and actWith do nothing.
 */
package app.skill.effect;

import app.actions.ActionBase;
import app.actions.IdGenerator;
import app.codes.Assets;
import app.codes.EffectFactory;
import app.codes.MusicPlayer;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.entity.Position;
import app.core.ServiceLocator;
import battle.component.AnimationPlayer;
import battle.component.Combatant;
import com.privodex.game.core.Mappers;

import app.battle.skill.StunState;

public class CloneEffect extends ActionBase {

    public static final int typeId = IdGenerator.next();

    public CloneEffect() {
        kind = typeId;
    }

    @Override
    public void draw(Stage2 stage, Entity o, float dt) {
        Combatant states = Assets.combatants.get(o);
        states.cooldown = duration;
        states.locked = true;

        // The lookup can yield null; the stun is only toggled when the owner has that state.
        StunState stunState = (StunState) Mappers.Actions2.get(o).findState(StunState.typeId);
        if (stunState != null) stunState.setActive(true);

        AnimationPlayer ap = Assets.animations.get(o);
        ap.skeleton.getColor().a = 0;

        elapsed = 0;
        Position pos = Mappers.Positions.get(o);
        Entity effect = EffectFactory.createTimed(stage, pos.x, pos.y + 20, "fx_clone", 1.5f);

        ServiceLocator.get().getInstance(MusicPlayer.class).playSfx("sfx_clone_hero.mp3");

        Assets.groupManager.add(effect, "gp_spell");
    }

    @Override
    public boolean canRun(Stage2 stage, Entity o, float dt) {
        elapsed += dt;
        AnimationPlayer ap = Assets.animations.get(o);
        // Rewritten every tick, so the skeleton stays hidden until the final tick sets alpha back
        // to 1.
        ap.skeleton.getColor().a = 0;
        if (elapsed > duration) {
            StunState stunState = (StunState) Mappers.Actions2.get(o).findState(StunState.typeId);
            if (stunState != null) stunState.setActive(false);
            Assets.combatants.get(o).locked = false;
            ap.skeleton.getColor().a = 1;
            return true;
        }
        return false;
    }

    @Override
    public void act(Stage2 stage, Entity o, float dt) {

    }

    @Override
    public void actWith(Stage2 stage, Entity o, ActionBase other) {

    }
}
