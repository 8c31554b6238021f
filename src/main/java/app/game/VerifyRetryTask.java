package app.game;

import app.codes.PayManager;
import app.core.ServiceLocator;

import com.badlogic.gdx.Gdx;

/**
 * Runs on a thread of its own: waits a while, then asks the server again whether owner's order is paid (the server
 * answered 3, not yet).
 */
class VerifyRetryTask implements Runnable {

    static final long DELAY_MS = 3000;

    final VerifyCallbackWithRetry owner;

    VerifyRetryTask(VerifyCallbackWithRetry owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(DELAY_MS);
        } catch (InterruptedException e) {
            return;
        }
        Gdx.app.postRunnable(() -> ServiceLocator.get().getInstance(PayManager.class)
                .requestPayCheck(owner.order, owner.price, owner.retries, owner.restore, owner));
    }
}
