/*
 * A click plays the click sound and asks VestigeDialog to try its challenge, passing the current
 * server time from AppComponent.
 */
package app.ui.dialog;

import app.codes.AppComponent;
import app.codes.MusicPlayer;
import app.core.ServiceLocator;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The start button of VestigeDialog: tries the challenge at the server time.
 */
class StartFightClickListener extends ClickListener {

    final VestigeDialog owner;

    StartFightClickListener(VestigeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        ServiceLocator.get().getInstance(MusicPlayer.class).playClick();
        // The time comes from AppComponent's server time rather than the device clock;
        // tryChallenge decides what happens with it.
        owner.tryChallenge(ServiceLocator.get().getInstance(AppComponent.class).getServerTime());
    }
}
