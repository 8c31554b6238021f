/*
 * onStart replaces any previous effect with a transparent width×height sprite at the center and
 * adds a Velocity with vz -360 to it. It sets up a matching rectangle for hit tests and plays a
 * sound. Each update fades the sprite in over 0.5 s. For each target whose position lies in the
 * rectangle it adds bonusAmount to resistBonus and drains evadeBonus at drainRate per second. It
 * fades the sprite out over the last second and destroys the action's entity at duration. If the
 * effect entity is already gone, the action ends at once.
 */
package app.battle.skill;

import app.actions.IdGenerator;
import app.actions.ScriptedAction;
import battle.component.Combatant;
import battle.component.EmptyComponent;
import app.codes.Assets;
import app.codes.EffectFactory;
import app.codes.MusicPlayer;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.ecs.utils.EntityArray;
import app.entity.Position;
import app.entity.SpriteStyle;
import app.entity.Velocity;
import app.render.SpriteSystem;
import app.core.ServiceLocator;
import com.badlogic.gdx.math.Rectangle;
import com.privodex.game.core.mappers.Bodies;
import com.privodex.game.core.mappers.Positions;

/**
 * An area effect that changes the combat bonuses of all targets standing inside it.
 */
public class SlowdownAura extends ScriptedAction {
   public static final int typeId = IdGenerator.next();
   static final float initialDelay = 0f;

   public float centerX;
   public float centerY;
   public float duration;
   public float drainRate;
   public int width;
   public int height;
   public float bonusAmount;
   public String spriteName;
   public EntityArray<Entity> targets;

   /**
    * Owned by this action and destroyed only through releaseEffect.
    */
   private Entity effectEntity;
   private Rectangle area = new Rectangle();
   private float elapsed;

   public SlowdownAura() {
      id = typeId;
   }

   private void releaseEffect() {
      if (effectEntity != null) {
         effectEntity.destroy();
         effectEntity = null;
      }
   }

   @Override
   protected void onStart(final Stage2 scene, final SpriteSystem sprites, Entity self, float delta) {
      elapsed = 0;
      releaseEffect();

      int depth = 34;
      effectEntity = EffectFactory.create(scene, centerX, centerY, spriteName, width, height, depth);
      effectEntity.add(scene.getComponent(EmptyComponent.class));

      Velocity veloc = scene.getComponent(Velocity.class);
      veloc.vz = -360f;
      effectEntity.add(veloc);

      SpriteStyle body = Bodies.get(effectEntity);
      body.alpha = 0f;

      area.setSize(width, height);
      area.setCenter(centerX, centerY);

      ServiceLocator.get().getInstance(MusicPlayer.class).playSfx("magic_slowdown.mp3");
   }

   @Override
   public void onUpdate(final Stage2 scene, final SpriteSystem sprites, Entity self, float delta) {
      // Timing here uses scene.delta, while the evade drain below scales by the delta parameter.
      elapsed += scene.delta;

      if (effectEntity == null || effectEntity.id == -1) {
         self.destroy();
         return;
      }

      SpriteStyle body = Bodies.get(effectEntity);
      if (elapsed < 0.5f) {
         // Linear fade-in; e.g. elapsed 0.25 gives alpha 0.5.
         body.alpha = elapsed/0.5f;
      } else {
         body.alpha = 1f;
      }

      Position p;
      for (int i = 0, n = targets.size(); i < n; ++i) {
         Entity target = targets.get(i);
         p = Positions.get(target);
         // Only the target's position point is tested, so a target counts as inside when its
         // center is in the rectangle.
         if (area.contains(p.x, p.y)) {

            Combatant combatant = Assets.combatants.get(target);

            // Unlike the drain below, this is not scaled by delta, so it adds bonusAmount once per
            // frame that the target stays inside.
            combatant.resistBonus += bonusAmount;

            combatant.evadeBonus -= drainRate*delta;
         }
      }

      // fade out during the last second
      if (elapsed + 1f > duration) {
         // Alpha equals the seconds left; e.g. duration 5 and elapsed 4.6 give 0.4, reaching 0 at
         // duration.
         body.alpha = Math.max(0, (duration - elapsed));
      }

      if (elapsed >= duration) {
         self.destroy();
      }
   }

   @Override
   public void reset() {
      super.reset();
      releaseEffect();
   }
}
