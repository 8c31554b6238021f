package app.ui.dialog;

import app.codes.MusicPlayer;
import app.core.ServiceLocator;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * A spare listener of the home panel: a tap plays the click and refreshes the current tab.
 */
class ExtraClickListener extends ClickListener {
    final HomePanel owner;

    ExtraClickListener(HomePanel owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        ServiceLocator.get().getInstance(MusicPlayer.class).playClick();
        owner.refreshCurrentTab();
    }
}
