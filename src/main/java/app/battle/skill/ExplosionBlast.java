/*
 * Moves the owner entity from the start point to the target point along an accelerating curve over
 * duration seconds. On arrival it plays the optional effect and sound, sends damage to each entry
 * of targets within radius of the target point, and destroys the owner. The coordinates, duration,
 * radius, damage and targets must be set before the action starts; effectName and soundName may be
 * null.
 */
package app.battle.skill;

import app.actions.IdGenerator;
import app.actions.ScriptedAction;
import app.codes.EffectFactory;
import app.codes.MusicPlayer;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.ecs.utils.EntityArray;
import app.entity.Position;
import app.event.BattleEvent;
import app.core.ServiceLocator;
import app.helper.BattleHelper;
import app.render.EventBus;
import app.render.SpriteSystem;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.privodex.game.core.mappers.Positions;

/**
 * 爆炸弹道:
 * 实体从起点加速飞向终点，到达时爆炸并对范围内实体造成伤害
 */
public class ExplosionBlast extends ScriptedAction {

    public static final int TYPE = IdGenerator.next();

    public float startX, startY;
    public float targetX, targetY;
    public float duration;
    public float radius;
    public long damage;
    public String effectName;
    public String soundName;
    public EntityArray<Entity> targets;

    private float elapsed;

    public ExplosionBlast() { id = TYPE; }

    @Override
    protected void onStart(Stage2 stage, SpriteSystem assets, Entity owner, float dt) {
        elapsed = 0;
    }

    @Override
    public void onUpdate(Stage2 stage, SpriteSystem assets, Entity owner, float dt) {
        elapsed += dt;
        Position pos = Positions.get(owner);
        // Normalised progress. pow3In gives p = t³, so at t = 0.5 the entity has covered only
        // 12.5% of the distance.
        float t = elapsed / duration;

        if (t < 1f) {
            // 三次缓入插值
            float p = Interpolation.pow3In.apply(t);
            pos.x = startX + (targetX - startX) * p;
            pos.y = startY + (targetY - startY) * p;
        } else {
            // 到达目标点 — 执行爆炸
            pos.x = targetX;
            pos.y = targetY;

            // 生成爆炸特效
            if (effectName != null) {
                EffectFactory.create(stage, targetX, targetY, effectName);
            }
            if (soundName != null) {
                ServiceLocator.get().getInstance(MusicPlayer.class).playSfx(soundName);
            }

            // 范围伤害判定
            EventBus eventBus = stage.getSystem(EventBus.class);
            // Squared distances avoid a square root. With radius 100, a target at distance 99 is
            // hit (9801 < 10000), while one at exactly 100 is not.
            float radiusSq = radius * radius;
            int n = targets.size();
            for (int i = 0; i < n; i++) {
                Entity target = targets.get(i);
                Position tPos = Positions.get(target);
                if (Vector2.dst2(tPos.x, tPos.y, targetX, targetY) < radiusSq) {
                    BattleHelper.play(6, damage);
                    BattleEvent event = BattleEvent.create(4);
                    event.init(owner, target, damage, 2);
                    eventBus.enqueue(event);
                }
            }

            // The explosion runs in the first frame where t reaches 1, and destroying the owner
            // there ends the projectile in that same frame.
            owner.destroy();
        }
    }
}
