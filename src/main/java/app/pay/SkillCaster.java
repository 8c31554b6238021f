package app.pay;

import app.battle.state.PlayerState2;
import app.codes.Assets;
import app.codes.DebugFlags;
import app.core.ServiceLocator;
import app.data.AttackSkillConfig;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.ecs.utils.EntityArray;
import app.event.BattleEvent;
import app.helper.BattleHelper;
import app.render.EventBus;
import battle.component.Combatant;

/**
 * Casts a unit's attack skill once its charge is full.
 */
public class SkillCaster {

    /**
     * The unit plays its attack animation and strikes every monster of its fight line with a critical hit: the hero
     * with PlayerState2.computeDamage, another unit with its Combatant.rollCritDamage (hit type 2).
     */
    public static void cast(Stage2 stage, Entity owner, AttackSkillConfig.Entry skill) {
        Combatant combatant = Assets.combatants.get(owner);
        BattleHelper.startAnimation(owner, combatant.attackAnimation, false, true, 1f);
        EntityArray<Entity> targets = BattleHelper.entitiesInLane(combatant.side);
        for (int i = 0; i < targets.size(); i++) {
            long damage = owner == DebugFlags.hero
                    ? ServiceLocator.get().getInstance(PlayerState2.class).computeDamage()
                    : (long) combatant.rollCritDamage();
            BattleEvent event = BattleEvent.create(4);
            event.init(owner, targets.get(i), damage, 2);
            stage.getSystem(EventBus.class).enqueue(event);
        }
    }
}
