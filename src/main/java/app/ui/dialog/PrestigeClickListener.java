/*
 * Handles clicks on EggMenu's prestige button. A click is ignored while the button is disabled or
 * while AnimationPlayer.isClickAllowed returns false. Otherwise the listener plays the click sound
 * and opens a confirmation dialog through the menu's screenManager. The tip text in that dialog
 * depends on whether the player has an egg to collect.
 */
package app.ui.dialog;

import app.codes.MusicPlayer;
import app.codes.ProfileManager;
import app.core.ServiceLocator;
import app.pay.AnimationPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class PrestigeClickListener extends ClickListener {
	PrestigeClickListener(EggMenu menu) {
		this.owner = menu;
	}
	
    @Override
    public void clicked(InputEvent event, float x, float y) {
        // The disabled check happens inside the listener itself, so a disabled button produces no
        // sound and no dialog.
        if (owner.prestigeButton.isDisabled()) {
            return;
        }
        if (!AnimationPlayer.isClickAllowed()) {
            return;
        }
        ServiceLocator.get().getInstance(MusicPlayer.class).playClick();
        ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
        // With an egg still waiting, the player is asked to collect it instead of the plain
        // prestige confirmation; either one, confirmed, sends the prestige (PrestigeTask).
        if (profile.player.hasEggToCollect()) {
            String tip = AnimationPlayer.getText("tip_collect_egg");
            owner.screenManager.showDialogWithRunnable(tip, new PrestigeTask(this, profile));
        } else {
            String tip = AnimationPlayer.getText("tip_confirm_prestige");
            owner.screenManager.showDialogWithRunnable(tip, new PrestigeTask(this, profile));
        }
    }
    
    final EggMenu owner;
}
