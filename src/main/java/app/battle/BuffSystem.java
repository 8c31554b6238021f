package app.battle;

import app.actions.ActionBase;
import app.ecs.Entity;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Pools;
import engine.system.GameSystem;

/**
 * Runs the ActionBase buffs of the units: draw when a buff is applied, canRun each pass until it answers true
 * (finished), then act ends it and it goes back to its pool. A buff of a kind the unit already has is not added:
 * the running one gets actWith instead. A unit that leaves the world drops its buffs without act.
 */
public class BuffSystem extends GameSystem {

    private final ObjectMap<Entity, Array<ActionBase>> buffs = new ObjectMap<Entity, Array<ActionBase>>();
    private final Array<Entity> gone = new Array<Entity>();

    public void apply(Entity entity, ActionBase buff) {
        Array<ActionBase> list = buffs.get(entity);
        if (list == null) {
            list = new Array<ActionBase>();
            buffs.put(entity, list);
        }
        for (int i = 0; i < list.size; i++) {
            if (list.get(i).getKind() == buff.getKind()) {
                list.get(i).actWith(engine, entity, buff);
                Pools.free(buff);
                return;
            }
        }
        buff.draw(engine, entity, 0f);
        buff.setActive(true);
        list.add(buff);
    }

    @Override
    public void update() {
        for (ObjectMap.Entry<Entity, Array<ActionBase>> entry : buffs) {
            Entity entity = entry.key;
            Array<ActionBase> list = entry.value;
            if (entity.id == -1) {
                for (ActionBase buff : list) {
                    Pools.free(buff);
                }
                gone.add(entity);
                continue;
            }
            for (int i = list.size - 1; i >= 0; i--) {
                ActionBase buff = list.get(i);
                if (buff.update(engine, entity, engine.delta)) {
                    buff.act(engine, entity, engine.delta);
                    list.removeIndex(i);
                    Pools.free(buff);
                }
            }
        }
        for (Entity entity : gone) {
            buffs.remove(entity);
        }
        gone.clear();
    }
}
