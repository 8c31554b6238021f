package app.battle.state;

import app.codes.ProfileManager;
import app.core.ServiceLocator;

import javax.inject.Singleton;

/**
 * Which artifacts the player has unlocked: an artifact he owns or an epic artifact with a level.
 * HomePanel lists an epic artifact that requires another only once this reports that one unlocked.
 */
@Singleton
public class ArtifactUnlocks {

    public boolean isUnlocked(int id) {
        PlayerData player = ServiceLocator.get().getInstance(ProfileManager.class).player;
        return player.hasArtifact(id) || player.getEpicArtifactLevel(id) > 0;
    }
}
