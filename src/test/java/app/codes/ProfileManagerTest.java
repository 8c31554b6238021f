/*
 * Checks ProfileManager's save cycle against real libGDX preferences under a fresh temporary
 * folder for each test. A profile is built and registered in ServiceLocator by load(), its
 * encrypted save string is read or written directly through the same preferences file, and the
 * tests cover the round trip, migration of an old save, recovery from an unreadable one, table
 * lookups and the failure without keys. Every test starts and ends with the save cleared and the
 * static Achievements state at 0, so no result depends on order.
 */
package app.codes;

import static org.junit.Assert.*;

import app.core.ServiceLocator;
import app.testing.GameFixture;
import app.util.Base64DesCodec;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ProfileManagerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        GameFixture.startHeadless(folder.getRoot());
        // Clearing the save and the static Achievements state makes every test start from a new
        // profile.
        ProfileManager.clearSave();
        Achievements.setState(0);
    }

    @After
    public void tearDown() {
        ProfileManager.clearSave();
    }

    private static ProfileManager load() {
        ProfileManager profile = new ProfileManager();
        // ProfileManager is also registered in ServiceLocator, as other code looks it up there.
        ServiceLocator.get().register(ProfileManager.class, profile);
        return profile;
    }

    private static Preferences save() {
        // The preferences file that holds the encrypted profile under the key "profile".
        return Gdx.app.getPreferences("dragon_profile.dat");
    }

    @Test
    public void newProfileIsAutosavedEncryptedAndLoadsBackEqual() {
        ProfileManager profile = load();
        assertTrue(profile.player.freshProfile);
        // no realId yet: the play time is not kept under a null key
        profile.update(31f);
        String saved = save().getString("profile");
        // The stored string is hex of the DES-encrypted plain JSON, so decrypting it with the save
        // key must return exactly toPlainJson.
        assertEquals(profile.toPlainJson(), Base64DesCodec.desDecryptHex(saved, GameFixture.SAVE_KEY));
        // A second load from the same save serialises to the same JSON as the profile that wrote
        // it.
        assertEquals(profile.json.toJson(profile.player), profile.json.toJson(load().player));
    }

    @Test
    public void oldSaveMigratesToTheCurrentVersion() {
        // A version 300 save holding old field names, written encrypted as the game would have
        // written it.
        String old = "{versionCode:300,realId:r1,user:{currentChapter:3,purchased:true,energyLevel:2,dailyCount:5,heroData:{level:7}}}";
        save().putString("profile", Base64DesCodec.desEncryptHex(old, GameFixture.SAVE_KEY)).flush();
        ProfileManager profile = load();
        // Loading moves the profile to version 406 and maps the old fields: purchased becomes
        // premium, dailyCount goes to 0, energy comes out as 30 and the hero level goes back to 1.
        assertEquals(406, profile.versionCode);
        assertTrue(profile.player.premium);
        assertEquals(0, profile.player.dailyCount);
        assertEquals(30, profile.player.energy.getValue());
        assertEquals(1, profile.player.heroData.getLevel());
        // Migration also writes the Achievements state into the plain JSON as instructionState
        // 320.
        assertTrue(profile.toPlainJson().contains("instructionState:320"));
        // A date string of 8 characters is recorded in GamePrefs under the save's realId r1.
        assertEquals(8, GamePrefs.getDate("r1").length());
    }

    @Test
    public void unreadableSaveGivesANewProfile() {
        // "00" is not a save the codec can read, so loading falls back to a fresh profile rather
        // than failing.
        save().putString("profile", "00").flush();
        assertTrue(load().player.freshProfile);
    }

    @Test
    public void tablesParseThroughProfileManagerAndAnswerLookups() {
        ProfileManager profile = load();
        // The tables are parsed when ProfileManager is built; each lookup reads a value from one
        // of them.
        assertEquals("skeleton/unit.json", profile.skeletonRes.lookup("unit").skeletonPath);
        assertEquals(11, profile.badges.get(1).ownerId);
        assertEquals(1, profile.orbs.get(1).level.getValue());
    }

    @Test
    public void withoutTheKeysProfileManagerStops() {
        // With both static keys null the constructor throws NullPointerException; any other
        // outcome fails the test.
        ProfileManager.cryptoKey = null;
        ProfileManager.assetKey = null;
        try {
            new ProfileManager();
            fail();
        } catch (NullPointerException expected) {
        }
    }
}
