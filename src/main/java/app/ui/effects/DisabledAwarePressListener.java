/*
 * Shrinks a ScaleTextButton to 90% about its centre while it is pressed and restores it on
 * release, but leaves a disabled button at its normal size. The ClickListener click handling runs
 * in both cases.
 */
package app.ui.effects;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class DisabledAwarePressListener extends ClickListener {
    final ScaleTextButton button;

    DisabledAwarePressListener(ScaleTextButton button) {
        this.button = button;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int btn) {
        // skip the press scaling if the button is disabled
        if (button.isDisabled()) return super.touchDown(event, x, y, pointer, btn);

        // Transform is switched on only during the press, because origin and scale take effect
        // only on a transformed group.
        button.setTransform(true);
        button.setOrigin(button.getWidth() / 2f, button.getHeight() / 2f);
        button.setScale(0.9f);

        return super.touchDown(event, x, y, pointer, btn);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int btn) {
        // Release always sets the scale back to 1 and turns transform off, even after a disabled
        // press, where both are already at those values.
        button.setScale(1f);
        button.setTransform(false);           // <- IMPORTANT: turn transform back off
        super.touchUp(event, x, y, pointer, btn);
    }
}
