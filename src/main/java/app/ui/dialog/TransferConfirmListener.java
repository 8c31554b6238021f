/*
 * Forwards each click on TransferCodeDialog's confirm button to the dialog's submitCode, keeping
 * only a reference to that dialog.
 */
package app.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The confirm button of TransferCodeDialog: sends the code.
 */
class TransferConfirmListener extends ClickListener {

    final TransferCodeDialog owner;

    TransferConfirmListener(TransferCodeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // The event and coordinates are ignored, so every click submits again.
        owner.submitCode();
    }
}
