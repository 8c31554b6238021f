/*
 * Click handler that plays the click sound and opens one of two popups, depending on the screen's
 * VIP flag.
 */
package app.game.ui.effects;

import app.codes.MusicPlayer;
import app.core.ServiceLocator;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ShowInfoListener extends ClickListener {
    final GameScreen screen;

    ShowInfoListener(GameScreen screen1) {
        this.screen = screen1;
    }

    @Override
    public void clicked(InputEvent event, float f, float f2) {
        ServiceLocator.get().getInstance(MusicPlayer.class).playClick();
        // Non-VIP players see the coin tip, while VIP players get the settlement popup instead.
        if (!this.screen.vipEnabled) {
            this.screen.game.getUi().getPopups().showCoinTip();
        } else {
            this.screen.game.getUi().getPopups().showSettlement();
        }
    }
}
