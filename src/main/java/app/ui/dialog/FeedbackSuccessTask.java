/*
 * Closes the ResultPanel owner's dialog, clears its input, then shows the localized
 * "tip_feedback_success" text in yellow on the game HUD.
 */
package app.ui.dialog;

import app.pay.AnimationPlayer;
import com.badlogic.gdx.graphics.Color;

class FeedbackSuccessTask implements Runnable {
    final ResultPanel owner;

    FeedbackSuccessTask(ResultPanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.dialog.hide();
        owner.dialog.clearInput();
        String tip = AnimationPlayer.getText("tip_feedback_success");
        owner.dialog.screen.getGame().getHud().showMessage(tip, Color.YELLOW);
    }
}
