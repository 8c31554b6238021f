/*
 * Handles a click on an inventory slot. When the slot carries a card reference and its lock is
 * open, it dispatches a type 16 battle event aimed at the card id and reports the same id to the
 * playback controller as input 7. Otherwise the click does nothing.
 */
package app.shop.ui;

import app.codes.AppComponent;
import app.data.AchievementData.CardRef;
import app.event.BattleEvent;
import b.f.a.a.replay.PlaybackController;
import app.shop.ui.PetMenu.PetMenuSlot;
import app.core.ServiceLocator;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class InventoryItemClickListener extends ClickListener {
  final PetMenuSlot entry;

  InventoryItemClickListener(PetMenuSlot entry) {
    this.entry = entry;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    CardRef cardRef = (CardRef) this.entry.getUserObject();
    if (cardRef != null && this.entry.lock.isUnlocked()) {
      BattleEvent e = BattleEvent.create(16);
      e.target = cardRef.id;
      ServiceLocator.get().getInstance(AppComponent.class).dispatcher.dispatch(e);
      ServiceLocator.get().getInstance(PlaybackController.class).onInput(7, cardRef.id, 0, 0);
    }
  }
}
