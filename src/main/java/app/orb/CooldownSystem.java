/*
 * Decrements the cooldown of each entity with a charge component once per interval (1f passed to
 * the base constructor), with no lower bound.
 */
package app.orb;

import app.codes.Assets;
import battle.component.ChargeComponent;
import app.ecs.Entity;
import engine.Family;
import engine.system.IntervalSystem;

public class CooldownSystem extends IntervalSystem
{
    public CooldownSystem()
    {
        super(Family.all(ChargeComponent.class), 1f);
    }

    @Override
    protected void processEntity(Entity entity)
    {
        var data = Assets.charges.get(entity);
        data.cooldown--;
    }
}
