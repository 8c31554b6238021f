package app.codes;

import app.battle.state.PlayerTimedEffect;
import app.game.MainGame;
import b.f.a.a.screens.GameWorld;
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
    public MainGame game;
    /** The world frame the battle is shown in (its camera pans with an enemy's charge); set when it is made. */
    public GameWorld scene;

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

    /** Reincarnation: the hero starts again from level 1 with one more prestige, and the save is written. */
    public void prestige() {
        ProfileManager profile = game.getProfileManager();
        if (profile.player.heroData.doPrestige(false)) {
            profile.saveProfile();
        }
    }

    /** The time left on the player's bought timed effects (the HUD's timer) in ms: the longest of the active ones. */
    public long getRemainingMs() {
        long seconds = 0;
        for (PlayerTimedEffect effect : game.getProfileManager().player.timedEffects.values()) {
            if (effect.isActive()) seconds = Math.max(seconds, effect.remaining);
        }
        return seconds * 1000;
    }

    /** The server time in ms from the stage's PlaytimeSystem; 0 while no server time is known. */
    public long getServerTime() {
        PlaytimeSystem playtime = stage == null ? null : stage.getSystem(PlaytimeSystem.class);
        return playtime == null ? 0L : playtime.getPlaytime();
    }
}
