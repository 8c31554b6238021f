package app.game.ui.effects;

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
        new BlockRunnable(owner.screen).run();
    }
}
