package app.codes;

import app.core.EventBus;
import app.core.ServiceLocator;
import app.pay.AnimationPlayer;

/**
 * Confirm of the coin offer ("tip_purchase_coin"): the coins it names are bought for diamonds;
 * without the diamonds the diamond tip is shown.
 */
class BuyCoinAction implements Runnable {

    /** Diamonds one coin offer costs. */
    static final int PRICE = 10;

    final PopupManager popups;

    BuyCoinAction(PopupManager popups) {
        this.popups = popups;
    }

    @Override
    public void run() {
        ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
        if (profile.player.tryConsume(PRICE, 0)) {
            profile.player.addCoins(AnimationPlayer.getCoinCost(), 0);
            ServiceLocator.get().getInstance(EventBus.class).post(1016, null);
        } else {
            popups.showDiamondTip();
        }
    }
}
