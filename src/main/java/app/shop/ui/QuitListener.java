/*
 * Runnable that asks libGDX to exit the application when run.
 */
package app.shop.ui;

import app.shop.ui.PetPanel.PetPanelButton;
import com.badlogic.gdx.Gdx;

class QuitListener implements Runnable {
  final PetPanelButton owner;

  QuitListener(PetPanelButton button) {
    this.owner = button;
  }

  @Override
  public void run() {
    Gdx.app.exit();
  }
}
