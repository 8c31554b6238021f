/*
 * Runs on the render thread after a purchase fails. Once the game is initialized, it hides the
 * loading indicator and shows a tip formatted with the error's message; before that, the error is
 * dropped silently.
 */
package app.game;

import com.privodex.game.core.Localization;

class PurchaseErrorTask implements Runnable {

    final Localization messages;
    final Throwable error;
    final PurchaseListener owner;
    
    PurchaseErrorTask(PurchaseListener owner, Localization messages, Throwable error){
        this.owner = owner;
        this.messages = messages;
        this.error = error;
    }

    @Override
    public void run() {        
        MainGame game = owner.game;
        if (game.initialized) {
            game.getHud().hideLoading();
            game.getScreen().getHud().showTip(messages.format("tip_billing_failure", error.getMessage()));                
        }
        
    }
    
}
