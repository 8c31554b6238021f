package app.ui.dialog;

import app.codes.ProfileManager;
import app.core.EventBus;
import app.core.ServiceLocator;

/**
 * Confirm of "remove the gem attribute?": pays the costs the panel shows (100 diamonds, 50 golden,
 * 40 park and 30 silver fragments), takes the gem off the panel's pet and closes the panel.
 * Without the diamonds nothing is paid and the diamond tip is shown.
 */
class RemoveGemAction implements Runnable {

    final SkillPanelClickListener owner;
    final ProfileManager profile;

    RemoveGemAction(SkillPanelClickListener owner, ProfileManager profile) {
        this.owner = owner;
        this.profile = profile;
    }

    @Override
    public void run() {
        if (profile.player.tryConsume(100, 16)) {
            profile.player.addFragments(-50);
            profile.player.addItem(5002, -40);
            profile.player.addItem(5003, -30);
            if (owner.panel.pet != null) {
                owner.panel.pet.gemId = 0;
            }
            owner.panel.hide();
            ServiceLocator.get().getInstance(EventBus.class).post(1016, null);
            ServiceLocator.get().getInstance(EventBus.class).post(1007, null);
        } else {
            owner.panel.screen.showDiamondTip();
        }
    }
}
