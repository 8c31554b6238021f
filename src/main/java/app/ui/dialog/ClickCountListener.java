/*
 * Handles clicks on the payment dialog's OK button: each counted click hides the button and asks
 * the payment manager to check the payment again, up to a fixed number of retries.
 */
package app.ui.dialog;

import app.pay.PaymentManager;
import app.core.ServiceLocator;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ClickCountListener extends ClickListener {
    final QrPaymentDialog owner;

    ClickCountListener(QrPaymentDialog alertDialog) {
        owner = alertDialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (event.getListenerActor() == owner.okButton) {
            // The counter is post-incremented, so the old value is compared: counts 0 through 19
            // pass, giving twenty checks, and later clicks only raise the counter.
            if (owner.retryCount++ < 20) {
                owner.okButton.setVisible(false);
                PaymentManager payManager = ServiceLocator.get().getInstance(PaymentManager.class);
                payManager.checkPayment(true);
            }
        }
    }
}
