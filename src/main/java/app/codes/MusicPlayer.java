/*
 * Singleton that owns the background tracks and routes sound effects to SoundPlayer. Switches and
 * volumes start from GamePrefs, and every setter writes its value back. currentMusic is the single
 * track that pauseMusic, resumeMusic, setMusicVolume and stopCurrentMusic act on. Home, boss and
 * tracks passed to playMusic become currentMusic, while crystal and magic-drain music play beside
 * it and need their own stop methods. Sound effects are played by key from SoundFiles.SOUND_MAP,
 * using the GameAssets manager.
 */
package app.codes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.MathUtils;

import app.audio.SoundSpec;
import app.core.EventBus;
import app.core.ServiceLocator;

import javax.inject.Singleton;

@Singleton
public class MusicPlayer {

    /**
     * Field initializers run before the constructor body, so the tracks built there already get
     * the saved music volume.
     */
    boolean sfxEnabled = GamePrefs.isSoundEffectOn();
    boolean musicEnabled = GamePrefs.isMusicOn();
    float sfxVolume = GamePrefs.getSoundVolume();
    float musicVolume = GamePrefs.getMusicVolume();
    Music homeMusic, crystalMusic, bossMusicTrack, magicDrainMusic, currentMusic;
    SoundPlayer soundPlayer;

    public MusicPlayer() {
        homeMusic = Gdx.audio.newMusic(Gdx.files.internal(GameConfig.useOgg ? "home.ogg" : "home.mp3"));
        homeMusic.setLooping(true);
        homeMusic.setVolume(musicVolume);
        bossMusicTrack = Gdx.audio.newMusic(Gdx.files.internal(GameConfig.useOgg ? "sounds/bgm_boss.ogg" : "sounds/bgm_boss.mp3"));
        bossMusicTrack.setLooping(true);
        bossMusicTrack.setVolume(musicVolume);
        soundPlayer = ServiceLocator.get().getInstance(SoundPlayer.class);
        // No volume is set here; playMagicDrain sets it on every call.
        magicDrainMusic = Gdx.audio.newMusic(Gdx.files.internal(GameConfig.useOgg ? "sounds/magic-drain1.ogg" : "sounds/magic-drain1.mp3"));
        magicDrainMusic.setLooping(true);
    }

    public void playSfx(String name) {
        if (sfxEnabled)
            playSfx(name, sfxVolume);
    }

    public float getMusicVolume() {
        return musicVolume;
    }

    public float getSfxVolume() {
        return sfxVolume;
    }

    public boolean isMusicOn() {
        return musicEnabled;
    }

    public boolean isSfxOn() {
        return sfxEnabled;
    }

    public void pauseMusic() {
        if (currentMusic != null && currentMusic.isPlaying())
            currentMusic.pause();
    }

    public void resumeMusic() {
        // A paused track is not playing, so these stops skip it and play() continues it from where
        // pauseMusic left it. If the boss track is current and still playing, it is stopped first
        // and so starts over.
        stopHomeMusic();
        stopBossMusic();
        if (currentMusic != null) {
            if (musicEnabled)
                currentMusic.play();
        }
    }

    public void playBossMusic() {
        if (!musicEnabled)
            return;
        stopCurrentMusic();
        currentMusic = bossMusicTrack;
        currentMusic.setVolume(musicVolume);
        resumeMusic();
    }

    public void playMagicDrain() {
        // This is gated by the sound-effect switch, yet the track plays at the music volume.
        if (!sfxEnabled)
            return;
        magicDrainMusic.setVolume(musicVolume);
        magicDrainMusic.play();
    }

    public void playClick() {
        playSfx(SoundFiles.CLICK);
    }

    public void playClickNull() {
        playSfx(SoundFiles.CLICK_NULL);
    }

    public void playCrystalMusic() {
        if (!musicEnabled)
            return;
        stopCurrentMusic();
        // Crystal music is loaded on first use and always from the mp3 file, whatever
        // GameConfig.useOgg says.
        if (crystalMusic == null) {
            crystalMusic = Gdx.audio.newMusic(Gdx.files.internal("sounds/bgm_cristal.mp3"));
            crystalMusic.setLooping(true);
        }
        crystalMusic.setVolume(musicVolume);
        crystalMusic.play();
    }

    public void playHomeMusic() {
        if (currentMusic != homeMusic)
            stopCurrentMusic();
        currentMusic = homeMusic;
        // The home track becomes current even when music is off. It only starts if it is not
        // already playing, so repeated calls do not restart it.
        if (!currentMusic.isPlaying() && musicEnabled) {
            homeMusic.play();
        }
    }

    public void stopCurrentMusic() {
        if (currentMusic != null && currentMusic.isPlaying() ) {
            currentMusic.stop();
        }
    }

    public void stopBossMusic() {
        if (bossMusicTrack.isPlaying() ) {
            bossMusicTrack.stop();
        }
    }

    public void stopMagicDrain() {
        if (magicDrainMusic.isPlaying() ) {
            magicDrainMusic.stop();
        }
    }

    public void stopCrystalMusic() {
        if (crystalMusic != null && crystalMusic.isPlaying() ) {
            crystalMusic.stop();
        }
    }

    public void stopHomeMusic() {
        if (homeMusic.isPlaying() ) {
            homeMusic.stop();
        }
    }

    public void setSfxVolume(float volume) {
        // The value is clamped to 0..1, so 1.5 is stored as 1 and -0.2 as 0.
        sfxVolume = MathUtils.clamp(volume, 0f, 1f);
        GamePrefs.setSoundVolume(sfxVolume);
    }

    /**
     * This sets the current track but does not start it; resumeMusic does that. dispose releases
     * only the tracks this class created, so a Music passed in stays the caller's to dispose.
     */
    public void playMusic(Music music) {
        stopCurrentMusic();
        currentMusic = music;
        currentMusic.setVolume(musicVolume);
        currentMusic.setLooping(true);
    }

    /**
     * Saved in GamePrefs, as the volumes are.
     */
    public void setSfxEnabled(boolean enabled) {
        this.sfxEnabled = enabled;
        GamePrefs.setSoundEffectOn(enabled);
    }

    public void playSfx(String name, float volume) {
        if (!sfxEnabled)
            return;
        AssetManager am = ServiceLocator.get().getInstance(GameAssets.class);
        SoundSpec s = SoundFiles.SOUND_MAP.get(name);
        if (s == null) {
            System.err.println("sound name=" + name + " is not defined!");
            return;
        }
        // Only an asset that is already loaded plays on this call.
        if (am.isLoaded(s.getPath(), Sound.class)) {
            Sound sound = am.get(s.getPath());
            soundPlayer.play(sound, volume);
        } else {
            am.load(s.getPath(), Sound.class);
            // finishLoadingAsset blocks until the file is loaded, yet nothing plays now; event
            // 1042 carries the key instead. So the first request for a key is silent unless its
            // asset was loaded earlier.
            am.finishLoadingAsset(s.getPath());
            //sound not preloaded so post an event
            ServiceLocator.get().getInstance(EventBus.class).post(1042, name);
        }
    }

    public void setMusicVolume(float volume) {
        musicVolume = MathUtils.clamp(volume, 0f, 1f);
        GamePrefs.setMusicVolume(musicVolume);
        // Only currentMusic gets the new volume at once; crystal and magic-drain music pick it up
        // on their next play call.
        if (currentMusic != null)
            currentMusic.setVolume(musicVolume);
    }

    public void setMusicEnabled(boolean enabled) {
        this.musicEnabled = enabled;
        GamePrefs.setMusicOn(enabled);

        // Crystal and magic-drain music keep playing. Turning music back on starts nothing until
        // the next play or resume call.
        if (!musicEnabled) {
            stopCurrentMusic();
            stopHomeMusic();
            stopBossMusic();
        }
    }

    public void dispose() {
        homeMusic.dispose();
        bossMusicTrack.dispose();
        magicDrainMusic.dispose();
        if (crystalMusic != null)
            crystalMusic.dispose();
    }
}
