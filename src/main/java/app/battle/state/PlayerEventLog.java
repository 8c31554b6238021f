package app.battle.state;

import app.codes.ProfileManager;

import com.badlogic.gdx.utils.IntMap;

/**
 * The gems set on the player's pets: one PetData per pet card id, plus those of the hero and of the swordman.
 */
public class PlayerEventLog {

    public IntMap<PetData> pets = new IntMap<>();
    public PetData currentPet;
    public PetData featuredPet;

    /** ProfileManager binds each part of the save; this one keeps nothing of the profile. */
    public void bind(ProfileManager profile) {
    }

    /** The hero's entry, null without a gem. */
    public PetData getCurrentPet() {
        return currentPet;
    }

    /** The swordman's entry, null without a gem. */
    public PetData getFeaturedPet() {
        return featuredPet;
    }

    public PetData findPet(int id) {
        return pets.get(id);
    }

    public static class PetData {
        public int id;
        /** The gem (gem_name id), 0 for none. */
        public int gemId;
    }
}
