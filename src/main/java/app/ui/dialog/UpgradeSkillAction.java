package app.ui.dialog;

import app.codes.ProfileManager;
import app.core.EventBus;
import app.core.ServiceLocator;

class UpgradeSkillAction implements Runnable {
    final ProfileManager playerData;
    final int costGems;
    final int fragments;
    final SkillSlotClickListener owner;


    UpgradeSkillAction(SkillSlotClickListener enclosing, ProfileManager playerData, int costGems, int fragments) {
        owner = enclosing;
        this.playerData = playerData;
        this.costGems = costGems;
        this.fragments = fragments;
    }

    @Override
    public void run() {
        // Paid through tryConsumeSkill, so a failed charge shows the pink diamond tip rather than
        // the regular one; the bought skill points are added only after the charge succeeds.
        if (playerData.player.tryConsumeSkill(costGems, 4)) {
            playerData.player.heroData.addSkPoint(fragments);
            owner.slot.scene.refresh();
            ServiceLocator.get().getInstance(EventBus.class).post(1007, null);
        } else {
            owner.slot.scene.screen.showPinkDiamondTip();
        }
    }
}
