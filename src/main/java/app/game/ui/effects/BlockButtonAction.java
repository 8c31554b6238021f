package app.game.ui.effects;

import com.badlogic.gdx.Gdx;

/**
 * The block button's task: it hands the refresh of the HUD back to the frame (BlockRunnable posts 1033).
 */
class BlockButtonAction implements Runnable {

    final MainClickListener owner;

    BlockButtonAction(MainClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Gdx.app.postRunnable(new BlockRunnable(owner.screen));
    }
}
