package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;
import com.privodex.game.core.Mappers;

/**
 * Announces title and subtitle in the entity's label while it rises to height y at speed, for period ms.
 */
public class AnnounceAction extends PooledAction {
    public int index;
    public long period;
    public float speed;
    public float scale;
    public int variant;
    public float height;
    public float y;
    public float width;
    public int mode;
    public String name;
    public String title;
    public String subtitle;

    @Override
    protected void begin(Stage2 world, Entity e) {
        Mappers.labels.get(e).text = title + "\n" + subtitle;
    }

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        approach(pos(e), pos(e).x, y, speed * delta);
        return millis() >= period;
    }
}
