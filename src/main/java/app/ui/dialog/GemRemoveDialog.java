/*
 * Lays out a gem attribute removal panel with two columns. Full-width rows hold the time label,
 * the description and a divider. Below them, a cost header sits on the left and a nested cost
 * table on the right. The cost table lists four resources with their initial counts; two of its
 * rows also carry a purchase button. The cost values are fixed here. setData only records the pet,
 * and the listener reads it when one of the buttons is clicked.
 */
package app.ui.dialog;

import app.battle.state.PlayerEventLog;
import app.codes.GameAssets;
import app.codes.PopupManager;
import app.core.ServiceLocator;
import app.pay.AnimationPlayer;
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
import com.game.client.app.state.pet.PetFragment;

/**
 * Dialog showing the cost of clearing gem attributes. The time and cost labels are kept as fields
 * so their text can be changed after construction.
 * PopupManager opens it as the fragment panel of a pet; its remove, buy-diamonds (cancelButton) and
 * exchange buttons go to SkillPanelClickListener.
 */
public class GemRemoveDialog extends BaseDialog {
    public GemRemoveDialog(PopupManager screen) {
        super(screen.getSkin());
        this.screen = screen;
        buildUi();
    }

    private void buildUi() {
        GameAssets res = ServiceLocator.get().getInstance(GameAssets.class);
        
        Table root = new Table();
        Drawable cardBg = skin.newDrawable("bg1");
        DrawableUtils.prepare(cardBg);
        root.setBackground(cardBg);
        // Cells default to left alignment and 10 spacing; the full-width rows use colspan(2) to
        // span both columns of the layout.
        root.defaults().space(10).left();
        root.pad(15);

        timeLabel = new Label("天赋时间 +10秒", res.getLabelStyle());
        root.add(timeLabel).left().colspan(2);
        timeLabel.setFontScale(0.8f);
        timeLabel.setColor(Color.YELLOW);
        root.row();

        Label desc = new Label(AnimationPlayer.getText("tip_remove_gem_info"), res.getLabelStyle());
        root.add(desc).colspan(2);
        desc.setFontScale(0.8f);
        root.row();
        
        // The divider is the line_white drawable, stretched across both columns at a height of 1
        // with 10 of padding above and below.
        root.add(new Image(skin.newDrawable("line_white"))).expandX().fillX().height(1).colspan(2).padTop(10).padBottom(10);
        root.row();

        Label costHeader = new Label(AnimationPlayer.getText("tip_remove_gem_attr_cost"), res.getLabelStyle());
        // top() keeps the header level with the first cost row even though the cost table beside
        // it is four rows tall.
        root.add(costHeader).top().left();
        costHeader.setFontScale(0.8f);
        costHeader.setColor(Color.valueOf("f54857"));
        
        Table costTable = new Table();
        costTable.defaults().space(10);
        Color valueColor = Color.valueOf("4acbef");
        
        costTable.add(new Image(skin.getDrawable("diamond"), Scaling.fit)).size(25);
        costTable.add(diamondLabel = new Label("x 100", res.getLabelStyle())).expandX().left().padLeft(6);
        diamondLabel.setFontScale(0.8f);
        diamondLabel.setColor(valueColor);
        // This style sets only a font and leaves the up, down and checked drawables null, so the
        // button draws as plain text with no background.
        costTable.add(cancelButton = new StyledTextButton(AnimationPlayer.getText("text_purchase"), new TextButton.TextButtonStyle(null, null, null, res.getGeneratedFont())));
        costTable.row();
        costTable.add(new Image(skin.getDrawable("fragment_golden"), Scaling.fit)).size(25);
        costTable.add(goldenFragmentLabel = new Label("x 50", res.getLabelStyle())).expandX().left().padLeft(6);
        goldenFragmentLabel.setFontScale(0.8f);
        goldenFragmentLabel.setColor(valueColor);
        costTable.add(exchangeButton = new StyledTextButton(AnimationPlayer.getText("text_purchase"), new TextButton.TextButtonStyle(null, null, null, res.getGeneratedFont())));
        costTable.row();
        // The park and silver rows have no third cell, so their value labels are the last cell in
        // the row.
        costTable.add(new Image(skin.getDrawable("fragment_park"), Scaling.fit)).size(25);
        costTable.add(parkFragmentLabel = new Label("x 40", res.getLabelStyle())).expandX().left().padLeft(6);
        parkFragmentLabel.setFontScale(0.8f);
        parkFragmentLabel.setColor(valueColor);
        costTable.row();
        costTable.add(new Image(skin.getDrawable("fragment_silver"), Scaling.fit)).size(25);
        costTable.add(silverFragmentLabel = new Label("x 30", res.getLabelStyle())).expandX().left().padLeft(6);
        silverFragmentLabel.setFontScale(0.8f);
        silverFragmentLabel.setColor(valueColor);
        root.add(costTable).expand().fill().padLeft(10);
        root.row();
        
        // Unlike the text-only purchase buttons, the main remove button gets the btn_lv_up
        // drawable as its up background.
        TextButton.TextButtonStyle btnStyle = new TextButton.TextButtonStyle();
        Drawable d = skin.newDrawable("btn_lv_up");
        DrawableUtils.prepare(d);
        btnStyle.up = d;
        btnStyle.font = res.getGeneratedFont();
        button = new StyledTextButton(AnimationPlayer.getText("tip_remove_gem_attr"), btnStyle);
        root.add(button).colspan(2).size(220, 50).center().padTop(15);
        // A single listener is attached to the remove, cancel and exchange buttons. It is built
        // with this dialog, which gives it access to fields such as pet.
        ClickListener listener = new SkillPanelClickListener(this);
        button.addListener(listener);
        cancelButton.addListener(listener);
        exchangeButton.addListener(listener);

        setContent(root, 90, 40, 10, 40);
        finishLayout();
        
        // setDialogSize runs after setContent and finishLayout and fixes the dialog at 600 by 400.
        setDialogSize(600, 400);
        setTitleText(AnimationPlayer.getText("tip_clear_gem_attr"));
    }

    /**
     * The pet whose gem the remove button clears.
     */
    public void setData(PlayerEventLog.PetData pet, PetFragment fragment) {
        this.pet = pet;
    }

    public void onClose() {
    }
    
    StyledTextButton button, cancelButton, exchangeButton;
    /**
     * Stays null until setData is called, because nothing else in this class assigns it.
     */
    PlayerEventLog.PetData pet;
    Label timeLabel, diamondLabel, goldenFragmentLabel, parkFragmentLabel, silverFragmentLabel;
    PopupManager screen;
}
