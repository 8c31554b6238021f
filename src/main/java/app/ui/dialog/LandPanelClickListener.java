package app.ui.dialog;

import app.codes.MusicPlayer;
import app.core.ServiceLocator;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * A tap on the land energy panel of the hero tab opens the land cure dialog (Cooldowns).
 */
class LandPanelClickListener extends ClickListener {
    final HomePanel owner;
    Cooldowns dialog;

    LandPanelClickListener(HomePanel owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        ServiceLocator.get().getInstance(MusicPlayer.class).playClick();
        if (dialog == null) {
            dialog = new Cooldowns(owner.getContext());
        }
        dialog.refresh();
        dialog.show(owner.getStage());
    }
}
