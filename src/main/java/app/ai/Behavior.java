package app.ai;

import app.codes.Assets;
import app.ecs.Entity;
import app.ecs.Stage2;
import battle.component.Combatant;
import com.privodex.game.core.Mappers;

/**
 * One step of a unit's AI chain (the swordman's): update answers true when it handled the frame, so the behaviors
 * after it wait. A disabled behavior passes.
 */
public abstract class Behavior {

    protected Entity owner;
    private boolean disabled;

    public void start(Entity owner) {
        this.owner = owner;
    }

    public boolean update(Stage2 stage, float delta) {
        return !disabled && act(stage, delta);
    }

    protected abstract boolean act(Stage2 stage, float delta);

    public void dispose() {
        owner = null;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public boolean isDisabled() {
        return disabled;
    }

    protected Combatant combatant() {
        return Assets.combatants.get(owner);
    }

    /** True when target stands within the two bodies' half-widths of the owner. */
    protected boolean inReach(Entity target) {
        float gap = Math.abs(Mappers.Positions.get(owner).x - Mappers.Positions.get(target).x);
        return gap < Assets.animations.get(owner).trackTime / 2 + Assets.animations.get(target).trackTime / 2;
    }
}
