/*
 * Confirmation action for buying golden fragments. It calls tryConsume with costGems and, when
 * that returns true, adds the fragment count and posts events 1016 and 1007. A false result shows
 * the diamond tip through the panel of the SkillPanelClickListener that created it.
 */
package app.ui.dialog;

import app.codes.ProfileManager;
import app.core.EventBus;
import app.core.ServiceLocator;

class ExchangeFragmentAction implements Runnable {
    final ProfileManager playerData;
    final int costGems;
    final int fragments;
    final SkillPanelClickListener owner;


    ExchangeFragmentAction(SkillPanelClickListener enclosing, ProfileManager playerData, int costGems, int fragments) {
        owner = enclosing;
        this.playerData = playerData;
        this.costGems = costGems;
        this.fragments = fragments;
    }

    @Override
    public void run() {
        if (playerData.player.tryConsume(costGems, 16)) {
            playerData.player.addFragments(fragments);
            ServiceLocator.get().getInstance(EventBus.class).post(1016, null);
            ServiceLocator.get().getInstance(EventBus.class).post(1007, null);
        } else {
            owner.panel.screen.showDiamondTip();
        }
    }
}
