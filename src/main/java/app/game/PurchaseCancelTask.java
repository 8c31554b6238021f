/*
 * Runs on the render thread after a purchase is cancelled. Once the game is initialized, it hides
 * the loading indicator and shows the localized cancellation tip; before that, nothing happens.
 */
package app.game;

import com.privodex.game.core.Localization;

class PurchaseCancelTask implements Runnable {

    final Localization messages;
    final PurchaseListener owner;
    
    
    PurchaseCancelTask(PurchaseListener owner, Localization messages){
        this.owner = owner;
        this.messages = messages;
    }

    @Override
    public void run() {        
        MainGame game = owner.game;
        if (game.initialized) {
            game.getHud().hideLoading();
            game.getScreen().getHud().showTip(messages.get("tip_billing_cancel"));                
        }        
    }
    
}
