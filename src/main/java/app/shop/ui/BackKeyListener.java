/*
 * Pet menu key handler: four key codes open the exit prompt when the player state allows quitting;
 * other keys, or any key while quitting is blocked, fall through to the inherited handling.
 */
package app.shop.ui;

import app.battle.state.PlayerState2;
import app.shop.ui.PetMenu.PetMenuActions;
import app.shop.ui.PetMenu.PetMenuSlot;
import app.core.ServiceLocator;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class BackKeyListener extends PetMenuActions {
  final PetMenuSlot holder;
  final PetMenu parent;

  BackKeyListener(PetMenuSlot slot, PetMenu menu) {
    // The inherited class is inner to the menu, so slot.menu supplies its enclosing instance.
    slot.menu.super();
    this.holder = slot;
    this.parent = menu;
  }

  @Override
  public boolean onKeyDown(InputEvent event, int i) {
    // these key codes open the quit dialog while quitting is allowed
    if ((i == 4 || i == 20 || i == 82 || i == 131) &&
        ServiceLocator.get().getInstance(PlayerState2.class).canQuit) {
      this.holder.menu.screen.getGame().getUi().getDialogs()
        .showExitPrompt();
      return true;
    }
    return super.onKeyDown(event, i);
  }
}
