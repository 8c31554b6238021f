package app.ui.dialog;

import app.codes.AppComponent;
import app.codes.GameAssets;
import app.codes.MusicPlayer;
import app.core.EventBus;
import app.core.ServiceLocator;
import app.event.BattleEvent;

/**
 * Runs when the queued vestige music and wave file have loaded (event 1001): starts the chapter
 * 100 battle with the boss music, as VestigeDialog.startChapterWave does when they were loaded
 * already.
 */
class MusicLoadedCallback implements Runnable {

    final VestigeDialog owner;
    final GameAssets assets;
    final String music;

    MusicLoadedCallback(VestigeDialog owner, GameAssets assets, String music) {
        this.owner = owner;
        this.assets = assets;
        this.music = music;
    }

    @Override
    public void run() {
        BattleEvent battleEvent = BattleEvent.create(3);
        battleEvent.chapterId = 100L;
        battleEvent.mode = 1;
        ServiceLocator.get().getInstance(AppComponent.class).dispatcher.dispatch(battleEvent);
        ServiceLocator.get().getInstance(EventBus.class).post(1008, null);
        ServiceLocator.get().getInstance(MusicPlayer.class).playBossMusic();
    }
}
