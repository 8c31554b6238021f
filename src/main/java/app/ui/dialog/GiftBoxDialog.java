/*
 * Looks up the "giftbox2" store item once, in the constructor. It shows the item's localized name
 * above its price text, with a purchase button below whose GiftBoxListener receives this dialog.
 * The label is never rebuilt afterwards, so a later store change does not appear here.
 */
package app.ui.dialog;

import app.codes.PopupManager;
import app.codes.ProfileManager;
import app.core.ServiceLocator;
import app.data.OrderInfo;
import app.pay.AnimationPlayer;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

/**
 * The gift box offer: the "giftbox2" store item's name and price, and a buy button
 * (GiftBoxListener buys it unless in-app purchases are off).
 */
public class GiftBoxDialog extends BaseDialog {

    PopupManager game;
    TextButton buyButton;

    public GiftBoxDialog(PopupManager game) {
        super(game.getSkin());
        this.game = game;
        Table table = new Table();
        OrderInfo.ItemDef item = ServiceLocator.get().getInstance(ProfileManager.class).stores.getItem("giftbox2");
        // A missing item leaves the label empty, but the buy button is still added.
        Label itemLabel = new Label(item == null ? "" : AnimationPlayer.getText(item.nameKey) + "\n" + item.priceText, skin);
        itemLabel.setWrap(true);
        table.add(itemLabel).expandX().fillX();
        table.row();
        buyButton = new TextButton(AnimationPlayer.getText("text_purchase"), skin);
        buyButton.addListener(new GiftBoxListener(this));
        table.add(buyButton).size(200, 60).padTop(20);
        setContent(table, 90, 40, 10, 40);
        setDialogSize(600, 400);
    }
}
