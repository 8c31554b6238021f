package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;
import app.ecs.utils.EntityArray;
import app.entity.Position;

/**
 * Until endTime ms, keeps the entity (scaled) at width, height from the first target when follow is set.
 */
public class FollowAction extends PooledAction {
    public float width;
    public float height;
    public float scale;
    public long endTime;
    public EntityArray<Entity> targets;
    public boolean follow;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        if (follow && targets.size() > 0) {
            Position p = pos(targets.get(0));
            pos(e).x = p.x + width;
            pos(e).y = p.y + height;
        }
        sprite(e).scaleX = sprite(e).scaleY = scale;
        return millis() >= endTime;
    }
}
