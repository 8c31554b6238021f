/*
 * Click handler for a coin purchase button that plays the click sound and then opens one popup,
 * chosen from two flags.
 */
package app.game.ui.effects;

import app.codes.GameConfig;
import app.codes.MusicPlayer;
import app.core.ServiceLocator;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CoinPurchaseListener extends ClickListener {
    final GameScreen screen;

    CoinPurchaseListener(GameScreen screen1) {
        this.screen = screen1;
    }

    @Override
    public void clicked(InputEvent event, float f, float f2) {
        ServiceLocator.get().getInstance(MusicPlayer.class).playClick();
        // With ads enabled, VIP players get the silver coin tip and everyone else a text message;
        // with ads disabled, the room popup for index 2 opens instead.
        if (GameConfig.adsEnabled) {
            if (this.screen.vipEnabled) {
                this.screen.game.getUi().getPopups().showSilverCoinTip();
            } else {
                this.screen.game.getUi().getPopups().showMessage("tip_purchase_coin2");
            }
        } else {
            this.screen.game.getUi().getPopups().showRoom(2);
        }
    }
}
