/*
 * Moves a combatant vertically into another lane over jumpDuration seconds, then assigns it to
 * that lane and hands over to the run step. Entities already in the destination lane that overlap
 * the jumper horizontally are pushed once, at the start of the jump.
 */
package app.battle.skill;

import app.actions.IdGenerator;
import app.actions.ScriptedAction;
import app.codes.Assets;
import app.entity.Position;
import app.event.BattleEvent;
import app.helper.BattleHelper;
import app.render.EventBus;
import app.render.SpriteSystem;
import battle.component.AnimationPlayer;
import battle.component.Combatant;
import com.badlogic.gdx.math.Interpolation;
import com.privodex.game.core.mappers.Positions;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.ecs.utils.EntityArray;

public class LaneJumpSkill extends ScriptedAction {
    public static final int TYPE_ID = IdGenerator.next();
    public int lane;
    public float jumpDuration;

    private float jumpElapsed;
    private float startY;
    private float endY;

    private Combatant motion;
    private Position position;
    private AnimationPlayer animator;

    public LaneJumpSkill() {
        this.id = TYPE_ID;
    }

    /**
     * An entity's left edge is its x minus half its animator's trackTime, and it must lie strictly
     * between left and right; matching entities get applyImpulse with their own trackTime and 0.2.
     */
    private void hitEnemiesInRange(Stage2 stage, float left, float right) {
        EntityArray<Entity> array = BattleHelper.entitiesInLane(lane);
        for(int i = 0, s = array.size(); i < s; i++) {
            Entity target = array.get(i);
            Position targetPosition = Positions.get(target);
            AnimationPlayer animationPlayer = Assets.animations.get(target);
            float posX = targetPosition.x - (animationPlayer.trackTime/2);
            if(posX > left && posX < right) {
                BattleHelper.applyImpulse(stage, target, animationPlayer.trackTime, 0.2f);
            }
        }
    }

    @Override protected void onStart(Stage2 stage, SpriteSystem renderer, Entity entity, float delta) {
        motion = Assets.combatants.get(entity);
        position = Positions.get(entity);
        animator = Assets.animations.get(entity);

        // A lane of 0 is treated as lane 2.
        if(lane == 0) {
            lane = 2;
        }

        jumpElapsed = 0f;
        startY = position.y;

        // The jump ends 66 units above the lane's y.
        endY = BattleHelper.laneY(lane) + 66;
        // Pushback is raised for the jump and cleared to 0 when it lands.
        motion.setPushback(10f);
        BattleHelper.startAnimation(entity, "jump", false, false, 1.5f);

        float left = position.x - (animator.trackTime/2);
        float right = position.x + (animator.trackTime/2);
        hitEnemiesInRange(stage, left, right);
    }

    @Override public void onUpdate(Stage2 stage, SpriteSystem renderer, Entity entity, float delta) {
        jumpElapsed += delta;
        float alpha = jumpElapsed / jumpDuration;
        // A jumpDuration of 0 makes alpha infinite or NaN, neither below 1, so the first update
        // lands straight away.
        if(alpha < 1) {
            float vAlpha = Interpolation.pow3Out.apply(alpha);
            position.y = startY + (endY - startY) * vAlpha;
        } else {
            position.y = endY;
            motion.setPushback(0f);
            // Side and draw layer follow the new lane so the combatant is treated as being in it
            // from here on.
            int targetLane = motion.side = lane;
            animator.layer = BattleHelper.layerFor(targetLane);

            stage.getSystem(EventBus.class).enqueue(BattleEvent.create(61));
            run(stage, renderer, entity, delta);
        }
    }
}
