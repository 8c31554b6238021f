/*
 * Circles eight spark sprites around the owner on a figure-eight path and damages targets whose
 * hit box contains a spark. draw destroys any earlier sparks and creates new ones with staggered
 * ages and a random radius, vertical offset and cooldown. canRun moves each spark by its age,
 * checks for hits every interval seconds per spark, and wraps the age by lifetime. reset destroys
 * the sparks.
 */
package app.skill.effect;

import app.actions.ActionBase;
import app.actions.IdGenerator;
import app.codes.Assets;
import app.codes.EffectFactory;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.ecs.utils.EntityArray;
import app.entity.Position;
import app.entity.SpriteStyle;
import app.render.EventBus;
import battle.component.AnimationPlayer;
import app.event.BattleEvent;
import battle.target.TargetFinder;
import com.privodex.game.core.Mappers;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;

public class SparkBurstEffect extends ActionBase {
    public static final int typeId = IdGenerator.next();

    /**
     * Owns the spark sprites; clearSparks destroys each one before emptying the list.
     */
    private Array<Spark> sparks = new Array<>();
    private Rectangle hitBox = new Rectangle();

    public int maxTargets = 2;
    public long damage = 100_000;

    public SparkBurstEffect() {
        kind = typeId;
    }

    @Override
    public void draw(Stage2 stage, Entity o, float dt) {
        clearSparks();
        elapsed = 0f;
        for (int i = 0; i < 8; i++) {
            Spark p = new Spark();
            Entity effect = EffectFactory.create(stage, -1000, -1000, "sprite_spark", 50, 50, 34);
            p.effect = effect;
            // The ages 0, 0.25 ... 1.75 spread the eight sparks evenly over the 2-second lifetime.
            p.age = i * 2f / 8 ;
            p.radius = MathUtils.random(20f, 50f);
            p.offsetY = MathUtils.random(-30f, 30f);
            p.lifetime = 2f;
            p.cooldown = MathUtils.random() * 0.2f;
            sparks.add(p);
        }
    }

    static final float interval = 0.2f;

    @Override
    public boolean canRun(Stage2 stage, Entity o, float dt) {
        elapsed += dt;

        Position pos = Mappers.Positions.get(o);

        for (int i = 0; i < sparks.size; i++) {
            Spark s = sparks.get(i);
            s.age += dt;
            s.cooldown += dt;

            float alpha;
            // Maps age to a 0..1 path fraction, easing through 0.25..0.75 in the middle half; e.g.
            // age 1 of 2 gives pow2Out(0.5) = 0.75, so alpha is 0.625.
            if (s.age < s.lifetime / 4f) {
                alpha = Interpolation.linear.apply(s.age / s.lifetime);
            } else if (s.age < s.lifetime * 0.75f) {
                alpha = 0.25f + 0.5f * Interpolation.pow2Out.apply((s.age - s.lifetime * 0.25f) / (s.lifetime * 0.5f));
            } else {
                alpha = Interpolation.linear.apply(s.age / s.lifetime);
            }

            SpriteStyle body = Mappers.Bodies.get(s.effect);
            Position p = Mappers.Positions.get(s.effect);

            // The spin direction flips when the spark passes the halfway point of its path.
            body.rotation += dt * 960f * (alpha < 0.5f ? 1 : -1);
            float radian = MathUtils.PI2 * alpha;
            // alpha is used as the path fraction, not as opacity: x swings ±120 once per lap and y
            // swings twice, tracing a figure-eight shifted by offsetY.
            p.x = pos.x + -MathUtils.sin(radian) * 120f;
            p.y = pos.y + 0 + MathUtils.sin(radian * 2f) * s.radius + s.offsetY;

            // every interval, damage the targets whose box contains the spark
            if (s.cooldown >= interval) {
                // Subtracting instead of zeroing keeps leftover time, so each spark checks once
                // per interval.
                s.cooldown -= interval;

                // maxTargets is passed to TargetFinder; a null result skips the check.
                EntityArray<Entity> targets = TargetFinder.find(maxTargets);
                EventBus eventBus = stage.getSystem(EventBus.class);

                if (targets != null) {
                    for (int n = 0, sn = targets.size(); n < sn; n++) {
                        Entity target = targets.get(n);
                        Position pos2 = Mappers.Positions.get(target);
                        AnimationPlayer ap = Assets.animations.get(target);
                        // The box is sized from the target's AnimationPlayer trackTime and
                        // timeScale and centred on the target's position.
                        hitBox.setSize(ap.trackTime, ap.timeScale);
                        hitBox.setCenter(pos2.x, pos2.y);

                        if (hitBox.contains(p.x, p.y)) {
                            EffectFactory.create(stage, p.x, p.y, "hit1");
                            BattleEvent event = BattleEvent.create(4);
                            // Each hit spawns a hit1 sprite and enqueues one BattleEvent from the
                            // owner to the target carrying damage.
                            event.init(o, target, damage, 2);
                            eventBus.enqueue(event);
                        }
                    }
                }
            }

            if (s.age > s.lifetime) {
                // Subtracting the lifetime wraps the age so the spark loops, keeping any
                // overshoot.
                s.age -= s.lifetime;
            }
        }


        // The action ends once elapsed reaches duration; the sparks are only destroyed by reset or
        // the next draw.
        return elapsed >= duration;
    }

    @Override
    public void actWith(Stage2 stage, Entity o, ActionBase other) {

    }

    @Override
    public void reset() {
        super.reset();
        clearSparks();
    }

    private void clearSparks() {
        for (int i = 0; i < sparks.size; i++) {
            sparks.get(i).effect.destroy();
        }
        sparks.clear();
    }

    @Override
    public void act(Stage2 stage, Entity o, float dt) {

    }

    private class Spark {
        Entity effect;
        float age;
        float lifetime;
        float radius;
        float offsetY;
        float cooldown;
    }
}
