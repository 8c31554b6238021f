package app.ui.dialog;

import app.codes.ProfileManager;
import app.core.EventBus;
import app.core.ServiceLocator;

/**
 * Confirm of "not enough skill points, buy them?" on unlocking a two-punch skill: the missing
 * points are bought with pink diamonds, as UpgradeSkillAction does for an upgrade.
 */
class SkillPointPurchase implements Runnable {

    final SkillSlotClickListener owner;
    final ProfileManager playerData;
    final int costGems;
    final int points;

    SkillPointPurchase(SkillSlotClickListener owner, ProfileManager playerData, int costGems, int points) {
        this.owner = owner;
        this.playerData = playerData;
        this.costGems = costGems;
        this.points = points;
    }

    @Override
    public void run() {
        if (playerData.player.tryConsumeSkill(costGems, 4)) {
            playerData.player.heroData.addSkPoint(points);
            owner.slot.scene.refresh();
            ServiceLocator.get().getInstance(EventBus.class).post(1007, null);
        } else {
            owner.slot.scene.screen.showPinkDiamondTip();
        }
    }
}
