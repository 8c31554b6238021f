/*
 * Gives pet menu buttons press feedback: pressing shrinks the button to 90% around its centre, and
 * releasing restores full size and turns transform back off.
 */
package app.shop.ui;

import app.shop.ui.PetMenu.PetMenuActions;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ButtonPressListener extends ClickListener {
  final PetMenuActions target;
  final PetMenu owner;

  ButtonPressListener(PetMenuActions button, PetMenu menu) {
    this.target = button;
    this.owner = menu;
  }

  @Override
  public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
    PetMenuActions btn = this.target;
    // A disabled button still claims the touch by returning true, but skips the scaling and the
    // superclass press handling, so the press is not counted as a click.
    if (btn.disabled) {
      return true;
    }
    btn.setTransform(true);
    btn.setOrigin(btn.getWidth() / 2.0f, btn.getHeight() / 2.0f);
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
