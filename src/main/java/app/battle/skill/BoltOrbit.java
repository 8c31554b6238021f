/*
 * Shows a pulsing bolt sprite at a fixed center and, until duration has passed, adds orbitAngle to
 * the resistBonus of every target within radius on each frame. onStart clears both timers,
 * destroys any leftover effect and creates a new one at alpha 0.1. onUpdate advances the angle,
 * pulses the alpha, applies the bonus and destroys the action's entity once elapsed reaches
 * duration. Both reset and onStart release the effect first, so one action never holds two bolt
 * entities.
 */
package app.battle.skill;

import app.actions.IdGenerator;
import app.actions.ScriptedAction;
import battle.component.Combatant;
import battle.component.EmptyComponent;
import app.codes.Assets;
import app.codes.EffectFactory;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.ecs.utils.EntityArray;
import app.entity.Position;
import app.entity.SpriteStyle;
import app.render.SpriteSystem;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.privodex.game.core.mappers.Bodies;
import com.privodex.game.core.mappers.Positions;

public class BoltOrbit extends ScriptedAction {
   public static final int typeId = IdGenerator.next();

   public float centerX;
   public float centerY;
   public float radius;
   public float duration;
   public float orbitPeriod;
   public float spinSpeed;
   public float orbitAngle;
   public EntityArray<Entity> targets;

   private float elapsed;
   private float pulseTime;
   /**
    * Sprite entity created in onStart and destroyed only through releaseBolt.
    */
   private Entity boltEffect;

   public BoltOrbit() {
      id = typeId;
   }

   private void releaseBolt() {
      if (boltEffect != null) {
         boltEffect.destroy();
         boltEffect = null;
      }
   }

   @Override
   protected void onStart(final Stage2 scene, final SpriteSystem sprites, Entity self, float delta) {
      elapsed = 0;
      pulseTime = 0;
      releaseBolt();

      int depth = 34;
      boltEffect = EffectFactory.create(scene, centerX, centerY, "sprite_bolt", 350, 350, depth);
      boltEffect.add(scene.getComponent(EmptyComponent.class));

      SpriteStyle body = Bodies.get(boltEffect);
      body.alpha = 0.1f;
   }

   @Override
   public void onUpdate(final Stage2 scene, final SpriteSystem sprites, Entity self, float delta) {
      elapsed += delta;
      pulseTime += delta;

      // orbitAngle grows by 40 per second and onStart does not reset it, so its starting value
      // comes from whoever sets up the action.
      orbitAngle += delta * 40f;

      // The absolute sine rises from 0 to 1 and back to 0 every orbitPeriod seconds; e.g. with
      // orbitPeriod 2, pulseTime 1 gives wave 1 and pulseTime 2 gives 0.
      float wave = Math.abs(MathUtils.sin(pulseTime/orbitPeriod * MathUtils.PI));

      // update the effect's alpha
      SpriteStyle body = Bodies.get(boltEffect);
      // Maps wave into 0.1 to 1.0, so the effect never turns fully transparent.
      body.alpha = wave*0.9f + 0.1f;

      // Squared distances are compared, so no square root is needed; radius 100 gives 10000, and
      // because the check is strict a target exactly 100 away is out of range.
      float maxRange = radius*radius;

      Entity target;
      Position targetPos;
      Combatant combatant;
      for (int i = 0, n = targets.size(); i < n; ++i) {
         target = targets.get(i);
         targetPos = Positions.get(target);

         if (Vector2.dst2(centerX, centerY, targetPos.x, targetPos.y) < maxRange) {

            combatant = Assets.combatants.get(target);

            // This repeats on every frame that a target stays in range, each time adding the
            // current orbitAngle.
            combatant.resistBonus += orbitAngle;
         }
      }

      if (elapsed >= duration) {
         self.destroy();
      }
   }

   @Override
   public void reset() {
      super.reset();
      releaseBolt();
   }
}
