/*
 * Confirm listener for a PayTracker flow. On confirm, it asks the popup manager to show the
 * redeem-courage-wand prompt with a RedeemRunnable attached. Cancel does nothing, and the record
 * is ignored in both cases.
 */
package app.ui.dialog;

import app.battle.state.ActivityRecord;
import app.pay.AnimationPlayer;
import app.pay.PayTracker;

class RedeemCallback implements PayTracker.ConfirmListener {

    final RedeemDialogHolder owner;

    RedeemCallback(RedeemDialogHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm(ActivityRecord record) {
        owner.dialog.parent.showDialogWithRunnable(AnimationPlayer.getText("tip_prompt_redeem_courage_wand"), new RedeemRunnable(this));
    }

    @Override
    public void onCancel(ActivityRecord record) {
    }
}
