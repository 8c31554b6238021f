package app.pay;

import app.codes.ProfileManager;
import app.core.ServiceLocator;

import javax.inject.Singleton;

/**
 * Notes in the save that the player has paid for something (PlayerData.purchased), once the server confirmed it.
 */
@Singleton
public class PurchaseRecorder {

    public void record(String productId) {
        ServiceLocator.get().getInstance(ProfileManager.class).player.purchased = true;
    }
}
