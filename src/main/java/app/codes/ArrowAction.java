/*
 * Scripted action that eases its entity from (startX, startY) to (targetX, targetY) over 0.5 s,
 * then fires arrows from that point every 0.3 s and destroys the entity after arrowCount fire
 * ticks. The caller sets the public fields before the action starts. onStart resets the private
 * state and aims the body, and onUpdate runs each frame with dt through two states, MOVE then
 * FIRE. fireArrow spawns each arrow entity with a velocity, a rotation and a timed move state.
 */
package app.codes;

import app.helper.BattleHelper;
import app.actions.IdGenerator;
import app.actions.ScriptedAction;
import app.battle.skill.PooledEffectFactory;
import app.entity.StateStack;
import app.entity.Position;
import app.entity.Velocity;
import app.render.SpriteSystem;
import app.ecs.Entity;
import app.ecs.Stage2;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.privodex.game.core.mappers.Bodies;
import com.privodex.game.core.mappers.Positions;


/**
 * 移动到目的地，然后按间隔发射火箭
 */
public class ArrowAction extends ScriptedAction {
	static final int STATE_MOVE    = 1;
	static final int STATE_FIRE    = 2;
	static final float MOVE_DURATION = 0.5f;
	static final float FIRE_INTERVAL = 0.3f;
	public static final int TYPE_ID  = IdGenerator.next();
	public float   startX;
	public float   startY;
	public float   targetX;
	public float   targetY;
	public long    angle;
	public int     arrowCount;

	private int   state;
	private float elapsed;
	private int   shotIndex;
	private float fireTimer;

	/**
	 * Every instance shares the single TYPE_ID that IdGenerator hands out when the class loads.
	 */
	public ArrowAction() { id = TYPE_ID; }

	@Override
	protected void onStart(Stage2 stage, SpriteSystem renderer, Entity entity, float dt) {
		elapsed = 0;
		state   = STATE_MOVE;
		shotIndex = 0;
		Vector2 dir=new Vector2(targetX, targetY);
		dir.sub(startX,startY);
		// Rotation is the start-to-target heading in degrees; if start equals target, nor() leaves
		// the zero vector unchanged and the rotation becomes 0.
		Bodies.get(entity).rotation=dir.nor().angle();
	}

	@Override
	public void onUpdate(Stage2 stage, SpriteSystem renderer, Entity entity, float dt) {
		elapsed += dt;
		switch (state) {
			case STATE_MOVE:
				float t    = elapsed / MOVE_DURATION;
				// pow2Out front-loads the motion: at elapsed 0.25 s, t is 0.5 and eased is 0.75,
				// so three quarters of the distance is already covered.
				float eased = Interpolation.pow2Out.apply(t);
				var   pos    = Positions.get(entity);
				if (t < 1f) {
					pos.x = startX + (targetX - startX) * eased;
					pos.y = startY + (targetY - startY) * eased;
				} else {
					pos.x = targetX;
					pos.y = targetY;
                    state = STATE_FIRE;
					fireTimer  = 0;
					shotIndex = 0;
				}
				break;

			case STATE_FIRE:
				fireTimer += dt;
				// At most one shot fires per frame, and the remainder carries over. shotIndex is
				// raised before the check, so with arrowCount 3 three arrows fire and the entity is
				// removed on the fourth tick.
				if (fireTimer > FIRE_INTERVAL) {
					shotIndex++;
					fireTimer -= FIRE_INTERVAL;
					// With arrowCount 0 or below nothing fires, and the first tick past the
					// interval destroys the entity.
					if (shotIndex <= arrowCount) {
						// Arrows start at the target point, where the entity now stands.
						fireArrow(stage, targetX, targetY);
					} else {
						entity.destroy();
					}
				}
				break;
		}
	}

	/**
	 * Chooses a target and, if it has a usable id, spawns an arrow at (x, y) that flies straight
	 * at it at 1000 units per second.
	 */
	private void fireArrow(Stage2 stage, float x, float y) {
		// 选取目标
		boolean   useRandom = Assets.targets.size() > 0 && MathUtils.randomBoolean();
		Entity target    =null;
		if (useRandom) {
			target = BattleHelper.pickRandom(Assets.targets);
		}else {
			target = DebugFlags.fallbackTarget;
		}
		// A null target or an id of -1 skips the spawn, but the caller has already counted the
		// shot.
		if (target != null && target.id!=-1) {
			Position targetPosition = Positions.get(target);
			Entity arrow =EffectFactory.create(stage, x, y, "arrow_fire", 126, 45, 34);

			Vector2 dir=new Vector2(targetPosition.x,targetPosition.y);
			dir.sub(x,y).nor();
			// dir.angle() is in degrees, matching cosDeg and sinDeg below; this local angle hides
			// the field of the same name.
			float angle=dir.angle();
			Velocity velocity = stage.getComponent(Velocity.class);
			velocity.vx=1000 * MathUtils.cosDeg(angle);
			velocity.vy=1000 * MathUtils.sinDeg(angle);
			arrow.add(velocity);
			// The sprite is turned 180 degrees away from the flight direction.
			Bodies.get(arrow).rotation=angle+180;
			// Flight time is distance divided by the speed of 1000, so 500 units gives 0.5 s; it
			// times the move state pushed below.
			float flyTime =Vector2.dst(x,y,targetPosition.x,targetPosition.y)/1000;
			StateStack stateStack = stage.getComponent(StateStack.class);
			// this.angle passes the field, not the local heading.
			stateStack.push(PooledEffectFactory.createMoveState(flyTime, 41, this.angle, null));
			arrow.add(stateStack);
			Assets.groupManager.add(arrow, "gp_bullet");
		}
	}

}
