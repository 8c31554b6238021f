package app.codes;

import static org.junit.Assert.*;

import org.junit.Test;

public class AchievementsTest {

    /** ProfileManager loads the saved state with setState and saves getState ("instructionState"). */
    @Test
    public void unlockKeepsTheLoadedFlags() {
        Achievements.setState(64);
        Achievements.unlock(256);
        assertTrue(Achievements.isUnlocked(64));
        assertTrue(Achievements.isUnlocked(256));
        assertFalse(Achievements.isUnlocked(2));
        assertEquals(64 | 256, Achievements.getState());
    }
}
