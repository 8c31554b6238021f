/*
 * Press feedback for pet panel buttons: touch down scales the button to 90% around its centre and
 * touch up restores it.
 */
package app.shop.ui;

import app.shop.ui.PetPanel.PetPanelButton;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class PressScaleListener extends ClickListener {
  final PetPanelButton target;
  final PetPanel owner;

  PressScaleListener(PetPanelButton button, PetPanel panel) {
    this.target = button;
    this.owner = panel;
  }

  @Override
  public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
    // A disabled button returns false, so this listener does not claim the touch and gets no touch
    // up or click for it.
    if (target.disabled) {
      return false;
    }
    target.setOrigin(target.getWidth() / 2.0f, target.getHeight() / 2.0f);
    target.setTransform(true);
    target.setScale(0.9f);
    return super.touchDown(event, x, y, pointer, button);
  }

  @Override
  public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
    target.setScale(1.0f);
    target.setTransform(false);
    super.touchUp(event, x, y, pointer, button);
  }
}
