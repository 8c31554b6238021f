package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;
import app.ecs.utils.EntityArray;
import app.entity.Position;
import com.badlogic.gdx.math.Rectangle;
import com.privodex.game.core.Mappers;

/**
 * From startTime ms, shows label and text in the entity's label until amount targets stand inside bounds (at once when not active).
 */
public class PromptAction extends PooledAction {
    public long startTime;
    public boolean active;
    public String text;
    public String label;
    public int amount;
    public float width;
    public float height;
    public EntityArray<Entity> targets;
    public final Rectangle bounds = new Rectangle();

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        if (millis() < startTime) {
            return false;
        }
        Mappers.labels.get(e).text = label + " " + text;
        int inside = 0;
        for (int i = 0; i < targets.size(); i++) {
            Position p = pos(targets.get(i));
            if (bounds.contains(p.x, p.y)) {
                inside++;
            }
        }
        return !active || inside >= amount;
    }
}
