package app.game.ui.effects;

/**
 * Runs when the promotion flash has faded: the overlay leaves the screen.
 */
class PromotionFlashEnd implements Runnable {
    final PromotionEffect effect;

    PromotionFlashEnd(PromotionEffect effect) {
        this.effect = effect;
    }

    @Override
    public void run() {
        effect.remove();
    }
}
