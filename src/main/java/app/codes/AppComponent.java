package app.codes;

import app.ecs.Stage2;
import app.event.BattleEvent;
import app.render.EventBus;
import app.render.PlaytimeSystem;

import javax.inject.Singleton;

/**
 * The app's battle controller: the battle's Stage2 and its event bus (dispatcher), the game speed and the server
 * clock. stage and dispatcher are set when the battle world is built.
 */
@Singleton
public class AppComponent {

    public Stage2 stage;
    public EventBus dispatcher;

    private float timeScale = 1f;

    /** The speed the battle runs at: 1 normal, 0.2 during the intro, 1.6 when sped up. */
    public void setTimeScale(float timeScale) {
        this.timeScale = timeScale;
    }

    public float getTimeScale() {
        return timeScale;
    }

    /**
     * After the local clock was found running against the server's too often: the battle is lost at once (BattleEvent
     * 11, as when an enemy strikes the base) and the speed is back to normal.
     */
    public void reset() {
        setTimeScale(1f);
        if (dispatcher != null) {
            dispatcher.dispatch(BattleEvent.create(11));
        }
    }

    /** The server time in ms from the stage's PlaytimeSystem; 0 while no server time is known. */
    public long getServerTime() {
        PlaytimeSystem playtime = stage == null ? null : stage.getSystem(PlaytimeSystem.class);
        return playtime == null ? 0L : playtime.getPlaytime();
    }
}
