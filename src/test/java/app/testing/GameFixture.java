package app.testing;

import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.spy;

import app.codes.ProfileManager;
import app.game.Launcher;
import app.util.Base64DesCodec;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessFileHandle;
import com.badlogic.gdx.backends.headless.HeadlessFiles;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

/**
 * Begins behind the key check: sets the save and data keys through ProfileManager's setters and writes the data tables
 * (plain JSON in src/test/resources/fixture/data) encrypted under the data key into an assets folder.
 */
public final class GameFixture {

    public static final String SAVE_KEY = "fixture-save-key";
    public static final String DATA_KEY = "fixture-data-key";

    public static void setKeys() {
        ProfileManager.setCryptoKey(SAVE_KEY);
        ProfileManager.setAssetKey(DATA_KEY);
    }

    /** Sets the keys and writes every fixture table to dir/data/, lowercase-hex DES under the data key. */
    public static void writeData(File dir) throws Exception {
        setKeys();
        File data = new File(dir, "data");
        data.mkdirs();
        for (File table : new File(GameFixture.class.getResource("/fixture/data").toURI()).listFiles()) {
            String json = new String(java.nio.file.Files.readAllBytes(table.toPath()), StandardCharsets.UTF_8);
            java.nio.file.Files.write(new File(data, table.getName()).toPath(),
                    Base64DesCodec.desEncryptHex(json, DATA_KEY).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * The headless backend, with internal files taken from dir first, else from assets/. Returns the Files to give
     * back to Gdx.files afterwards.
     */
    public static Files startHeadless(File dir) throws Exception {
        if (!(Gdx.app instanceof HeadlessApplication)) new HeadlessApplication(new ApplicationAdapter() {});
        writeData(dir);
        Files original = Gdx.files;
        Files files = spy(new HeadlessFiles());
        doAnswer(i -> {
            String path = i.getArgument(0);
            // A path that is in neither stays under assets/, so that siblings (a bundle's .properties) are found.
            File file = new File(dir, path);
            return new HeadlessFileHandle(file.exists() ? file : new File("assets", path), Files.FileType.Internal);
        }).when(files).internal(anyString());
        Gdx.files = files;
        return original;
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
