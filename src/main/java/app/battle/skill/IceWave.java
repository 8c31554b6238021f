/*
 * Sweeps the owner entity from startX to endX and back, each leg on a pow4In curve lasting
 * duration seconds, and damages every entry of targets that the leading edge passes. The edge is
 * the owner's x plus offset going out and minus offset coming back. hitTargets limits each target
 * to one hit per leg, because it is cleared when the sweep reverses. After the return leg the
 * owner is destroyed.
 */
package app.battle.skill;

import app.actions.IdGenerator;
import app.actions.ScriptedAction;
import app.codes.Assets;
import app.codes.EffectFactory;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.ecs.utils.EntityArray;
import app.entity.Position;
import app.event.BattleEvent;
import app.helper.BattleHelper;
import app.render.EventBus;
import app.render.SpriteSystem;
import battle.component.AnimationPlayer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.utils.Array;
import com.privodex.game.core.mappers.Positions;

/**
 * 冰风暴动画（伸展 → 收回）
 */
public class IceWave extends ScriptedAction {

    public static final int TYPE = IdGenerator.next();

    static final int STATE_FORWARD = 1;
    static final int STATE_BACKWARD = 2;

    public float startX;
    public float endX;
    public float duration;
    public float offset;
    public long damage;

    public EntityArray<Entity> targets;

    private int state;
    private float elapsed;
    /**
     * Targets already hit on the current leg; contains is called with identity comparison.
     */
    private Array<Entity> hitTargets;

    public IceWave() {
        hitTargets = new Array<Entity>();
        id = IceWave.TYPE;
    }

    @Override
    protected void onStart(Stage2 stage, SpriteSystem assets, Entity owner, float dt) {
        hitTargets.clear();
        elapsed = 0;
        state = STATE_FORWARD;

        AnimationPlayer animator = Assets.animations.get(owner);
        animator.state.setTimeScale(2f);
        animator.queueAnimation(0, "move", false);
    }

    @Override
    public void onUpdate(Stage2 stage, SpriteSystem assets, Entity owner, float dt) {
        elapsed += dt;
        // Progress within the current leg. p = t⁴, so halfway through the time the owner has
        // covered only 6.25% of the leg.
        float t = elapsed / duration;
        Position pos = Positions.get(owner);

        switch (state) {
            case STATE_FORWARD:
                if (t < 1f) {
                    float p = Interpolation.pow4In.apply(t);
                    pos.x = startX + (endX - startX) * p;

                    float hitX = pos.x + offset;
                    int n = targets.size();
                    for (int i = 0; i < n; i++) {
                        Entity target = targets.get(i);
                        if (hitTargets.contains(target, true)) continue;

                        Position tPos = Positions.get(target);
                        // Going out, a target counts as passed once the edge is beyond its x. With
                        // pos.x 300 and offset 40, a target at 330 is hit but one at 350 is not
                        // yet.
                        if (hitX > tPos.x) {
                            EffectFactory.create(stage, tPos.x, tPos.y, "ice_explosion");
                            BattleHelper.play(damage);
                            BattleEvent event = BattleEvent.create(4);
                            event.init(owner, target, damage, 2);
                            stage.getSystem(EventBus.class).enqueue(event);
                            hitTargets.add(target);
                        }
                    }
                } else {
                    // Snapping to endX makes the return leg start exactly where the outward leg
                    // ended, however far t overshot 1. After the swap, startX holds the old endX
                    // and endX the old startX. Resetting elapsed restarts t at 0 for the same
                    // duration.
                    pos.x = endX;
                    // 交换起点与终点实现反向
                    endX = startX;
                    startX = pos.x;

                    state = STATE_BACKWARD;
                    elapsed = 0;
                    hitTargets.clear();

                    AnimationPlayer animator = Assets.animations.get(owner);
                    animator.facingLeft = true;
                }
                break;

            case STATE_BACKWARD:
                if (t < 1f) {
                    float p = Interpolation.pow4In.apply(t);
                    pos.x = startX + (endX - startX) * p;

                    float hitX = pos.x - offset;
                    int n = targets.size();
                    for (int i = 0; i < n; i++) {
                        Entity target = targets.get(i);
                        if (hitTargets.contains(target, true)) continue;

                        Position tPos = Positions.get(target);
                        // Coming back, the edge is pos.x minus offset, and a target is hit while
                        // its x is greater than that edge, which mirrors the outward test.
                        if (hitX < tPos.x) {
                            EffectFactory.create(stage, tPos.x, tPos.y, "ice_explosion");
                            BattleHelper.play(damage);
                            BattleEvent event = BattleEvent.create(4);
                            event.init(owner, target, damage, 2);
                            stage.getSystem(EventBus.class).enqueue(event);
                            hitTargets.add(target);
                        }
                    }
                } else {
                    owner.destroy();
                }
                break;
        }
    }
}
