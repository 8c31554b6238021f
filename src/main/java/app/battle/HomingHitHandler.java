package app.battle;

import app.battle.event.HomingHitEvent;
import app.codes.Assets;
import app.components.ComponentHolder;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.entity.Position;
import app.event.BattleEvent;
import app.render.EventBus;
import com.privodex.game.core.Mappers;

/**
 * A projectile arrived: its target takes value (hit type 2); with a range, every monster within range of the point
 * does; without target or range (arrows, fireballs, cannon balls), every monster where it landed. The projectile is
 * removed.
 */
public class HomingHitHandler extends ComponentHolder<HomingHitEvent> {

    @Override
    public void bind(HomingHitEvent event, Stage2 stage) {
        Entity source = event.source;
        float range = event.range;
        if (range == 0 && event.target == null) {
            // Arrows (41), fireballs and cannon balls (43) fly on their own velocity with no target: they hit what is
            // where they land, within half their sprite's width.
            range = Mappers.Bodies.get(source).frameCounter / 2f;
        }
        if (range > 0) {
            Position at = Mappers.Positions.get(source);
            float range2 = range * range;
            for (int i = 0; i < Assets.monsters.size(); i++) {
                Entity monster = Assets.monsters.get(i);
                Position p = Mappers.Positions.get(monster);
                if ((p.x - at.x) * (p.x - at.x) + (p.y - at.y) * (p.y - at.y) <= range2) {
                    hit(stage, source, monster, event.value);
                }
            }
        } else if (event.target != null && event.target.id != -1) {
            hit(stage, source, event.target, event.value);
        }
        source.destroy();
    }

    private void hit(Stage2 stage, Entity source, Entity target, long value) {
        BattleEvent hit = BattleEvent.create(4);
        hit.init(source, target, value, 2);
        stage.getSystem(EventBus.class).enqueue(hit);
    }
}
