package app.audio;

/**
 * A sound effect's asset path, the value type of SoundFiles.SOUND_MAP.
 */
public class SoundSpec {

    private final String path;

    public SoundSpec(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
