package app.game;

import app.client.core.ui.Frame;
import app.codes.GameAssets;
import app.codes.PlatformServices;
import app.codes.ProfileManager;
import app.codes.ScreenManager;
import app.core.EventBus;
import app.core.ServiceLocator;
import app.ui.transition.FadeTransition;
import aurelienribon.tweenengine.equations.Linear;
import b.f.a.a.screens.IntroScreen;
import b.f.a.a.screens.LoadingScreen;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

/**
 * The game root that the launchers hand to libGDX. It builds the services on the GL thread, shows the loading screen,
 * and on event 1002 (loading done) the intro. Each frame it acts and draws the ScreenManager's current frame.
 */
public class MainGame implements ApplicationListener {

    /** Set by ProfileManager.setAssetKey. */
    public static String sharedText;

    /** True once the assets and the profile are loaded. */
    public boolean initialized;

    private final PlatformServices platform;
    private GameAssets assets;
    private ScreenManager screenManager;

    public MainGame(PlatformServices platform) {
        this.platform = platform;
    }

    @Override
    public void create() {
        ServiceLocator locator = ServiceLocator.get();
        // GameAssets makes a SpriteBatch and the title font in its constructor, so it is built here on the GL thread.
        assets = locator.getInstance(GameAssets.class);
        screenManager = locator.getInstance(ScreenManager.class);
        locator.getInstance(EventBus.class).subscribe(1002, payload -> showIntro());
        screenManager.setFrame(new LoadingScreen(assets));
    }

    private void showIntro() {
        // 1002 is posted whether or not the queue had finished, and init() may only run after it has. init() builds
        // the ProfileManager, which needs the save and data keys.
        assets.finishLoading();
        assets.init();
        initialized = true;
        screenManager.transition(FadeTransition.create(new IntroScreen(), screenManager.getCurrentFrame(), 500, Linear.INOUT));
    }

    @Override
    public void render() {
        float delta = Gdx.graphics.getDeltaTime();
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        screenManager.getCurrentFrame().act(delta);
        // Acting may have ended a transition, so the current frame is read again.
        Frame frame = screenManager.getCurrentFrame();
        frame.draw();
        if (initialized) {
            // Autosave and the periodic events.
            getProfileManager().update(delta);
        }
    }

    @Override
    public void resize(int width, int height) {
        screenManager.getCurrentFrame().getViewport().update(width, height, true);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
        assets.dispose();
    }

    public PlatformServices getPlatform() {
        return platform;
    }

    public ScreenManager getScreenManager() {
        return screenManager;
    }

    public ProfileManager getProfileManager() {
        return ServiceLocator.get().getInstance(ProfileManager.class);
    }
}
