/*
 * Gesture input for DragonActor: panning drags the dragon by pointing its target at the pointer,
 * tapping notifies the HUD, and touch up restarts its return timer.
 */
package app.shop.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class PetGestureListener extends ActorGestureListener {
  final DragonActor pet;

  PetGestureListener(DragonActor dragonActor) {
    this.pet = dragonActor;
  }

  @Override
  public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
      int i = pet.state;
      if (i == 2) {
        pet.getAnimationState().setAnimation(0, "fly", true);
      }
      float dragX = event.getStageX() - 40.0f;
      float dragY = event.getStageY() - 37.0f;
      pet.state = 3;
      pet.mode = 0;
      // The 0.1 duration makes the dragon chase the pointer at up to its maximum speed. Setting
      // mode 0 stops refreshTarget from replacing this target.
      pet.setTarget(dragX, dragY, 0.1f);
  }

  @Override
  public void tap(InputEvent event, float x, float y, int i, int i2) {
    this.pet.world.getScreen().getHud().onPetTapped();
  }

  @Override
  public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
    super.touchUp(event, x, y, pointer, button);
    this.pet.returnTimer = 0.0f;
  }
}
