package app.ui.dialog;

import app.codes.ProfileManager;

/**
 * Confirm of "not enough skill points, buy them?" on unlocking a two-punch skill: the missing
 * points are bought with pink diamonds, as UpgradeSkillAction does for an upgrade.
 */
class SkillPointPurchase extends UpgradeSkillAction {

    SkillPointPurchase(SkillSlotClickListener owner, ProfileManager playerData, int costGems, int points) {
        super(owner, playerData, costGems, points);
    }
}
