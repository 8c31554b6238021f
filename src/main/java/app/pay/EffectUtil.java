package app.pay;

import app.battle.state.PlayerState2;
import app.codes.Assets;
import app.core.ServiceLocator;
import app.data.TriggerConfig;
import app.ecs.Stage2;
import app.event.BattleEvent;
import app.render.EventBus;

/**
 * Applies a magic card whose timer ran out (PlayerState2.addEffect).
 */
public class EffectUtil {

    /** Every monster takes one hit of the hero's damage (PlayerState2.computeFinalDamage, hit type 1). */
    public static void apply(Stage2 stage, TriggerConfig.Entry card) {
        PlayerState2 state = ServiceLocator.get().getInstance(PlayerState2.class);
        for (int i = 0; i < Assets.monsters.size(); i++) {
            BattleEvent event = BattleEvent.create(4);
            event.init(null, Assets.monsters.get(i), state.computeFinalDamage(), 1);
            stage.getSystem(EventBus.class).enqueue(event);
        }
    }
}
