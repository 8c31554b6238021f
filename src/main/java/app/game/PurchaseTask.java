/*
 * Render-thread task that passes a newly bought transaction to the game as a non-restore purchase,
 * or drops it if the game is not yet initialized.
 */
package app.game;

import com.badlogic.gdx.pay.Transaction;

class PurchaseTask implements Runnable {

    final Transaction transaction;
    final PurchaseListener owner;
    
    PurchaseTask(PurchaseListener owner, Transaction transaction){
        this.owner = owner;
        this.transaction = transaction;
    }

    @Override
    public void run() {
        MainGame game = owner.game;
        if (game.initialized) {
            game.handleTransaction(transaction, false);
        }
    }
    
}
