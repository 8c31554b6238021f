package app.ui.effects;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Shrinks the button to 90% about its centre while pressed.
 */
class PressScaleListener extends ClickListener {
    final ScaleButton button;

    PressScaleListener(ScaleButton button) {
        this.button = button;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int btn) {
        // pivot at center for a nicer scale
        button.setOrigin(button.getWidth() / 2f, button.getHeight() / 2f);
        // The origin is recomputed on each press because the button's size may change after
        // layout.
        button.setTransform(true);            // allow origin/scale to apply
        button.setScale(.9f);                 // press IN

        return super.touchDown(event, x, y, pointer, btn);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int btn) {
        button.setScale(1f);                  // back to normal
        // Transform is turned off again once scale is back to 1, so the unpressed button renders
        // without it.
        button.setTransform(false);           // <- reset transform state
        super.touchUp(event, x, y, pointer, btn);
    }
}
