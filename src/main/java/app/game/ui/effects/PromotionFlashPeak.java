package app.game.ui.effects;

/**
 * Runs when the promotion flash covers the screen: the glows and sparks stop and the hero is
 * hidden, so the flash fades out onto a clear screen.
 */
class PromotionFlashPeak implements Runnable {
    final PromotionEffect effect;

    PromotionFlashPeak(PromotionEffect effect) {
        this.effect = effect;
    }

    @Override
    public void run() {
        effect.resetEffects();
        effect.skeleton.setVisible(false);
    }
}
