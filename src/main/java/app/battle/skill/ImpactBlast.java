/*
 * Launches the entity as a projectile at angle and speed, then adds verticalSpeed to its vertical
 * velocity on each frame. It detonates once it is below triggerY and more than half a second has
 * passed. Detonation tests a 60-unit square around the entity against each listed target and the
 * hero and sends a damage event for each overlap. Target events are enqueued, while the hero's
 * event is dispatched and followed by hit feedback. Afterwards it optionally spawns the label
 * effect, plays the sound and destroys the entity.
 */
package app.battle.skill;

import app.actions.IdGenerator;
import app.actions.ScriptedAction;
import battle.component.AnimationPlayer;
import app.event.BattleEvent;
import app.codes.Assets;
import app.codes.DebugFlags;
import app.codes.EffectFactory;
import app.codes.MusicPlayer;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.ecs.utils.EntityArray;
import app.entity.Position;
import app.entity.Velocity;
import app.helper.BattleHelper;
import app.render.EventBus;
import app.render.SpriteSystem;
import app.core.ServiceLocator;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.privodex.game.core.mappers.Positions;
import com.privodex.game.core.mappers.Velocities;

public class ImpactBlast extends ScriptedAction {
   public static final int typeId = IdGenerator.next();

   public float angle;
   public float speed;
   public float verticalSpeed;
   public float triggerY;
   public long damage;
   public String soundName;
   public String label;
   public EntityArray<Entity> targets;
   public boolean active;

   private float elapsed;
   /**
    * Both rectangles are reused on each detonation test instead of being allocated per target.
    */
   private Rectangle hitArea = new Rectangle();
   private Rectangle targetArea = new Rectangle();

   public ImpactBlast() {
      id = typeId;
   }

   @Override
   protected void onStart(final Stage2 scene, final SpriteSystem sprites, Entity self, float delta) {
      Velocity veloc = Velocities.get(self);
      elapsed = 0;
      // angle is in radians; e.g. angle PI/2 with speed 300 gives vx 0 and vy 300.
      veloc.vx = speed * MathUtils.cos(angle);
      veloc.vy = speed * MathUtils.sin(angle);
      // Sets width and height to 60, a square hit box centred on the entity when it detonates.
      hitArea.setSize(60);
   }

   @Override
   public void onUpdate(final Stage2 scene, final SpriteSystem sprites, Entity self, float delta) {
      Position pos = Positions.get(self);
      Velocity veloc = Velocities.get(self);

      elapsed += delta;
      // verticalSpeed acts as a vertical acceleration; e.g. -600 at 1/60 s per frame lowers vy by
      // 10 each frame. Only the velocity changes here, not the position.
      veloc.vy += verticalSpeed*delta;
      // The 0.5 s guard means a shot that starts below triggerY cannot go off on its first frames.
      if (pos.y < triggerY && elapsed > 0.5f) {

         hitArea.setCenter(pos.x, pos.y);

         for (int i = 0, n = targets.size(); i < n; ++i) {
            Entity target = targets.get(i);
            Position targetPos = Positions.get(target);
            AnimationPlayer animator = Assets.animations.get(target);

            targetArea.setSize(animator.trackTime, animator.timeScale);
            targetArea.setCenter(targetPos.x, targetPos.y);

            if (hitArea.overlaps(targetArea)) {
               BattleEvent event = BattleEvent.create(4);
               event.init(self, target, damage, 2);
               scene.getSystem(EventBus.class).enqueue(event);
            }
         }

         Entity player = DebugFlags.hero;
         if (player != null) {
            Position targetPos = Positions.get(player);
            AnimationPlayer animator = Assets.animations.get(player);

            targetArea.setSize(animator.trackTime, animator.timeScale);
            targetArea.setCenter(targetPos.x, targetPos.y);

            if (hitArea.overlaps(targetArea)) {

               BattleEvent event = BattleEvent.create(4);
               event.init(self, player, damage, 2);
               scene.getSystem(EventBus.class).dispatch(event);

               BattleHelper.playHitFeedback();
            }
         }
         if (label != null) {
            EffectFactory.create(scene, pos.x, pos.y, label);
         }
         if (soundName != null) {
            ServiceLocator.get().getInstance(MusicPlayer.class).playSfx(soundName);
         }

         self.destroy();
      }
   }

}
