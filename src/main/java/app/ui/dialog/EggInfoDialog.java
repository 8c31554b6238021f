/*
 * Builds a three-panel info dialog for the color dragon egg, with localized texts taken from
 * AnimationPlayer. The top panel shows price, time and category rows beside an egg image; below it
 * are a talent skill panel and a contract skill panel. buildUi runs once from the constructor and
 * keeps the widgets that change later as fields. refresh then reads ProfileManager (the
 * "dragon_color" store item and colorDragonLevel) to fill in the skill bonuses, the price and the
 * confirm button text. result buys that item only while the player's color dragon level is zero or
 * less.
 */
package app.ui.dialog;

import app.codes.GameAssets;
import app.codes.GameConfig;
import app.codes.PopupManager;
import app.codes.ProfileManager;
import app.core.ServiceLocator;
import app.data.AchievementData;
import app.data.ColorDragonConfig;
import app.data.OrderInfo;
import app.pay.AnimationPlayer;
import app.util.DrawableUtils;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

public class EggInfoDialog extends BaseDialog {
    public EggInfoDialog(PopupManager screen) {
        super(screen.getSkin());
        this.screen = screen;
        buildUi();
    }
    
    /**
     * Every field that refresh writes to is assigned here, so refresh must not run before the
     * constructor has finished.
     */
    private void buildUi() {
        GameAssets res = ServiceLocator.get().getInstance(GameAssets.class);
        
        Table root = new Table();
        
        Table firstTable = new Table();
        firstTable.pad(6);
        Drawable frameBg1 = skin.newDrawable("frame_bg1");
        DrawableUtils.prepare(frameBg1);
        firstTable.setBackground(frameBg1);

        Table second = new Table();
        // Each row of this table has three columns: a hint label fixed at 110 wide so the icon
        // column lines up across rows, a 28-pixel icon, and a left-aligned value.
        second.defaults().space(6);
        second.add(priceLabel = new Label(AnimationPlayer.getText("tip_egg_price"), res.getLabelStyle())).width(110);
        priceLabel.setFontScale(0.8f);
        second.add(moneyIcon = new Image(skin.getDrawable("ic_money"), Scaling.fit)).size(28);
        // "$8" stays on screen until refresh finds a non-null priceText for the store item.
        second.add(priceValue = new Label("$8", res.getLabelStyle())).left();
        priceValue.setFontScale(0.8f);
        priceValue.setColor(Color.valueOf("ffbb34"));
        second.row();

        Label timeHint = new Label(AnimationPlayer.getText("tip_incubation_time"), res.getLabelStyle());
        second.add(timeHint).width(110);
        timeHint.setFontScale(0.8f);
        second.add(new Image(skin.getDrawable("ic_time"), Scaling.fit)).size(28);
        second.add(timeValue = new Label("00:00:00", res.getLabelStyle())).expandX().left();
        timeValue.setFontScale(0.8f);
        timeValue.setColor(Color.valueOf("5be77f"));
        second.row();

        Label cateHint = new Label(AnimationPlayer.getText("tip_dragon_category"), res.getLabelStyle());
        second.add(cateHint).width(110);
        cateHint.setFontScale(0.8f);
        second.add(new Image(skin.getDrawable("ic_star_small"), Scaling.fit)).size(28);
        categoryValue = new Label(AnimationPlayer.getText("text_category_epic"), res.getLabelStyle());
        second.add(categoryValue).expandX().left();
        categoryValue.setFontScale(0.8f);

        // The egg image takes a 110-pixel square on the left, and the three-row table expands to
        // fill the rest of the panel.
        firstTable.add(eggIcon = new Image(skin.getDrawable("egg_color"), Scaling.fit)).size(110).pad(10);
        firstTable.add(second).expand().fill();
        
        Table secondTable = new Table();
        secondTable.pad(10);
        Drawable frameBg2 = skin.newDrawable("frame_bg2");
        DrawableUtils.prepare(frameBg2);
        secondTable.setBackground(frameBg2);

        // The five columns are a left bracket image, the hint, the skill name, a right bracket
        // image, and an empty expanding cell that pushes the first four to the left.
        Table talentSection = new Table();
        talentSection.defaults().space(9);
        talentSection.add(new Image(skin.getDrawable("pleft"))).width(12);
        Label talentHint = new Label(AnimationPlayer.getText("text_talent_skill"), res.getLabelStyle());
        talentSection.add(talentHint);
        talentHint.setFontScale(0.8f);
        talentHint.setColor(Color.valueOf("393029"));
        talentName = new Label(AnimationPlayer.getText("skill_talent_color"), res.getLabelStyle());
        talentSection.add(talentName);
        talentName.setFontScale(0.8f);
        talentSection.add(new Image(skin.getDrawable("pright"))).width(12);
        talentSection.add().expandX();
        talentSection.row();

        talentDesc = new Label(AnimationPlayer.getText("skill_talent_color_desc"), res.getLabelStyle());
        // The description spans all five columns in a fixed 450 by 90 box; with wrap turned on,
        // long text breaks into lines inside that box and is top-left aligned.
        talentSection.add(talentDesc).size(450, 90).colspan(5).padRight(20);
        talentDesc.setFontScale(0.6f);
        talentDesc.setWrap(true);
        talentDesc.setAlignment(Align.topLeft);

        secondTable.add(talentIcon = new Image(skin.getDrawable("tk_icon14"), Scaling.fit)).pad(10);
        secondTable.add(talentSection).expandX().fillX();
        
        Table contractTable = new Table();
        contractTable.pad(10);
        Drawable frameBg3 = skin.newDrawable("frame_bg3");
        DrawableUtils.prepare(frameBg3);
        contractTable.setBackground(frameBg3);

        Table contractSection = new Table();
        contractSection.defaults().space(9);
        contractSection.add(new Image(skin.getDrawable("pleft"))).width(12);

        Label contractHint = new Label(AnimationPlayer.getText("text_contract_skill"), res.getLabelStyle());
        contractSection.add(contractHint);
        contractHint.setFontScale(0.8f);
        contractHint.setColor(Color.valueOf("393029"));
        contractName = new Label(AnimationPlayer.getText("pet_color_contract_skill_name"), res.getLabelStyle());
        contractSection.add(contractName);
        contractName.setFontScale(0.8f);
        contractSection.add(new Image(skin.getDrawable("pright"))).width(12);
        contractSection.add().expandX();
        contractSection.row();

        contractDesc = new Label(AnimationPlayer.getText("pet_color_contract_skill_desc"), res.getLabelStyle());
        // The box is 70 high here rather than 90, which fits inside the fixed 150 height that root
        // gives this panel.
        contractSection.add(contractDesc).size(450, 70).colspan(5).padRight(20);
        contractDesc.setFontScale(0.6f);
        contractDesc.setWrap(true);
        contractDesc.setAlignment(Align.topLeft);
        
        contractTable.add(new Image(skin.getDrawable("contract_book"), Scaling.fit)).pad(10).padTop(40);
        contractTable.add(contractSection).expandX().fillX();
        // This icon is added with addActor rather than as a cell, so Table layout never moves it.
        // pack sizes it to its drawable, and it stays at (26, 60) in contractTable's coordinates,
        // drawn above the contract book image.
        contractIcon = new Image(skin.getDrawable("color_contract_icon"), Scaling.fit);
        contractIcon.pack();
        contractIcon.setPosition(26, 60);
        contractTable.addActor(contractIcon);

        // root stacks the three panels vertically, 10 apart, each one stretched to the full width.
        root.defaults().space(10);
        root.add(firstTable).expandX().fillX();
        root.row();
        root.add(secondTable).expandX().fillX();
        root.row();
        root.add(contractTable).expandX().fillX().height(150);

        setContent(root, 80, 40, 10, 40);
        setButtonsVisible(false, true);
        setTitleText(AnimationPlayer.getText("pet_name_color"));
    }

    public void refresh() {
        ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
        OrderInfo.ItemDef priceInfo = profile.stores.getItem("dragon_color");
        // The level is raised to at least 1 before the lookup: at level 0 the level-1 entry is
        // used, so the description shows level-1 bonuses before the dragon is owned.
        ColorDragonConfig.SkillLevel ability = profile.colorDragons.get(Math.max(1, profile.player.colorDragonLevel.getValue()));
        // When no entry exists for that level, both descriptions keep the default text set in
        // buildUi.
        if (ability != null) {
            this.talentDesc.setText(AnimationPlayer.format("skill_talent_color_desc", ability.talentBonus));
            this.contractDesc.setText(AnimationPlayer.format("pet_color_contract_skill_desc", ability.contractBonus));
        }
        String priceTip = priceInfo == null ? null : priceInfo.priceText;
        if (priceTip != null) {
            this.priceValue.setText(priceTip);
        }
        // The confirm button text is chosen in this order. Once the level is above 0 it shows
        // "text_ok". Otherwise it shows priceText. If priceText is null it falls back to a symbol
        // plus the amount. If the store item itself is missing, the text is left unchanged.
        if (profile.player.colorDragonLevel.getValue() > 0) {
            confirmButton.setText(AnimationPlayer.getText("text_ok"));
        } else if (priceTip != null) {
            confirmButton.setText(priceTip);
        } else if (priceInfo != null) {
            // For example, with priceText null, an amount of 6 and either config flag set, the
            // button reads "￥ 6"; with both flags false it reads "USD$ 6".
            String symbol = (GameConfig.useOgg || GameConfig.useAudio) ? "￥ " : "USD$ ";
            confirmButton.setText(symbol + priceInfo.price.getAmount());
        }
    }

    @Override
    protected void result(Object object) {
        ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
        // An owned dragon makes confirm a no-op, which matches the "text_ok" label that refresh
        // gives the button in that case.
        if (profile.player.colorDragonLevel.getValue() > 0) {
            return;
        }
        OrderInfo.ItemDef payItem = profile.stores.getItem("dragon_color");
        if (payItem != null) {
            // If the store has no "dragon_color" item, confirming does nothing.
            AnimationPlayer.purchase(payItem);
        }
    }
    
    PopupManager screen;
    Label priceValue, timeValue, categoryValue;
    Image eggIcon, moneyIcon;
    Image talentIcon, contractIcon;
    Label priceLabel, subtitleLabel;
    Label talentName, talentDesc;
    Label contractName, contractDesc;
    AchievementData.CardData eggType;
}
