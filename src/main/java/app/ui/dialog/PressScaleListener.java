/*
 * Gives pet cards press feedback: touch down shrinks the card to 90% around its centre, and touch
 * up returns it to full size. The ClickListener base still tracks the press and click.
 */
package app.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class PressScaleListener extends ClickListener {
    final PetSelectDialog.PetCard card;
    final PetSelectDialog screen;

    PressScaleListener(PetSelectDialog.PetCard card, PetSelectDialog screen) {

        this.card = card;
        this.screen = screen;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // The origin is set again on every press so the scale centres on the card's current size,
        // whatever layout has done to it since.
        card.setOrigin(card.getWidth() / 2, card.getHeight() / 2);
        card.setScale(0.9f);

        // Returning the base result keeps touch-up events coming to this listener, so the card is
        // restored to full size.
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        card.setScale(1.0f);

        super.touchUp(event, x, y, pointer, button);
    }
}
