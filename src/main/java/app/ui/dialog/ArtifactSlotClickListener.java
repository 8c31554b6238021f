package app.ui.dialog;

import app.codes.MusicPlayer;
import app.core.ServiceLocator;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * A tap on an owned artifact (or its debug button) opens the artifact panel, where artifacts are
 * upgraded.
 */
class ArtifactSlotClickListener extends ClickListener {
    final HomePanel owner;
    ArtifactPanel panel;

    ArtifactSlotClickListener(HomePanel owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        ServiceLocator.get().getInstance(MusicPlayer.class).playClick();
        if (panel == null) {
            panel = new ArtifactPanel(owner.getContext());
        }
        panel.refresh();
        panel.show(owner.getStage());
    }
}
