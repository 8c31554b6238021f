package app.codes;

import app.core.EventBus;
import app.core.ServiceLocator;

/**
 * Confirm of the silver coin offer ("tip_purchase_silver_coin"): the silver coins it names are
 * bought for diamonds; without the diamonds the diamond tip is shown.
 */
class BuySilverCoinAction implements Runnable {

    /** Diamonds one silver coin offer costs. */
    static final int PRICE = 10;

    final PopupManager popups;
    final long amount;

    BuySilverCoinAction(PopupManager popups, long amount) {
        this.popups = popups;
        this.amount = amount;
    }

    @Override
    public void run() {
        ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
        if (profile.player.tryConsume(PRICE, 0)) {
            profile.player.addPinkCoins(amount, 0);
            ServiceLocator.get().getInstance(EventBus.class).post(1016, null);
        } else {
            popups.showDiamondTip();
        }
    }
}
