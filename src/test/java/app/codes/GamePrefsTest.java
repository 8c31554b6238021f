/*
 * Checks that GamePrefs.getDate returns null for a key that was never stored, which is the case in
 * which ProfileManager records a date.
 */
package app.codes;

import static org.junit.Assert.*;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;

import org.junit.Test;

public class GamePrefsTest {

    @Test
    public void aDateNeverRecordedReadsNullSoProfileManagerRecordsIt() {
        // Gdx.app is static and shared by every test in the JVM, so a headless application is
        // started only when none is running.
        if (!(Gdx.app instanceof HeadlessApplication)) new HeadlessApplication(new ApplicationAdapter() {});
        assertNull(GamePrefs.getDate("never-registered"));
    }
}
