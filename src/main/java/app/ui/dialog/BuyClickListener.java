package app.ui.dialog;

import app.battle.state.PlayerData;
import app.codes.AppComponent;
import app.codes.ProfileManager;
import app.core.ServiceLocator;
import app.pay.AnimationPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The buy button of a gem spirit ware: ignored while that ware's countdown runs, otherwise the
 * ware is bought: the diamond ware (store item 5) with diamonds from the save, for spirit diamonds as the shop gives
 * them, the money wares through the pay flow.
 */
class BuyClickListener extends ClickListener {

    final GemSpiritPanel.WareCard card;

    BuyClickListener(GemSpiritPanel.WareCard card) {
        this.card = card;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        PlayerData player = ServiceLocator.get().getInstance(ProfileManager.class).player;
        String key = card.ware.key;
        int countdown = "gem_spirit_x4".equals(key) ? player.getGemSpiritX4Countdown()
                : "gem_spirit_x8".equals(key) ? player.getGemSpiritX8Countdown() : player.getGemSpiritCountdown();
        if (countdown > 0) {
            return;
        }
        if (card.ware.id != 5) {
            AnimationPlayer.purchase(card.ware);
        } else if (player.tryConsume(card.ware.price.getAmount(), 1)) {
            player.addPinkDiamonds(player.isForeign ? AnimationPlayer.getSpiritDiamonds()
                    : AnimationPlayer.getBaseDiamonds() + AnimationPlayer.getBonusDiamonds(), 1);
        } else {
            ServiceLocator.get().getInstance(AppComponent.class).game.getMainMenu().showDiamondTip();
        }
    }
}
