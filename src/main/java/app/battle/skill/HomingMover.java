/*
 * On each frame the end point is read again: from the steering target entity if there is one,
 * otherwise from the steering's fixed coordinates. The entity is then placed between the start
 * point recorded in onStart and that end point by elapsed/duration, with optional easing. When
 * progress reaches 1 it dispatches a HomingHitEvent carrying the configured type, value and range,
 * then calls run. The entity is instead destroyed with no hit when its steering is active or the
 * target entity's id is -1.
 */
package app.battle.skill;

import app.actions.IdGenerator;
import app.actions.ScriptedAction;
import app.battle.event.HomingHitEvent;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.entity.Position;
import app.entity.Steering;
import app.render.EventBus;
import app.render.SpriteSystem;
import com.badlogic.gdx.math.Interpolation;
import com.privodex.game.core.mappers.Positions;
import com.privodex.game.core.mappers.Steerings;

/**
 * Moves the entity from its start point towards its steering target and
 * fires a hit event once it arrives.
 */
public class HomingMover extends ScriptedAction {
   public static final int typeId = IdGenerator.next();

   public int eventType;
   public long eventValue;
   public float eventRange;

   public float duration;
   public Interpolation easing;

   private float elapsed;
   private float startX;
   private float startY;
   /**
    * Cached in onStart and written directly in onUpdate, so onStart must run before the first
    * update.
    */
   private Position position;

   public HomingMover() {
      id = typeId;
   }

   @Override
   protected void onStart(final Stage2 scene, final SpriteSystem sprites, Entity self, float delta) {
            elapsed = 0;

            position = Positions.get(self);
      startX = position.x;
      startY = position.y;
   }

   @Override
   public void onUpdate(final Stage2 scene, final SpriteSystem sprites, Entity self, float delta) {
      elapsed += delta;

      Steering steer = Steerings.get(self);
      if (steer.active) {
         self.destroy();
         return ;
      }

      float endX;
      float endY;
      Entity target = steer.target;
      if (target != null) {
         if (target.id == -1) {
            self.destroy();
            return;
         }
         Position targetPos = Positions.get(target);

         endX = targetPos.x;
         endY = targetPos.y;
      } else {
         endX = steer.targetX;
         endY = steer.targetY;
      }

      // The start point stays fixed while the end point follows the target; e.g. start 0, end 100
      // at progress 0.5 gives 50, and if the target then moves to 200, progress 0.6 gives 120.
      float progress = elapsed/duration;
      if (progress < 1f) {
         if (easing != null) {
            progress = easing.apply(progress);
         }
         position.x = startX + (endX - startX)*progress;
         position.y = startY + (endY - startY)*progress;

      } else {

         HomingHitEvent hitEvent = HomingHitEvent.create(eventType);
         hitEvent.source = self;
         // target is null when the steering used fixed coordinates.
         hitEvent.target = steer.target;
         hitEvent.value = this.eventValue;
         hitEvent.range = this.eventRange;
         scene.getSystem(EventBus.class).dispatch(hitEvent);
         run(scene, sprites, self, delta);
      }
   }
}
