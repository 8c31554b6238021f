/*
 * Scripts a jump attack in two phases driven by the elapsed time in onUpdate. The entity eases
 * from (startX, startY) to (endX, endY) over duration; on landing it damages every entity within
 * range and spawns an effect, then fades out over 0.5 s and destroys itself. Callers must fill the
 * public fields, including a non-zero duration, before the action starts.
 */
package app.codes;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;

import app.actions.IdGenerator;
import app.actions.ScriptedAction;
import app.entity.Position;
import app.event.BattleEvent;
import app.render.EventBus;
import app.render.SpriteSystem;
import battle.component.AnimationPlayer;
import com.privodex.game.core.mappers.Positions;
import app.core.ServiceLocator;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.ecs.utils.EntityArray;

public class JumpAttackAction extends ScriptedAction {

	static final int STATE_START = 1;
	static final int STATE_MOVE = 2;

	static final float ALPHA_FULL = 0.6f;
	/**
	 * Drawn from IdGenerator once at class load and given to every instance as its id.
	 */
	public final static int STATE_ATTACK_JUMP = IdGenerator.next();
	public float duration;
	public float endX;
	public float endY;
	public float startX;
	public float startY;
	public float range;
	public long damage;

	private float elapsed;
	private Position pos;
	private int phase;

	public JumpAttackAction() {
		id = STATE_ATTACK_JUMP;
	}

	@Override
	protected void onStart(Stage2 stage, SpriteSystem soundSystem, Entity entity, float delta) {
		AnimationPlayer s = Assets.animations.get(entity);
		s.playAnimation(0, "attack_jump2", false, 1f);
		s.skeleton.getColor().a = ALPHA_FULL;
		this.elapsed = 0;
		this.pos = Positions.get(entity);
		pos.x = this.startX;
		pos.y = this.startY;
		phase = STATE_START;
		ServiceLocator.get().getInstance(MusicPlayer.class).playSfx("sfx_swordman_strike.mp3");
	}

	@Override
	public void onUpdate(Stage2 stage, SpriteSystem soundSystem, Entity entity, float delta) {

		this.elapsed += delta;

		float percent = this.elapsed / this.duration;

		switch (phase) {
		case STATE_START:
			if (percent < 1f) {
				// pow2In squares the progress, so the jump starts slow and speeds up: at percent
				// 0.5 the entity has covered a quarter of the distance.
				float per = Interpolation.pow2In.apply(percent);
				pos.x = startX + (endX - startX) * per;
				pos.y = startY + (endY - startY) * per;
			} else {
				pos.x = endX;
				pos.y = endY;
				elapsed = 0;
				duration = 0.5f;
				phase = STATE_MOVE;

				// hit every entity within range of the landing point, then spawn the effect
				EntityArray<Entity> entities = Assets.entities;
				EventBus events = stage.getSystem(EventBus.class);
				// Comparing squared distances avoids a square root: with range 100, r2 is 10000,
				// and an entity exactly 100 away is not hit because the test is strict.
				float r2 = range * range;
				for (int i = 0, ns = entities.size(); i < ns; i++) {
					Entity ent = entities.get(i);
					// This local pos shadows the field, so here it is the target's position, not
					// the attacker's.
					Position pos = Positions.get(ent);
					float dist2 = Vector2.dst2(pos.x, pos.y, endX, endY);
					if (dist2 < r2) {
						BattleEvent evt = BattleEvent.create(4);
						evt.init(entity, ent, damage, 1);
						events.enqueue(evt);
					}
				}
				float offsetX = 98;
				// The effect sits 98 to the right of the landing point, or 49 to the left when the
				// jump went leftwards.
				if (endX < startX) {
					offsetX = -49;
				}
				EffectFactory.spawn(stage, endX + offsetX, endY - 20, "fx_black_blue", 309, 168, 34, 0.1f, 0.25f,
						null);
			}
			break;
		case STATE_MOVE:
			if (percent >= 1f) {
				entity.destroy();
			} else {
				AnimationPlayer s = Assets.animations.get(entity);
				// Alpha falls linearly from 0.6: halfway through the 0.5 s fade it is 0.3.
				s.skeleton.getColor().a = ALPHA_FULL * (1f - percent);
			}
			break;
		}
	}
}
