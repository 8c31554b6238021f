/*
 * Runs as an upgrade step for an ArtifactPanel. It calls tryConsume with the held item's cost and,
 * when that returns true, upgrades the item, refreshes the owning dialog, posts event 1016 and
 * plays the upgrade sound. A false result shows the diamond tip instead.
 */
package app.ui.dialog;

import app.codes.MusicPlayer;
import app.codes.ProfileManager;
import app.core.EventBus;
import app.core.ServiceLocator;

class ArtifactUpgradeAction implements Runnable {
    final ProfileManager playerData;
    final ArtifactPanel owner;


    ArtifactUpgradeAction(ArtifactPanel enclosing, ProfileManager playerData) {
        owner = enclosing;
        this.playerData = playerData;
    }

    @Override
    public void run() {
        if (playerData.player.tryConsume(owner.holder.item.cost, 9)) {
            playerData.player.upgradeArtifact(owner.holder.item);
            owner.holder.dialog.refresh();
            ServiceLocator.get().getInstance(EventBus.class).post(1016, null);
            ServiceLocator.get().getInstance(MusicPlayer.class).playSfx("sfx_upgrade_artifact.mp3");
        } else {
            owner.holder.dialog.screen.showDiamondTip();
        }
    }
}
