/*
 * Upgrade step run for an ArtifactPanel that checks the item's requirement with canUpgrade instead
 * of calling tryConsume. When the check passes, it upgrades the item, refreshes the dialog, posts
 * event 1016 and plays the sound.
 */
package app.ui.dialog;

import app.codes.MusicPlayer;
import app.codes.ProfileManager;
import app.core.EventBus;
import app.core.ServiceLocator;

class TryUpgradeArtifactAction implements Runnable {
    final ProfileManager playerData;
    final ArtifactPanel owner;


    TryUpgradeArtifactAction(ArtifactPanel enclosing, ProfileManager playerData) {
        owner = enclosing;
        this.playerData = playerData;
    }

    @Override
    public void run() {
        // A failed check does nothing, and no tip is shown.
        if (playerData.player.canUpgrade(owner.holder.item.requirement)) {
            playerData.player.upgradeArtifact(owner.holder.item);
            owner.holder.dialog.refresh();
            ServiceLocator.get().getInstance(EventBus.class).post(1016, null);
            ServiceLocator.get().getInstance(MusicPlayer.class).playSfx("sfx_upgrade_artifact.mp3");
        }
    }
}
