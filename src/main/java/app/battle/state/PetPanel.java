package app.battle.state;

import javax.inject.Singleton;

/**
 * The pet panel of a fight. Nothing of it outlives a fight yet, so reset has nothing to clear.
 */
@Singleton
public class PetPanel {

    public void reset() {
    }
}
