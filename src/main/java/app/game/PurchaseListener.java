/*
 * Receives gdx-pay purchase callbacks and routes them into the game. Purchase, cancel and error
 * callbacks are wrapped in tasks and posted with Gdx.app.postRunnable, so the game and HUD are
 * only touched on the render thread, where each task rechecks game.initialized. A restore is
 * applied inline when the game is ready and is otherwise stored in game.pendingTransactions.
 * Install and error-on-restore callbacks are ignored.
 */
package app.game;

import app.pay.AnimationPlayer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.Transaction;
import com.privodex.game.core.Localization;
import app.core.ServiceLocator;

class PurchaseListener implements PurchaseObserver{

    final MainGame game;
    
    PurchaseListener(MainGame game) {
        this.game = game;
    }

    @Override
    public void handleInstall() {

    }

    @Override
    public void handleInstallError(Throwable e) {

    }

    @Override
    public void handleRestore(Transaction[] arg0) {
        if (game.initialized) {
            for (int i = 0; i < arg0.length; i ++) {
                game.handleTransaction(arg0[i], true);
            }
        } else {
            // not ready yet: keep the restored transactions for later
            game.pendingTransactions.clear();
            for (int i = 0; i < arg0.length; i ++) {
                Transaction trans = AnimationPlayer.copyTransaction(arg0[i]);
                game.pendingTransactions.add(trans);
            }
        }        
    }

    @Override
    public void handleRestoreError(Throwable arg0) {

    }

    @Override
    public void handlePurchase(final Transaction transaction) {
        Gdx.app.postRunnable(new PurchaseTask(this, transaction));
    }

    @Override
    public void handlePurchaseCanceled() {
        // Localization is fetched on the callback's thread and handed to the task.
        final Localization messages = ServiceLocator.get().getInstance(Localization.class);
        Gdx.app.postRunnable(new PurchaseCancelTask(this, messages));
    }

    @Override
    public void handlePurchaseError(final Throwable e) {
        final Localization messages = ServiceLocator.get().getInstance(Localization.class);
        Gdx.app.postRunnable(new PurchaseErrorTask(this, messages, e));        
    }

}
