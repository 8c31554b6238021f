/*
 * Handles clicks on the settings dialog's confirm and clear buttons, telling them apart by the
 * event's listener actor. Confirm plays a click sound. It then either shows notifier message 5,
 * when the player's stage is locked and the current stage id is 306, or opens a confirmation
 * dialog that runs ConfirmStageRunnable with the profile. Clear opens a dialog running
 * ClearGemRunnable, but only while the profile's gemCleared flag is unset.
 */
package app.ui.dialog;

import app.codes.MusicPlayer;
import app.codes.ProfileManager;
import app.core.ServiceLocator;
import app.pay.AnimationPlayer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ConfirmClickListener extends ClickListener {
    final GameSettings owner;

    ConfirmClickListener(GameSettings gameSettings) {
        this.owner = gameSettings;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Actor target = event.getListenerActor();
        // Comparing getListenerActor by identity lets one listener serve both buttons; an event
        // from any other actor falls through both branches and is ignored.
        if (target == this.owner.confirmButton) {
            // A disabled confirm button swallows the click silently, with no sound and no dialog.
            if (!this.owner.confirmButton.isDisabled()) {
                ServiceLocator.get().getInstance(MusicPlayer.class).playClick();
                ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
                // Both conditions must hold to block; with stageLocked false, or any stage id
                // other than 306, the confirmation prompt is shown.
                if (profile.player.stageLocked && this.owner.currentStage.id == 306) {
                    this.owner.game.getGame().getNotifier().show(5, (Runnable) null);
                } else {
                    this.owner.game.showDialogWithRunnable(AnimationPlayer.getText("tip_prompt_confirm_text"), new ConfirmStageRunnable(this, profile));
                }
            }
        } else if (target == this.owner.clearButton) {
            ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
            if (!profile.player.gemCleared) {
                this.owner.game.showDialogWithRunnable(AnimationPlayer.getText("tip_clear_gem"), new ClearGemRunnable(this, profile));
            }
        }
    }
}
