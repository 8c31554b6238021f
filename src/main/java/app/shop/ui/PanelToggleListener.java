/*
 * Toggles the menu screen's popup for one slot. A click closes the popup if one is open and
 * otherwise opens the popup for this slot index below the slot button. Either way it posts event
 * 1033 on the event bus with the slot id.
 */
package app.shop.ui;

import app.shop.ui.PetMenu.PetMenuSlot;
import app.util.DrawableUtils;
import app.core.EventBus;
import app.core.ServiceLocator;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class PanelToggleListener extends ClickListener {
  final PetMenuSlot holder;
  final PetMenu parent;
  final int slotIndex;

  PanelToggleListener(PetMenuSlot slot, PetMenu menu, int index) {
    this.holder = slot;
    this.parent = menu;
    this.slotIndex = index;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    PetMenuSlot info;
    if (this.holder.menu.screen.isPopupOpen()) {
      this.holder.menu.screen.closePopup();
      EventBus bus = ServiceLocator.get().getInstance(EventBus.class);
      info = this.holder;
      bus.post(1033, info.slotId);
    } else {
      Rectangle bounds = DrawableUtils.getBounds(this.holder.button);
      info = this.holder;
      // The popup is placed at the button's x and 150 units below its bounds y.
      info.menu.screen.openPopup(this.slotIndex, bounds.x, bounds.y - 150.0f);
      EventBus bus = ServiceLocator.get().getInstance(EventBus.class);
      info = this.holder;
      bus.post(1033, info.slotId);
    }
  }
}
