/*
 * Moves an entity along an arc from its current point to targetX over arcDuration seconds, with
 * its combatant locked for the trip. onStart records the start point and sets the lock. onUpdate
 * moves x in a straight line and lifts y with a sine bump. On arrival it snaps to the end point,
 * clears the lock, calls run, dispatches a battle event and posts message 1021.
 */
package app.battle.skill;

import app.actions.IdGenerator;
import app.actions.ScriptedAction;
import battle.component.Combatant;
import app.event.BattleEvent;
import app.codes.Assets;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.entity.Position;
import app.render.EventBus;
import app.render.SpriteSystem;
import app.core.ServiceLocator;
import com.badlogic.gdx.math.MathUtils;
import com.privodex.game.core.mappers.Positions;

public class ArcMover extends ScriptedAction {
   public static final int typeId = IdGenerator.next();

   public float targetX;
   public long duration;
   public float arcHeight;
   public float arcDuration;

   private float startX;
   private float startY;
   private float elapsed;

   public ArcMover() {
      id = typeId;
   }

   @Override
   protected void onStart(final Stage2 scene, final SpriteSystem sprites, Entity self, float delta) {
      Combatant combatant = Assets.combatants.get(self);
      Position pos = Positions.get(self);
      startX = pos.x;
      startY = pos.y;
      elapsed = 0;

      combatant.locked = true;
   }

   @Override
   public void onUpdate(final Stage2 scene, final SpriteSystem sprites, Entity self, float delta) {
      elapsed += delta;
      // A zero arcDuration makes progress infinite, or NaN on a zero first delta, so the < 1 check
      // fails and the move finishes at once.
      float progress = elapsed/arcDuration;
      Position pos = Positions.get(self);

      if (progress < 1f) {
         pos.x = startX + (targetX - startX)*progress;
         // sin(progress*PI) is 0 at both ends and 1 at progress 0.5, so the entity peaks arcHeight
         // above startY at the midpoint and lands back on startY; e.g. arcHeight 100 at progress
         // 0.25 gives startY + about 70.7.
         pos.y = startY + arcHeight*MathUtils.sin(progress* MathUtils.PI);
      } else {
         pos.x = targetX;
         pos.y = startY;

         Assets.combatants.get(self).locked = false;
         run(scene, sprites, self, delta);

         BattleEvent event = BattleEvent.create(4);
         event.init(null, self, duration, 1);
         scene.getSystem(EventBus.class).dispatch(event);

         ServiceLocator.get().getInstance(app.core.EventBus.class).post(1021, null);
      }
   }
}
