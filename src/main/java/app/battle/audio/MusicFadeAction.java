/*
 * begin captures the current volume once, and each step scales that captured value by the
 * remaining share of duration, so the fade is linear from wherever the volume stood.
 */
package app.battle.audio;

import app.battle.skill.PooledAction;
import app.ecs.Entity;
import app.ecs.Stage2;
import com.badlogic.gdx.audio.Music;

/**
 * Fades music out over duration seconds, then stops it.
 */
public class MusicFadeAction extends PooledAction {
    public float duration;
    public Music music;

    private float volume;

    @Override
    protected void begin(Stage2 world, Entity e) {
        volume = music.getVolume();
    }

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        // Volume 0.8, duration 2, elapsed 1 gives t 0.5 and volume 0.4.
        float t = Math.min(1f, elapsed / duration);
        music.setVolume(volume * (1f - t));
        if (t < 1f) {
            return false;
        }
        music.stop();
        return true;
    }
}
