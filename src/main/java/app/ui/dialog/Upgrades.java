package app.ui.dialog;

import app.codes.ProfileManager;
import app.core.ServiceLocator;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The button of BadgeDialog: an owned badge only closes the dialog; a badge not owned yet closes it
 * and opens the vestige challenge, whose slots are the badges.
 */
class Upgrades extends ClickListener {

    final BadgeDialog owner;
    VestigeDialog challenge;

    Upgrades(BadgeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Stage stage = owner.getStage();
        owner.hide();
        if (!ServiceLocator.get().getInstance(ProfileManager.class).player.hasBadge(owner.badge.id)) {
            if (challenge == null) {
                challenge = new VestigeDialog(owner.screen);
            }
            challenge.refreshSlots();
            challenge.show(stage);
        }
    }
}
