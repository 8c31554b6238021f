/*
 * onStart grants the drop's reward once by switching on item.code, updating the profile and the
 * battle totals in PlayerState. Currency codes also show a floating "+amount" text unless the
 * player is silent, play a sound and report to analytics. Codes with no case of their own fall
 * back to item.kind: 2 unlocks a slot, 3 destroys the handle's payload and attaches the handle to
 * a slot, and 4 destroys the payload and applies a package. onUpdate then flies the drop over
 * duration seconds with pow3Out easing toward a fixed point, or toward the hero for code 1005,
 * shrinking it as it goes. At the end it dispatches event 10 and destroys itself.
 */
package app.battle.skill;

import app.actions.IdGenerator;
import app.actions.ScriptedAction;
import app.data.Drop;
import app.event.BattleEvent;
import app.battle.state.PlayerState;
import app.codes.Analytics;
import app.codes.DebugFlags;
import app.codes.EffectFactory;
import app.codes.GameAssets;
import app.codes.GameConstants;
import app.codes.MusicPlayer;
import app.codes.ProfileManager;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.entity.EntityHandle;
import app.entity.Position;
import app.entity.SpriteStyle;
import app.helper.BattleHelper;
import app.pay.AnimationPlayer;
import app.render.EventBus;
import app.render.SpriteSystem;
import app.core.ServiceLocator;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.privodex.game.core.mappers.Bodies;
import com.privodex.game.core.mappers.Handles;
import com.privodex.game.core.mappers.Positions;

/**
 * Applies the reward of a collected drop, then moves the drop towards its
 * destination while shrinking it.
 */
public class RewardCollect extends ScriptedAction {
   public static final int typeId = IdGenerator.next();

   /**
    * With a zero duration progress becomes infinite or NaN, so the first update goes straight to
    * the end branch.
    */
   public float duration = 1f;
   public Drop.DropEntry item;

   private float startX;
   private float startY;
   private float elapsed;
   /**
    * Set only by code 1005; it makes onUpdate fly the drop toward the hero.
    */
   private boolean collected;

   public RewardCollect() {
      id = typeId;
   }

   @Override
   protected void onStart(final Stage2 scene, final SpriteSystem sprites, Entity self, float delta) {
      Position position = Positions.get(self);
      PlayerState playerState = ServiceLocator.get().getInstance(PlayerState.class);
      ProfileManager profileService = ServiceLocator.get().getInstance(ProfileManager.class);

      startX = position.x;
      startY = position.y;
      elapsed = 0;
      collected = false;

      switch (item.code) {
         case 1001:
         case 1003: {
            long amount = BattleHelper.rollCoins();
            if (item.code == 1003) {
               // Code 1003 grants five times the rolled coins and shows its text in red.
               amount *= 5;
            }

            GameAssets assets = ServiceLocator.get().getInstance(GameAssets.class);
            String text = "+" + AnimationPlayer.formatNumber(amount);

            profileService.player.addCoins(amount, 4);
            playerState.coinTotal += amount;

            if (!profileService.player.silent) {
               // The text is measured first so it can be centred, with x shifted left by half its
               // width and y raised 50 above the drop.
               EffectFactory.layout.setText(assets.getGoldenFont(), text);
               EffectFactory.create(scene,
                  assets.getGoldenFont(), position.x - EffectFactory.layout.width /2, position.y + 50,
                  text, item.code == 1003 ? Color.RED : Color.WHITE, 1f);
            }

            ServiceLocator.get().getInstance(MusicPlayer.class).playSfx("point_s.mp3");
            ServiceLocator.get().getInstance(Analytics.class).track(6, amount);
            break;
         }
         case 1002: {
            // When canAccept fails nothing is stored and no total changes.
            if (profileService.player.canAccept(1)) {
               profileService.player.store(1, 4);
               playerState.gemTotal ++;
            }
            break;
         }
         case 1004: {
            profileService.player.addShards(1L, 3);
            playerState.shardTotal += 1L;
            ServiceLocator.get().getInstance(Analytics.class).track(13, 1L);
            break;
         }
         case 1007:
         case 1011: {
            // Code 1011 doubles the roll; e.g. a roll of 30 grants 60.
            long amount = BattleHelper.rollEnergy() * (item.code == 1011 ? 2:1);

            GameAssets assets = ServiceLocator.get().getInstance(GameAssets.class);
            String text = "+" + AnimationPlayer.formatNumber(amount);

            profileService.player.addEnergy(amount, 1);
            playerState.energyTotal += amount;

            if (!profileService.player.silent) {
               EffectFactory.layout.setText(assets.getGoldenFont(), text);
               EffectFactory.create(scene,
                  assets.getGoldenFont(), position.x - EffectFactory.layout.width /2, position.y + 50,
                  text, item.code == 1011 ? Color.RED : Color.WHITE, 1f);
            }

            ServiceLocator.get().getInstance(MusicPlayer.class).playSfx("point_s.mp3");
            ServiceLocator.get().getInstance(Analytics.class).track(23, amount);
            break;
         }
         case 1005: {
            int combo = profileService.player.comboCount();
            // The roll is multiplied by a positive combo count, otherwise by 1; e.g. roll 5 with
            // combo 3 gives 15, and with combo 0 gives 5.
            long amount = BattleHelper.rollGems() * (combo > 0 ? combo : 1);

            long stored = profileService.player.collectGems(amount);
            playerState.goldTotal += amount;

            if (!profileService.player.silent) {
               GameAssets assets = ServiceLocator.get().getInstance(GameAssets.class);
               // The text shows the value collectGems returns, while goldTotal above adds the full
               // rolled amount.
               String text = "+" + stored;
               EffectFactory.layout.setText(assets.getGoldenFont(), text);
               EffectFactory.create(scene,
                  assets.getGoldenFont(), position.x - EffectFactory.layout.width /2, position.y + 50,
                  text, Color.GREEN, 1f);
            }

            ServiceLocator.get().getInstance(MusicPlayer.class).playSfx("sfx_collect_gem.mp3");
            collected = true;
            break;
         }
         case 5001: {
            profileService.player.addBonus(1);
            break;
         }
         case 1009: {
            if (profileService.player.canSpend(1)) {
               profileService.player.spend(1, 1);
               playerState.crystalTotal ++;
            }
            break;
         }
         case 1010: {
            profileService.player.addItems(1L, 3);
            ServiceLocator.get().getInstance(Analytics.class).track(27, 1L);
            break;
         }
         case 5008: {
            profileService.player.heroData.addSkPoint(1);
            int points = profileService.player.heroData.getSkPoint();
            // The tip receives the 1 point just added and the new total.
            String msg = AnimationPlayer.format("tip_swordman_add_sk_point", 1, points);
            AnimationPlayer.showTip(msg);
            ServiceLocator.get().getInstance(Analytics.class).track(29, 1L);
            break;
         }
         default:
         {
            if (item.kind == 2) {
               // For kind 2, item.amount holds the slot id.
               int slotId = (int) item.amount;
               if (profileService.player.tryUnlock(slotId)) {
                  ServiceLocator.get().getInstance(MusicPlayer.class).playSfx("decision8.mp3");
               }
               break;
            }
            if (item.kind == 3) {
               EntityHandle handle = Handles.get(self);
               int slotIndex = (int) item.amount;

               // With no handle, both the destroy and the attach are skipped, but pickedEntity is
               // still cleared.
               if (handle != null) {
                  Object obj = handle.payload;

                  if (obj instanceof Entity) {
                     ((Entity)obj).destroy();
                  }
                  profileService.player.slots.attach(slotIndex, handle.index);
               }

               DebugFlags.pickedEntity = null;
               break;
            }
            if (item.kind == 4) {
               EntityHandle handle = Handles.get(self);
               if (handle != null) {
                  Object obj = handle.payload;

                  if (obj instanceof Entity) {
                     ((Entity)obj).destroy();
                  }
               }
               // applyPackage runs even when the entity has no handle.
               profileService.player.applyPackage(item.code);
            }
         }
         break;
      }
   }

   @Override
   public void onUpdate(final Stage2 scene, final SpriteSystem sprites, Entity self, float delta) {
      elapsed += delta;
      float progress = elapsed/duration;

      // pow3Out computes 1 + (progress - 1)^3, moving fast early and slowly at the end; e.g.
      // progress 0.5 gives 0.875.
      float eased = Interpolation.pow3Out.apply(progress);
      if (progress < 1f) {
         Position targetPos = null;
         Position position = Positions.get(self);
         SpriteStyle body = Bodies.get(self);

         float targetX = GameConstants.ICON_SIZE;
         float targetY = GameConstants.BASE_WIDTH;
         // The hero's position is read again on each frame, so the drop follows a moving hero; if
         // the hero is gone it keeps the fixed point.
         if (collected && DebugFlags.hero != null && DebugFlags.hero.id != -1) {
            targetPos = Positions.get(DebugFlags.hero);
            if (targetPos != null) {
               targetX = targetPos.x;
               targetY = targetPos.y;
            }
         }

         position.x = startX + (targetX - startX)*eased;
         position.y = startY + (targetY - startY)*eased;
         // Scale shrinks linearly with progress but not below 0.2; e.g. progress 0.5 gives 0.5,
         // and from 0.8 on it stays 0.2.
         body.scaleX = body.scaleY = Math.max(0.2f, (1f-progress));
      } else {
         BattleEvent event = BattleEvent.create(10);
         event.caster = self;
         scene.getSystem(EventBus.class).dispatch(event);

         self.destroy();
      }
   }
}
