package app.testing;

import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.doNothing;
import static org.mockito.Mockito.spy;

import app.codes.Achievements;
import app.codes.GameAssets;
import app.codes.GameConfig;
import app.codes.PlatformServices;
import app.codes.ProfileManager;
import app.core.ServiceLocator;
import app.game.Launcher;
import app.game.MainGame;
import app.pay.AnimationPlayer;
import app.server.ServerConfig;
import app.util.Base64DesCodec;
import b.f.a.a.screens.IntroScreen;
import b.f.a.a.screens.LoadingScreen;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.HeadlessFileHandle;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;
import stub.server.GameServerStub;

/**
 * Begins behind the key check: sets the save and data keys through ProfileManager's setters and writes the data tables
 * (plain JSON in src/test/resources/fixture/data) encrypted under the data key into an assets folder; starts the game
 * to its game frame, with the helpers its tests share.
 */
public final class GameFixture {

    public static final String SAVE_KEY = "fixture-save-key";
    public static final String DATA_KEY = "fixture-data-key";
    private static File dir;
    private static MainGame game;

    public static void setKeys() {
        ProfileManager.setCryptoKey(SAVE_KEY);
        ProfileManager.setAssetKey(DATA_KEY);
    }

    /** Sets the keys and writes every fixture table to dir/data/, lowercase-hex DES under the data key. */
    public static void writeData(File dir) throws Exception {
        setKeys();
        GameFixture.dir = dir;
        File data = new File(dir, "data");
        data.mkdirs();
        for (File table : new File(GameFixture.class.getResource("/fixture/data").toURI()).listFiles()) {
            table(table.getName(), new String(java.nio.file.Files.readAllBytes(table.toPath()), StandardCharsets.UTF_8));
        }
    }

    /** The headless backend as HeadlessAssets starts it, with internal files taken from dir first, else from assets/. */
    public static void startHeadless(File dir) throws Exception {
        HeadlessAssets.start();
        writeData(dir);
        Files files = spy(new HeadlessFiles());
        doAnswer(i -> {
            String path = i.getArgument(0);
            // A path that is in neither stays under assets/, so that siblings (a bundle's .properties) are found.
            File file = new File(dir, path);
            return new HeadlessFileHandle(file.exists() ? file : new File("assets", path), Files.FileType.Internal);
        }).when(files).internal(anyString());
        Gdx.files = files;
    }

    /** Writes the table name with this JSON into the data folder writeData wrote last. */
    public static void table(String name, String json) throws Exception {
        java.nio.file.Files.write(new File(dir, "data/" + name).toPath(),
                Base64DesCodec.desEncryptHex(json, DATA_KEY).getBytes(StandardCharsets.UTF_8));
    }

    /** The game server's stand-in on a free port, with the protocol keys and every server host pointing at it. */
    public static GameServerStub startServer() throws Exception {
        ServerConfig.setSignKey("signkey8");
        ServerConfig.setCipherKey("cipher");
        GameServerStub server = new GameServerStub().start(0);
        GameConfig.SERVER_URL = GameConfig.SERVER_URL.replaceFirst("^http://[^/]+", server.getUrl());
        GameConfig.TIME_URL = GameConfig.TIME_URL.replaceFirst("^http://[^/]+", server.getUrl());
        GameConfig.SHARE_URL = GameConfig.SHARE_URL.replaceFirst("^http://[^/]+", server.getUrl());
        GameConfig.PAY_NOTIFY_HOST = server.getUrl();
        return server;
    }

    /**
     * From a cleared save and MainGame.create(): the loading screen loads, a key shows the intro, skipping it reaches
     * the game frame.
     */
    public static MainGame startGame(PlatformServices platform) {
        ProfileManager.clearSave();
        Achievements.setState(0);
        game = new MainGame(platform);
        game.create();
        assertTrue(game.getScreenManager().getCurrentFrame() instanceof LoadingScreen);
        GameAssets assets = ServiceLocator.get().getInstance(GameAssets.class);
        for (int i = 0; i < 500 && !assets.isFinished(); i++) game.render();
        assertTrue(assets.isFinished());
        frames(60); // the progress bar fades out, then a key starts
        game.getScreenManager().getCurrentFrame().keyDown(Input.Keys.ENTER); // as a tap does (touches need a screen size)
        frames(120);
        assertTrue(game.getScreenManager().getCurrentFrame() instanceof IntroScreen);
        game.getScreenManager().getCurrentFrame().act(5f); // long enough to type the whole introduction out
        assertTrue(shows(game.getScreenManager().getCurrentFrame().getRoot(), AnimationPlayer.format("tip_introduction", AnimationPlayer.getText("text_hero_name"))));
        tap(withListener(game.getScreenManager().getCurrentFrame().getRoot(), "SkipClickListener"));
        frames(120);
        assertTrue(game.initialized);
        return game;
    }

    /** Puts a spy of Gdx.app whose exit() does nothing in its place; returns the app to give back afterwards. */
    public static Application spyApp() {
        Application app = Gdx.app;
        Gdx.app = spy(app);
        doNothing().when(Gdx.app).exit();
        return app;
    }

    /** Renders frames of the game startGame started. */
    public static void frames(int count) {
        for (int i = 0; i < count; i++) game.render();
    }

    /** A touch down and up at the actor's centre, fired on it as its stage would. */
    public static void click(Actor actor) {
        Vector2 at = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        for (InputEvent.Type type : new InputEvent.Type[] {InputEvent.Type.touchDown, InputEvent.Type.touchUp}) {
            InputEvent event = new InputEvent();
            event.setType(type);
            event.setStage(actor.getStage());
            event.setStageX(at.x);
            event.setStageY(at.y);
            event.setPointer(0);
            actor.fire(event);
        }
    }

    /** Fires the actor's click listeners as a tap on it does. */
    public static void tap(Actor actor) {
        InputEvent event = new InputEvent();
        event.setListenerActor(actor);
        for (EventListener listener : actor.getListeners()) {
            if (listener instanceof ClickListener) ((ClickListener) listener).clicked(event, 0, 0);
        }
    }

    /** The first actor under root that carries a listener of the named class. */
    public static Actor withListener(Group root, String listenerClass) {
        for (Actor actor : root.getChildren()) {
            for (EventListener listener : actor.getListeners()) {
                if (listener.getClass().getSimpleName().equals(listenerClass)) return actor;
            }
            Actor found = actor instanceof Group ? withListener((Group) actor, listenerClass) : null;
            if (found != null) return found;
        }
        return null;
    }

    /** The first actor under root of the type. */
    public static <T> T find(Group root, Class<T> type) {
        for (Actor actor : root.getChildren()) {
            if (type.isInstance(actor)) return type.cast(actor);
            T found = actor instanceof Group ? find((Group) actor, type) : null;
            if (found != null) return found;
        }
        return null;
    }

    /** Waits up to 10 s for what other threads hand on (the headless loop's runnables, the server's answers). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) Thread.sleep(20);
        assertTrue(condition.getAsBoolean());
    }

    /** The text button under root with this text. */
    public static TextButton button(Group root, String text) {
        for (Actor actor : root.getChildren()) {
            if (actor instanceof TextButton && ((TextButton) actor).getText().toString().equals(text)) return (TextButton) actor;
            TextButton found = actor instanceof Group ? button((Group) actor, text) : null;
            if (found != null) return found;
        }
        return null;
    }

    /** Whether the HUD of the game startGame started shows the text of the key. */
    public static boolean hudShows(String key) {
        return shows(game.getHud(), AnimationPlayer.getText(key));
    }

    /** Whether a label under root shows the text. */
    public static boolean shows(Group root, String text) {
        for (Actor actor : root.getChildren()) {
            if (actor instanceof Label && ((Label) actor).getText().toString().equals(text)) return true;
            if (actor instanceof Group && shows((Group) actor, text)) return true;
        }
        return false;
    }

    /**
     * Tries the game by hand behind the key, from the desktop start. Run it where the game runs (the assets folder):
     * it makes a temporary assets folder holding links to everything here plus the encrypted tables, and starts
     * Launcher there in a second JVM (libGDX takes internal files from the working directory), which sets the keys
     * first.
     */
    public static void main(String[] args) throws Exception {
        if (args.length > 0 && args[0].equals("--launch")) {
            setKeys();
            Launcher.main(new String[0]);
            return;
        }
        // The folder stands beside a link to src/, as assets/ does (the desktop reads the Android string values there).
        Path root = java.nio.file.Files.createTempDirectory("fixture");
        java.nio.file.Files.createSymbolicLink(root.resolve("src"), new File("../src").getAbsoluteFile().toPath());
        Path dir = java.nio.file.Files.createDirectory(root.resolve("assets"));
        for (File entry : new File(".").getAbsoluteFile().listFiles()) {
            if (!entry.getName().equals("data")) java.nio.file.Files.createSymbolicLink(dir.resolve(entry.getName()), entry.toPath());
        }
        writeData(dir.toFile());
        StringBuilder classPath = new StringBuilder();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            classPath.append(new File(entry).getAbsolutePath()).append(File.pathSeparator);
        }
        String javaBin = System.getProperty("java.home") + "/bin/java";
        int code = new ProcessBuilder(javaBin, "-cp", classPath.toString(), GameFixture.class.getName(), "--launch")
                .directory(dir.toFile()).inheritIO().start().waitFor();
        try (java.util.stream.Stream<Path> paths = java.nio.file.Files.walk(root)) {
            paths.sorted(java.util.Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
        }
        System.exit(code);
    }
}
