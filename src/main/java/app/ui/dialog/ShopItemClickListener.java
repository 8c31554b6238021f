package app.ui.dialog;

import app.battle.state.PlayerData;
import app.codes.DebugFlags;
import app.codes.MusicPlayer;
import app.codes.ProfileManager;
import app.core.EventBus;
import app.core.ServiceLocator;
import app.data.OrderInfo.ItemDef;
import app.pay.AnimationPlayer;
import app.shop.ui.ShopItemWidget;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * A tap on a shop card buys its product. Money products (types 2, 4, 6, 8 and pet 10) go to the
 * pay flow. The others are paid from the save in the card's currency (coins, longzu, pink or
 * plain diamonds) and given at once; without enough the diamond tip opens.
 */
class ShopItemClickListener extends ClickListener {
    final HomePanel owner;

    ShopItemClickListener(HomePanel owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        ItemDef item = ((ShopItemWidget) event.getListenerActor()).getProduct();
        PlayerData player = ServiceLocator.get().getInstance(ProfileManager.class).player;
        ServiceLocator.get().getInstance(MusicPlayer.class).playClick();
        if (item.type == 2 || item.type == 4 || item.type == 6 || item.type == 8 || (item.type == 3 && item.id == 10)) {
            AnimationPlayer.purchase(item);
            return;
        }
        if (!pay(player, item)) {
            owner.getContext().showDiamondTip();
            return;
        }
        switch (item.type) {
            case 1:
                player.addPinkDiamonds(player.isForeign ? AnimationPlayer.getSpiritDiamonds()
                        : AnimationPlayer.getBaseDiamonds() + AnimationPlayer.getBonusDiamonds(), 1);
                break;
            case 3:
                player.addCard(item.id);
                break;
            case 11:
                player.lastRecordDate = AnimationPlayer.getRecordDiamonds(DebugFlags.lastTimestamp);
                player.addItem(item.id, 1);
                break;
            case 12:
                player.giftState.active = true;
                break;
            default:
                player.addItem(item.id, 1);
                break;
        }
        ServiceLocator.get().getInstance(EventBus.class).post(1016, null);
        owner.refreshCurrentTab();
    }

    /** Pays the price in the currency the shop shows for the item. */
    private boolean pay(PlayerData player, ItemDef item) {
        int price = item.price.getAmount();
        if (item.type == 3 && item.subtype == 2) {
            return player.spendCoins(price, 1);
        }
        if (item.type == 3 && item.subtype == 4) {
            if (player.getLongzu() < price) {
                return false;
            }
            player.addLongzu(-price, 1);
            return true;
        }
        if (item.type == 12 || (item.type == 3 && (item.subtype == 103 || (item.subtype == 10 && item.id == 13)))) {
            return player.tryConsumeSkill(price, 1);
        }
        return player.tryConsume(price, 1);
    }
}
