/*
 * Loads the real game assets on the headless backend and checks that everything GameAssets queues
 * has loaded. After init, every region of the four atlases must be reachable through the skin and
 * every font must be able to draw a digit. ProfileManager is registered as a mock only for the
 * length of the test, because GameAssets looks it up through ServiceLocator, and it is cleared in
 * the finally block.
 */
package app.codes;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import app.audio.SoundSpec;
import app.core.ServiceLocator;
import app.testing.HeadlessAssets;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import org.junit.Test;

public class GameAssetsTest {

    @Test
    public void loadsWhatItQueuesAndInitBuildsSkinRegionsAndFonts() {
        HeadlessAssets.start();
        ServiceLocator.get().register(ProfileManager.class, mock(ProfileManager.class));
        try {
            GameAssets assets = new GameAssets();
            assertEquals("font/font.ttf", GameAssets.fontPath);
            // finishLoading blocks until the whole queue is loaded, so the isLoaded checks below
            // see the final state and not a partial one.
            assets.finishLoading();
            for (String path : new String[] {GameAssets.lightTestTexturePath, GameAssets.uiAtlasPath, GameAssets.skillAtlasPath,
                    GameAssets.otherAtlasPath, GameAssets.thumbAtlasPath}) {
                assertTrue(path, assets.isLoaded(path));
            }
            for (String name : SoundFiles.PRELOAD_SOUNDS) {
                // Only the names in PRELOAD_SOUNDS have to be loaded up front; each one is checked
                // by its mapped path and as a Sound type.
                assertTrue(name, assets.isLoaded(SoundFiles.SOUND_MAP.get(name).getPath(), Sound.class));
            }
            // Every entry in SOUND_MAP, preloaded or not, must point to a file that exists, so a
            // sound loaded on demand later cannot fail on a missing path.
            for (SoundSpec sound : SoundFiles.SOUND_MAP.values()) {
                assertTrue(sound.getPath(), Gdx.files.internal(sound.getPath()).exists());
            }
            assets.init();
            for (String atlas : new String[] {GameAssets.uiAtlasPath, GameAssets.skillAtlasPath, GameAssets.otherAtlasPath, GameAssets.thumbAtlasPath}) {
                for (TextureAtlas.AtlasRegion region : assets.get(atlas, TextureAtlas.class).getRegions()) {
                    // The skin names a region by its atlas name when its index is -1, and by name,
                    // underscore and index otherwise; for example region "btn" with index 2 is
                    // looked up as "btn_2".
                    assertNotNull(assets.getSkin().getRegion(region.index == -1 ? region.name : region.name + "_" + region.index));
                }
            }
            for (BitmapFont font : new BitmapFont[] {assets.getTitleFont(), assets.getGeneratedFont(), assets.getShadowFont(),
                    assets.getSmallShadowFont(), assets.getGoldenFont(), assets.getCommonFont(), assets.getBignFont(),
                    assets.getSysFont(), assets.getSmallSysFont()}) {
                assertNotNull(font.getData().getGlyph('5'));
            }
            // The title and generated fonts must also contain these non-ASCII characters, not only
            // digits.
            assertNotNull(assets.getTitleFont().getData().getGlyph('\u52a0'));
            assertNotNull(assets.getGeneratedFont().getData().getGlyph('\u9f99'));
        } finally {
            ServiceLocator.get().register(ProfileManager.class, null);
        }
    }
}
