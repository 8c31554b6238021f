package app.battle.skill;

import app.codes.Assets;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.entity.Position;
import com.badlogic.gdx.utils.Array;

/**
 * A chasing spell: after delay seconds it flies at speed to the nearest monster it has not hit yet and hits it for
 * damage, hops times in all; then (or with nobody left) it is removed.
 */
public class ChaseAction extends PooledAction {

    public long damage;
    public float delay;
    public int speed;
    public int hops;
    public int team;

    private final Array<Entity> hit = new Array<Entity>();
    private Entity target;

    /** Sets the fields PooledEffectFactory passes. */
    public ChaseAction init(long damage, float delay, int speed, int hops, int team) {
        this.damage = damage;
        this.delay = delay;
        this.speed = speed;
        this.hops = hops;
        this.team = team;
        return this;
    }

    @Override
    protected void begin(Stage2 world, Entity e) {
        hit.clear();
        target = null;
        // It starts on the monster the spell has just struck, which it leaves alone.
        Entity struck = nearest(pos(e));
        if (struck != null && Math.abs(pos(struck).x - pos(e).x) < 1 && Math.abs(pos(struck).y - pos(e).y) < 1) {
            hit.add(struck);
        }
    }

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        if (elapsed < delay) {
            return false;
        }
        if (target == null || target.id == -1) {
            target = nearest(pos(e));
        }
        if (hops <= 0 || target == null) {
            e.destroy();
            return true;
        }
        Position p = pos(target);
        if (approach(pos(e), p.x, p.y, speed * delta)) {
            hit(world, e, target, damage, 2);
            hit.add(target);
            target = null;
            hops--;
        }
        return false;
    }

    private Entity nearest(Position from) {
        Entity best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < Assets.monsters.size(); i++) {
            Entity monster = Assets.monsters.get(i);
            Position p = pos(monster);
            float d = (p.x - from.x) * (p.x - from.x) + (p.y - from.y) * (p.y - from.y);
            if (monster.id != -1 && !hit.contains(monster, true) && d < bestDistance) {
                bestDistance = d;
                best = monster;
            }
        }
        return best;
    }
}
