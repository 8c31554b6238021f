/*
 * Click handler for a pet card slot. If the line has a hero, the slot id is 0 or cheat mode is on,
 * the click buys the card in the slot's user object. Otherwise it revives the pet in that line
 * slot for a fixed 10. Both paths charge PlayerData first and act only when the charge succeeds.
 */
package app.shop.ui;

import app.codes.Achievements;
import app.codes.AppComponent;
import app.codes.DebugFlags;
import app.codes.MusicPlayer;
import app.codes.ProfileManager;
import app.pay.AnimationPlayer;
import app.data.AchievementData.CardData;
import app.data.AchievementData.CardRef;
import app.event.BattleEvent;
import app.battle.state.BalanceConfig;
import app.battle.state.PlayerData;
import app.battle.state.PlayerState2;
import app.shop.ui.PetMenu.PetMenuSlot;
import app.core.EventBus;
import app.core.ServiceLocator;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class PetCardClickListener extends ClickListener {
  final PetMenuSlot holder;
  final PetMenu parent;
  final int petIndex;

  PetCardClickListener(PetMenuSlot slot, PetMenu menu, int index) {
    this.holder = slot;
    this.parent = menu;
    this.petIndex = index;
  }

  @Override // com.badlogic.gdx.scenes.scene2d.utils.ClickListener
  public void clicked(InputEvent event, float x, float y) {
    if (this.holder.button.isDisabled()) {
      return;
    }
    PlayerState2 state = ServiceLocator.get().getInstance(PlayerState2.class);
    if (state.getLineHero(this.petIndex) != null || state.getLineSlot(this.petIndex) == 0 || DebugFlags.cheatMode) {
      CardRef ref = (CardRef) this.holder.getUserObject();
      if (ref != null) {
        ProfileManager pm = ServiceLocator.get().getInstance(ProfileManager.class);
        CardData cardData = pm.pets.get(ref.id);
        BalanceConfig config = ServiceLocator.get().getInstance(BalanceConfig.class);
        PlayerData pd = pm.player;
        boolean ok;
        // The charge depends on useNewCost: tryConsume(price, 2) takes the full price, while the
        // coin path applies the balance discount and truncates to long. Example: price 200 with
        // discount 0.25 costs 150.
        if (pd.useNewCost) {
          ok = pd.tryConsume(ref.price, 2);
        } else {
          long cost = (long) (ref.price * (1.0f - config.discount));
          ok = pd.spendCoins(cost, 1);
        }
        // A failed purchase charge does nothing, while a failed revive charge shows a tip.
        if (ok) {
          // An open diamond dialog is closed after a successful purchase.
          if (this.holder.menu.screen.getGame().getUi().getDialogs().diamondDialog != null && this.holder.menu.screen.getGame().getUi().getDialogs().diamondDialog.hasParent()) {
            this.holder.menu.screen.getGame().getUi().getDialogs().diamondDialog.hide();
          }
          // Non-collectable cards are still charged for but are neither added nor announced; the
          // refresh and click sound below still run.
          if (cardData.isCollectable()) {
            if (pd.useNewCost) {
              pd.addItem(cardData.id, 1);
            } else {
              pd.addCard(cardData.id);
            }
            BattleEvent evt = BattleEvent.create(15);
            evt.card = cardData;

            this.holder.menu.screen.getGame().getUi().getController().dispatcher.dispatch(evt);
            // Achievement 4 unlocks when the bought card's level is 5 or more.
            if (cardData.getRef().level >= 5) {
              Achievements.unlock(4);
            }
          }
          this.holder.menu.refresh();
          ServiceLocator.get().getInstance(MusicPlayer.class).playClick();
        }
      }
    } else {
      ProfileManager pData = ServiceLocator.get().getInstance(ProfileManager.class);
      int petId = state.getLineSlot(this.petIndex);
      CardData cardData2 = pData.pets.get(petId);
      PlayerData pd3 = pData.player;
      boolean ok2;
      // A revive costs 10 either way, through tryConsume(10, 9) or spendCoins(10, 1).
      if (pd3.useNewCost) {
        ok2 = pd3.tryConsume(10, 9);
      } else {
        ok2 = pd3.spendCoins(10, 1);
      }
      if (ok2) {
        // Event 25 carries the line index and the pet id; the toast then shows the pet's localized
        // name.
        BattleEvent evt2 = BattleEvent.create(25);
        evt2.target = this.petIndex;
        evt2.cardId = petId;
        ServiceLocator.get().getInstance(AppComponent.class).dispatcher.dispatch(evt2);
        String name = AnimationPlayer.getText(cardData2.nameKey);
        this.holder.menu.screen.getGame().getUi().getDialogs()
            .showToast(AnimationPlayer.format("tip_revive_success", new Object[]{name}), Color.WHITE);

        EventBus bus = ServiceLocator.get().getInstance(EventBus.class);
        bus.post(1016, null);
        ServiceLocator.get().getInstance(MusicPlayer.class).playSfx("sfx_revive_pet.mp3");
      } else {
        this.holder.menu.screen.getGame().getUi().getHud().showTip(AnimationPlayer.getText("tip_noenough_diamond"));
      }
    }
  }
}
