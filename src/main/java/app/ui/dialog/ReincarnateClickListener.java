package app.ui.dialog;

import app.codes.MusicPlayer;
import app.core.ServiceLocator;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The "reincarnate now" button: unless it is disabled, the dialog closes and the prestige runs, as
 * RedeemRunnable does it.
 */
class ReincarnateClickListener extends ClickListener {

    final ReincarnationDialog owner;

    ReincarnateClickListener(ReincarnationDialog owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (owner.reincarnateButton.isDisabled()) {
            return;
        }
        owner.hide();
        owner.screen.getGame().getController().prestige();
        ServiceLocator.get().getInstance(MusicPlayer.class).playSfx("sfx_prestige.mp3");
    }
}
