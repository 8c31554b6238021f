package app.ui.dialog;

import app.codes.GameAssets;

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
        owner.launchBattle();
    }
}
