/*
 * Scripts an enemy's entrance as a four-state machine: it advances to x 1020, pauses briefly,
 * charges to x 80 while panning the camera and shifting the wandering enemy by the same amount,
 * then strikes. onStart records the start x, starts a looping move animation and dispatches event
 * 12. Before stepping the states, onUpdate refreshes the profile's timer and cooldown once per
 * second while the player state id is 102. It also dispatches event 12 again on every frame while
 * pending effects exist. stateTime is reset at each transition, so each phase times itself from
 * zero.
 */
package app.battle.skill;

import app.actions.IdGenerator;
import app.actions.ScriptedAction;
import battle.component.AnimationPlayer;
import app.event.BattleEvent;
import app.battle.state.PlayerState;
import app.codes.AppComponent;
import app.codes.Assets;
import app.codes.DebugFlags;
import app.codes.ProfileManager;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.entity.Position;
import app.pay.PayService;
import app.render.EventBus;
import app.render.SpriteSystem;
import app.core.ServiceLocator;
import com.privodex.game.core.mappers.Actions2;
import com.privodex.game.core.mappers.Positions;

public class EnemyAdvance extends ScriptedAction {
   public static final int typeId = IdGenerator.next();

   static final float windupDuration = 1.5f;
   /**
    * Length in seconds of the pause in STATE_RETREAT before the charge starts.
    */
   static final float idleThreshold = 0.1f;
   /**
    * Used as the length of both the advance and the charge.
    */
   static final float chargeDuration = 1.5f;
   static final float strikeTime = 0.5f;

   /**
    * States run in the order ADVANCE, RETREAT, CHARGE, STRIKE; RETREAT only waits idleThreshold
    * seconds and moves nothing.
    */
   static final int STATE_ADVANCE = 1;
   static final int STATE_RETREAT = 2;
   static final int STATE_CHARGE = 3;
   static final int STATE_STRIKE = 4;

   private int state;
   private float stateTime;
   private float startX;
   /**
    * x position from the previous charge frame, used to work out how far the entity moved this
    * frame.
    */
   private float lastX;
   /**
    * Accumulates seconds for the once-per-second profile refresh.
    */
   private float cycleTime;

   public EnemyAdvance() {
      id = typeId;
   }

   @Override
   protected void onStart(final Stage2 scene, final SpriteSystem sprites, Entity self, float delta) {
      stateTime = 0;
      cycleTime = 0;

      Position pos = Positions.get(self);
      startX = pos.x;
      state = STATE_ADVANCE;

      float leftX = 1020;
      float speed = 200f;
      float distance = leftX - startX;
      // This local shadows the field and only sets the move animation's period: travel time at 200
      // units per second, at least 1 s; e.g. startX 620 gives distance 400 and 2 s, and a startX
      // past 1020 gives 1 s.
      float cycleTime = Math.max(1f, distance / speed);
      AnimationPlayer animator = Assets.animations.get(self);
      animator.playAnimation(0, "move", true, cycleTime);

      BattleEvent event = BattleEvent.create(12);
      scene.getSystem(EventBus.class).dispatch(event);
   }

   @Override
   public void onUpdate(final Stage2 scene, final SpriteSystem sprites, Entity self, float delta) {
      stateTime += delta;
      // An id of -1 stops all further work for this entity; the other actions here use the same
      // test before they touch an entity.
      if (self.id == -1) return ;

      cycleTime += delta;

      if (cycleTime > 1f) {
         // Subtracting 1 instead of zeroing keeps the leftover time; e.g. 1.03 becomes 0.03, so
         // the refreshes stay one second apart on average.
         cycleTime -= 1f;

         PlayerState playerState = ServiceLocator.get().getInstance(PlayerState.class);
         if (playerState.currentState.id == 102) {
            ProfileManager profileService = ServiceLocator.get().getInstance(ProfileManager.class);
            profileService.player.refreshTimer();
            profileService.player.refreshCooldown();
         }
      }
      if (Assets.pendingEffects.size() > 0) {
         BattleEvent event = BattleEvent.create(12);
         scene.getSystem(EventBus.class).dispatch(event);
      }


      float progress;
      Position pos;

      switch (state) {
         case STATE_ADVANCE:
            // Linear move from startX to x 1020 over chargeDuration (1.5 s).
            progress = stateTime/chargeDuration;
            pos = Positions.get(self);
            if (progress < 1f) {
               pos.x = startX + (1020 - startX)*progress;
            } else {
               pos.x = 1020;
               state = STATE_RETREAT;
               stateTime = 0;

               AnimationPlayer animator = Assets.animations.get(self);
               animator.queueAnimation(0, "idle", true);
            }
            break;

         case STATE_RETREAT:
            if (stateTime < idleThreshold) break;

            stateTime = 0;
            state = STATE_CHARGE;

            AnimationPlayer animator = Assets.animations.get(self);
            animator.queueAnimation(0, "idle", true);
            pos = Positions.get(self);
            // The charge starts from the current x, which is 1020 after the advance; lastX is set
            // to the same value so the first charge frame's diff counts only that frame's
            // movement.
            lastX = startX = pos.x;

            // event is declared here, and the later cases assign to the same variable because all
            // switch cases share one scope.
            BattleEvent event = BattleEvent.create(64);
            scene.getSystem(EventBus.class).enqueue(event);
            break;

         case STATE_CHARGE:
            progress = stateTime/chargeDuration;
            pos = Positions.get(self);
            AppComponent app = ServiceLocator.get().getInstance(AppComponent.class);
            PlayerState ps = ServiceLocator.get().getInstance(PlayerState.class);
            PayService upp = ServiceLocator.get().getInstance(PayService.class);

            int stageIndex = ps.stageIndex;
            int keyGateLevel = 0;
            if (ps.currentState.isBlocked()) {
               // A blocked player state adds 10 stages to the camera offset.
               keyGateLevel = 10;
            }

            if (progress < 1f) {
               pos.x = startX + (80 - startX)*progress;

               final float scale = 940f;
               // The camera pans toward -940*t; e.g. stageIndex 2, progress 0.5 and not blocked
               // give t 1.5 and -1410, and the final frame uses t = stageIndex, so -1880, one
               // 940-unit stage beyond where the charge began.
               float t = (stageIndex - 1) + progress + keyGateLevel;
               app.scene.getCamera().pan(-scale*t, progress);
            } else {
               pos.x = 80;
               state = STATE_STRIKE;
               stateTime = 0;

               final float scale = 940f;
               float t = stageIndex + keyGateLevel;
               app.scene.getCamera().pan(-scale*t, 1f);

               event = BattleEvent.create(66);
               scene.getSystem(EventBus.class).enqueue(event);
            }
            // diff is also computed on the final frame, so the wandering enemy receives the last
            // snap to x 80 as well.
            float diff = pos.x - lastX;
            lastX = pos.x;

            // move the wandering enemy along with this entity
            Entity enemy = DebugFlags.enemy;
            if (enemy != null && enemy.id != -1) {
               WanderingEnemyAi enemyAi = (WanderingEnemyAi) Actions2.get(enemy).findState(WanderingEnemyAi.TYPE_ID);
               if (enemyAi != null) {
                  enemyAi.shiftX(diff);
               }
            }
            break;

         case STATE_STRIKE:
            // Waits strikeTime seconds after the charge before calling run and enqueuing event 11.
            if (stateTime < strikeTime) break;
            run(scene, sprites, self, delta);

            event = BattleEvent.create(11);
            scene.getSystem(EventBus.class).enqueue(event);
            break;
      }
   }
}
