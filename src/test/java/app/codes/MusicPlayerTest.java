/*
 * Drives MusicPlayer and its sound effects against a mocked Gdx.audio and checks that the saved
 * switches and volumes in GamePrefs decide what plays. Every Music that newMusic creates is a mock
 * that joins the playing set on play and leaves it on stop, so assertions on that set show exactly
 * which tracks are audible. SoundPlayer and GameAssets are mocks registered in ServiceLocator
 * before each test and removed after it, and the real Gdx.audio is put back.
 */
package app.codes;

import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.*;

import app.core.ServiceLocator;
import app.testing.HeadlessAssets;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MusicPlayerTest {

    /**
     * Mock tracks keyed by file name, filled as MusicPlayer opens them through newMusic.
     */
    final Map<String, Music> tracks = new HashMap<>();
    final Set<Music> playing = new HashSet<>();
    final SoundPlayer sounds = mock(SoundPlayer.class);
    final GameAssets assets = mock(GameAssets.class);
    Audio audio;

    @Before
    public void setUp() {
        HeadlessAssets.start();
        audio = Gdx.audio;
        Gdx.audio = mock(Audio.class);
        // Each music file opened must exist on disk, so a wrong path fails the test here rather
        // than producing a silent track.
        when(Gdx.audio.newMusic(any())).thenAnswer(i -> {
            FileHandle file = i.getArgument(0);
            assertTrue(file.path(), file.exists());
            Music music = mock(Music.class);
            doAnswer(x -> playing.add(music)).when(music).play();
            doAnswer(x -> playing.remove(music)).when(music).stop();
            when(music.isPlaying()).thenAnswer(x -> playing.contains(music));
            tracks.put(file.name(), music);
            return music;
        });
        ServiceLocator.get().register(SoundPlayer.class, sounds);
        ServiceLocator.get().register(GameAssets.class, assets);
    }

    @After
    public void tearDown() {
        Gdx.audio = audio;
        ServiceLocator.get().register(SoundPlayer.class, null);
        ServiceLocator.get().register(GameAssets.class, null);
    }

    @Test
    public void switchesTracksAtTheSavedVolumeWhileMusicIsOn() {
        GamePrefs.setMusicOn(true);
        GamePrefs.setMusicVolume(0.3f);
        MusicPlayer player = new MusicPlayer();
        // These lookups run after the constructor, so they only succeed if the constructor has
        // already opened both tracks through newMusic.
        Music home = tracks.get("home.mp3"), boss = tracks.get("bgm_boss.mp3");
        player.playHomeMusic();
        assertEquals(Set.of(home), playing);
        player.playBossMusic();
        // Starting the boss track stopped the home track, so only one track plays at a time.
        assertEquals(Set.of(boss), playing);
        verify(boss, atLeastOnce()).setVolume(0.3f);
        // Turning music off stops the current track and also writes the switch to GamePrefs, as
        // the next assertion shows.
        player.setMusicEnabled(false);
        assertTrue(playing.isEmpty());
        assertFalse(GamePrefs.isMusicOn());
        player.playHomeMusic();
        player.playBossMusic();
        // With music off, neither play call starts a track.
        assertTrue(playing.isEmpty());
    }

    @Test
    public void effectsFollowTheSavedSwitchAndVolume() {
        Sound click = mock(Sound.class);
        when(assets.isLoaded("sounds/sfx_click.mp3", Sound.class)).thenReturn(true);
        when(assets.<Sound>get("sounds/sfx_click.mp3")).thenReturn(click);
        GamePrefs.setSoundEffectOn(false);
        // This player is built while effects are off, and its click must not reach SoundPlayer;
        // the verifyNoMoreInteractions below covers that call too.
        new MusicPlayer().playClick();
        GamePrefs.setSoundEffectOn(true);
        GamePrefs.setSoundVolume(0.6f);
        MusicPlayer player = new MusicPlayer();
        player.playClick();
        // The click reaches SoundPlayer with the loaded asset and the volume saved in GamePrefs,
        // 0.6.
        verify(sounds).play(click, 0.6f);
        player.setSfxEnabled(false);
        player.playClick();
        // After setSfxEnabled(false) the second click adds no further call, so the single play
        // verified above is the only one.
        verifyNoMoreInteractions(sounds);
        assertFalse(GamePrefs.isSoundEffectOn());
    }
}
