/*
 * Click handler shared by three buttons of a GemRemoveDialog, which tells them apart by the
 * listener actor. The main button asks the player to confirm gem removal through RemoveGemAction.
 * The cancel button shows the diamond tip. The exchange button offers to buy the golden fragments
 * still missing up to 50.
 */
package app.ui.dialog;

import app.codes.MusicPlayer;
import app.codes.ProfileManager;
import app.core.ServiceLocator;
import app.pay.AnimationPlayer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SkillPanelClickListener extends ClickListener {
    final GemRemoveDialog panel;

    SkillPanelClickListener(GemRemoveDialog panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent inputEvent, float dx, float dy) {
        Actor target = inputEvent.getListenerActor();
        ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
        if (target == panel.button) {
            ServiceLocator.get().getInstance(MusicPlayer.class).playClick();
            // All four stocks must be met: at least 100 diamonds, 50 golden fragments, 40 of
            // fragment 5002 and 30 of 5003. Falling short on any one shows the red message and
            // opens no dialog.
            if (profile.player.getDiamonds() < 100 || profile.player.getGoldenFragments() < 50 || profile.player.getFragmentCount(5002) < 40 || profile.player.getFragmentCount(5003) < 30) {
                panel.screen.getGame().getHud().showMessage(AnimationPlayer.getText("tip_levelup_no_available"), Color.RED);
                return;
            }
            panel.screen.showDialogWithRunnable(AnimationPlayer.getText("tip_remove_gem_info"), new RemoveGemAction(this, profile));
        } else if (target == panel.cancelButton) {
            panel.screen.showDiamondTip();
        } else if (target == panel.exchangeButton) {
            int fragmentCount = profile.player.getGoldenFragments();
            int fragmentCountRemains = 50 - fragmentCount;
            // The price is four gems per missing fragment, so holding 35 leaves 15 to buy for 60.
            int costGems = fragmentCountRemains * 4;
            // Holding 50 or more leaves nothing to buy.
            if (fragmentCountRemains <= 0) {
                return;
            }
            panel.screen.showDialogWithRunnable(
                    AnimationPlayer.format("tip_your_golden_fragment", fragmentCount, costGems, fragmentCountRemains),
                    new ExchangeFragmentAction(this, profile, costGems, fragmentCountRemains));
        }
    }
}
