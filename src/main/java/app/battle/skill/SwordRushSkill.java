/*
 * Makes a combatant charge for 0.2 seconds, dash along an eased path to x 220 in the chosen lane,
 * knock back lane entities ahead of it on arrival, and hand over to the run step. onStart fixes
 * the path and its duration, onUpdate moves from the charge state to the rush state, and onRun
 * lowers the pushback set at start.
 */
package app.battle.skill;

import app.actions.IdGenerator;
import app.actions.ScriptedAction;
import app.codes.Assets;
import app.codes.MusicPlayer;
import app.entity.Position;
import app.helper.BattleHelper;
import app.render.SpriteSystem;
import battle.component.AnimationPlayer;
import battle.component.Combatant;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.privodex.game.core.mappers.Positions;
import com.esotericsoftware.spine.AnimationState;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.ecs.utils.EntityArray;
import app.core.ServiceLocator;
import app.core.EventBus;

public class SwordRushSkill extends ScriptedAction {
    static final int STATE_CHARGE = 1;
    static final int STATE_RUSH = 2;

    public static final int TYPE_ID = IdGenerator.next();

    public int lane;
    private float timer;
    private int state;
    private float startX, startY, targetX, targetY;
    /**
     * Default only; onStart recomputes it from the dash distance.
     */
    private float duration = .5f;

    private float rushElapsed;

    AnimationPlayer body;

    public SwordRushSkill() {
        this.id = TYPE_ID;
    }


    @Override protected void onStart(Stage2 stage, SpriteSystem renderer, Entity entity, float delta) {
        body = Assets.animations.get(entity);
        Position position = Positions.get(entity);

        state = STATE_CHARGE;
        timer = 0;
        rushElapsed = 0;
        startX = position.x;
        startY = position.y;


        // Faces left for the dash and turns back to face right on arrival.
        body.facingLeft = true;
        BattleHelper.startAnimation(entity, "attack_rush", false, false, 1);
        targetX = 220f;
        // The target y sits half the animator's timeScale above the lane's y.
        targetY = BattleHelper.laneY(lane) + body.timeScale/2;
        float distance = Vector2.dst(startX, startY, targetX, targetY);
        // Dash time is one second per 1000 units clamped to 0.15..0.5: 480 units gives 0.48 s,
        // 1000 units gives 0.5 s, 100 units gives 0.15 s.
        duration = MathUtils.clamp(distance / 1000f, .15f, .5f);

        Assets.combatants.get(entity).setPushback(3f);


        AnimationState.TrackEntry trackEntry = body.getTrack(1);
        if(trackEntry != null) {
            // Track 1 is cut 0.06 s before the dash ends.
            trackEntry.setTrackEnd(duration - .06f);
        }
    }

    @Override public void onRun(Stage2 stage, SpriteSystem renderer, Entity entity, float delta) {
        super.onRun(stage, renderer, entity, delta);
        Combatant motion = Assets.combatants.get(entity);
        motion.setPushback(.2f);
    }

    @Override public void onUpdate(Stage2 stage, SpriteSystem renderer, Entity entity, float delta) {
        timer += delta;
        // Computed before the switch, but only the rush branch uses it, after timer was reset when
        // the charge ended.
        float alpha = timer / duration;
        switch (state) {
            case STATE_CHARGE:{
                if(timer > .2f) {
                    // Resetting timer here makes the dash take exactly duration from this point.
                    timer = 0;
                    state = STATE_RUSH;
                    ServiceLocator.get().getInstance(EventBus.class).post(1021, .5f);
                    ServiceLocator.get().getInstance(MusicPlayer.class).playSfx("sfx_swordman_spurt.mp3");
                }
            }break;
            case STATE_RUSH:{
                Position position = Positions.get(entity);
                if (alpha < 1) {
                    alpha = Interpolation.pow3Out.apply(alpha);
                    position.x = startX + (targetX - startX) * alpha;
                    position.y = startY + (targetY - startY) * alpha;
                } else {

                    int targetLane = lane;
                    Combatant combatant = Assets.combatants.get(entity);
                    combatant.side = targetLane;
                    body.facingLeft = false;
                    position.x = targetX;
                    position.y = targetY;

                    EntityArray<Entity> array = BattleHelper.entitiesInLane(targetLane);
                    // A target is hit when its left edge, x minus half its trackTime, lies before
                    // the rusher's x plus its full trackTime; each hit gets a knockback and a 600
                    // impulse.
                    float hitX = position.x + body.trackTime;

                    for (int i = 0, s = array.size(); i < s; i++) {
                        Entity target = array.get(i);
                        Position targetPosition = Positions.get(target);
                        AnimationPlayer animationPlayer = Assets.animations.get(target);
                        float posX = targetPosition.x - (animationPlayer.trackTime/2);
                        if(posX < hitX) {
                            BattleHelper.applyKnockback(stage, target, 1, 0, animationPlayer.timeScale/2);
                            BattleHelper.applyImpulse(stage, target, 600f, .2f);
                        }
                    }
                    run(stage, renderer, entity, delta);
                }
            }break;
        }
    }
}
