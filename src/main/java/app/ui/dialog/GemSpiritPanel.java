/*
 * Builds a dialog offering three gem spirit store items side by side, each as a WareCard with a
 * name, an image, a price line and a purchase button wired to BuyClickListener. The first card
 * uses store item 5 priced in diamonds. The other two look up "gem_spirit_x4" and "gem_spirit_x8"
 * and show a currency prefix chosen from GameConfig flags. Once built, act accumulates frame time
 * and calls refreshPrices. That method copies three countdowns from the player profile into the
 * buttons and rewrites the two currency price labels.
 */
package app.ui.dialog;

import app.codes.GameAssets;
import app.codes.GameConfig;
import app.codes.PopupManager;
import app.codes.ProfileManager;
import app.core.ServiceLocator;
import app.pay.AnimationPlayer;
import app.data.OrderInfo;
import app.ui.widget.StyledTextButton;
import app.util.DrawableUtils;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;

public class GemSpiritPanel extends BaseDialog {
    /**
     * Card for store item 5, the only one whose price line carries a diamond icon; refreshPrices
     * updates its countdown but never its price text.
     */
    private WareCard costLabelWare;
    /**
     * Seconds accumulated since the last refresh, reset to zero each time it passes 0.5.
     */
    private float elapsed;
    public PopupManager game;
    private WareCard secondWare;
    private WareCard thirdWare;

    /**
     * One store card: a 200 by 200 background block holding the name, a 100-pixel image and the
     * price line, above a 180 by 50 purchase button. The item definition is kept on the card, and
     * the BuyClickListener created here receives the card itself.
     */
    class WareCard extends Table {
        ClickListener buyListener = new BuyClickListener(this);
        OrderInfo.ItemDef ware;
        Label priceLabel;
        StyledTextButton buyButton;

        public WareCard(String name, Drawable img, Drawable iconDrawable, String priceStr, Color color, OrderInfo.ItemDef ware) {
            this.ware = ware;
            GameAssets assets = ServiceLocator.get().getInstance(GameAssets.class);
            Table top = new Table();
            Drawable bg = GemSpiritPanel.this.skin.newDrawable("wares_bg");
            DrawableUtils.prepare(bg);
            top.setBackground(bg);
            Label nameLabel = new Label(name, assets.getLabelStyle());
            top.add(nameLabel).center().padTop(9);
            nameLabel.setFontScale(0.8f);
            top.row();
            // A null color leaves the name in the label style's default color; buildContent passes
            // null only for the first card.
            if (color != null) {
                nameLabel.setColor(color);
            }
            top.add(new Image(img, Scaling.fit)).pad(18.0f).size(100.0f);
            top.row();
            // With an icon, the price label sits to the right of a 20-pixel image in a nested
            // table; without one it is added directly. priceLabel is assigned in both branches,
            // which refreshPrices relies on for the second and third cards.
            if (iconDrawable != null) {
                Table priceTable = new Table();
                priceTable.add(new Image(iconDrawable, Scaling.fit)).size(20.0f).center();
                this.priceLabel = new Label(priceStr, assets.getLabelStyle());
                priceTable.add(this.priceLabel).padLeft(10.0f);
                this.priceLabel.setFontScale(0.8f);
                top.add(priceTable).center().padBottom(7.0f);
            } else {
                this.priceLabel = new Label(priceStr, assets.getLabelStyle());
                top.add(this.priceLabel).center().padBottom(6.0f);
                this.priceLabel.setFontScale(0.8f);
            }
            TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
            style.font = assets.getGeneratedFont();
            Drawable drawable = GemSpiritPanel.this.skin.newDrawable("btn_lv_up");
            DrawableUtils.prepare(drawable);
            style.up = drawable;
            this.buyButton = new StyledTextButton(AnimationPlayer.getText("text_purchase"), style);
            this.buyButton.getLabel().setFontScale(0.8f);
            add(top).size(200.0f, 200.0f);
            row();
            add(this.buyButton).size(180.0f, 50.0f).padTop(15.0f).center();
            this.buyButton.addListener(this.buyListener);
        }

        /**
         * Treats countdown as seconds and shows it as mm:ss in the button while it is positive.
         * For example, 125 gives 2 minutes and 5 seconds, formatted as 02:05 into tip_time_left.
         * Zero or a negative value restores text_purchase. Minutes are not capped, so 6000 shows
         * 100:00.
         */
        public void setCountdown(int countdown) {
            if (countdown > 0) {
                int minutes = countdown / 60;
                int seconds = countdown % 60;
                this.buyButton.setText(AnimationPlayer.format("tip_time_left", new Object[]{String.format("%02d:%02d", new Object[]{Integer.valueOf(minutes), Integer.valueOf(seconds)})}));
                return;
            }
            this.buyButton.setText(AnimationPlayer.getText("text_purchase"));
        }
    }

    public GemSpiritPanel(PopupManager game) {
        super(game.getSkin());
        this.game = game;
        buildContent();
    }

    /**
     * Adds the three cards in one row with 15-pixel spacing, then a tip label spanning all three
     * columns below them. The second and third labels start from price.getAmount with a ￥ prefix
     * when useOgg or useAudio is set, and a $ prefix otherwise.
     */
    private void buildContent() {
        GameAssets assets = ServiceLocator.get().getInstance(GameAssets.class);
        ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
        Table table = new Table();
        OrderInfo.ItemDef item = profile.stores.getItem(5);
        table.defaults().space(15.0f);
        WareCard firstWare = new WareCard(AnimationPlayer.getText(item.nameKey), this.skin.getDrawable(item.iconName), this.skin.getDrawable("diamond"), "x " + item.price.getAmount(), null, item);
        this.costLabelWare = firstWare;
        table.add(this.costLabelWare);
        item = profile.stores.getItem("gem_spirit_x4");
        WareCard secondWare = new WareCard(AnimationPlayer.getText(item.nameKey), this.skin.getDrawable(item.iconName), null, (GameConfig.useOgg || GameConfig.useAudio ? "￥ " : "$ ") + item.price.getAmount(), Color.valueOf("3bc5ff"), item);
        this.secondWare = secondWare;
        table.add(this.secondWare);
        item = profile.stores.getItem("gem_spirit_x8");
        WareCard thirdWare = new WareCard(AnimationPlayer.getText(item.nameKey), this.skin.getDrawable(item.iconName), null, (GameConfig.useOgg || GameConfig.useAudio ? "￥ " : "$ ") + item.price.getAmount(), Color.valueOf("f83d3d"), item);
        this.thirdWare = thirdWare;
        table.add(this.thirdWare);
        table.row();
        Label tipLabel = new Label(AnimationPlayer.getText("tip_gem_spirit_bonus1"), assets.getLabelStyle());
        table.add(tipLabel).colspan(3).expandX().left().padTop(30.0f);
        tipLabel.setFontScale(0.7f);
        tipLabel.setColor(Color.valueOf("7b6552"));
        setContent(table, 90.0f, 45.0f, 10.0f, 45.0f);
        finishLayout();
        setTipText(AnimationPlayer.getText("tip_gem_spirit_card"));
    }

    /**
     * Calls super first so the base dialog's actions still run, then refreshes once more than half
     * a second has built up. With 0.3-second frames, the sum reaches 0.6 on the second frame,
     * triggers a refresh and resets to 0, so the 0.1 excess is dropped.
     */
    @Override
    public void act(float delta) {
        super.act(delta);
        this.elapsed += delta;
        // Countdowns and prices are refreshed twice a second
        if (this.elapsed > 0.5f) {
            this.elapsed = 0.0f;
            refreshPrices();
        }
    }

    /**
     * Public, so callers can refresh immediately instead of waiting for act. Each card's countdown
     * comes from its own player getter. A store priceText, when present, wins over the built
     * amount, and a missing item leaves its label unchanged.
     */
    public void refreshPrices() {
        ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
        int countdown1 = profile.player.getGemSpiritCountdown();
        int countdown2 = profile.player.getGemSpiritX4Countdown();
        int countdown3 = profile.player.getGemSpiritX8Countdown();
        this.costLabelWare.setCountdown(countdown1);
        this.secondWare.setCountdown(countdown2);
        this.thirdWare.setCountdown(countdown3);
        // This fallback prefix differs from the one used in buildContent (USD$ instead of $), so a
        // label with no priceText changes on the first refresh.
        String priceStr = (GameConfig.useOgg || GameConfig.useAudio) ? "￥ " : "USD$ ";
        OrderInfo.ItemDef item = profile.stores.getItem("gem_spirit_x4");
        if (item != null) {
            this.secondWare.priceLabel.setText(item.priceText == null ? priceStr + item.price.getAmount() : item.priceText);
        }
        item = profile.stores.getItem("gem_spirit_x8");
        if (item != null) {
            this.thirdWare.priceLabel.setText(item.priceText == null ? priceStr + item.price.getAmount() : item.priceText);
        }
    }
}
