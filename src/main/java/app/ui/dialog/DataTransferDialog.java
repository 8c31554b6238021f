/*
 * Builds a dialog of three stacked buttons and a wrapped tip label. Each button gets its own skin
 * background but the same generated font. All three share one TransferButtonListener, which tells
 * them apart by comparing the clicked actor with the package-visible button fields, so those
 * fields must hold the very buttons added to the table. The PopupManager supplies the skin and is
 * kept so the listener can open panels through it.
 */
package app.ui.dialog;

import app.codes.GameAssets;
import app.codes.GameConstants;
import app.codes.PopupManager;
import app.pay.AnimationPlayer;
import app.ui.effects.ScaleTextButton;
import app.util.DrawableUtils;
import app.core.ServiceLocator;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

/**
 * 数据传递
 */
public class DataTransferDialog extends BaseDialog {

    PopupManager parent;
    ScaleTextButton transferInButton, transferOutButton, safeCodeButton;

    /**
     * Initialized after super(...) returns and before the constructor calls buildLayout, so it is
     * non-null when the buttons register it.
     */
    ClickListener buttonListener = new TransferButtonListener(this);

    public DataTransferDialog(PopupManager parent) {
        super(parent.getSkin());
        this.parent = parent;
        buildLayout();
    }

    private void buildLayout() {
        GameAssets assets = ServiceLocator.get().getInstance(GameAssets.class);
        Table table = new Table();

        TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle();
        // Skin.newDrawable returns a fresh drawable, so preparing it leaves other users of the
        // skin entry alone; the variable is reused once its value is stored in the style.
        Drawable background = skin.newDrawable("btn_bg_purple");
        DrawableUtils.prepare(background);
        textButtonStyle.up = background;
        textButtonStyle.font = assets.getGeneratedFont();

        TextButton.TextButtonStyle textButtonStyle2 = new TextButton.TextButtonStyle();
        background = skin.newDrawable("btn_bg_green");
        DrawableUtils.prepare(background);
        textButtonStyle2.up = background;
        textButtonStyle2.font = assets.getGeneratedFont();

        TextButton.TextButtonStyle textButtonStyle3 = new TextButton.TextButtonStyle();
        background = skin.newDrawable("btn_lv_up");
        DrawableUtils.prepare(background);
        textButtonStyle3.up = background;
        textButtonStyle3.font = assets.getGeneratedFont();

        // These defaults apply to every cell added afterwards, the tip label's included, so the
        // label is also 480 by 60 and wraps within that width.
        table.defaults().space(30).expandX().size(480F, 60F);
        table.add(transferInButton = new ScaleTextButton(AnimationPlayer.getText("text_transfer_data_in"), textButtonStyle));
        table.row();
        table.add(transferOutButton = new ScaleTextButton(AnimationPlayer.getText("text_transfer_data_out"), textButtonStyle2));
        table.row();
        table.add(safeCodeButton = new ScaleTextButton(AnimationPlayer.getText("text_safe_code_login"), textButtonStyle3));
        table.row();

        Label tipLabel = new Label(AnimationPlayer.getText("tip_get_lost_game_data"), assets.getLabelStyle());
        table.add(tipLabel);
        tipLabel.setAlignment(Align.topLeft);
        tipLabel.setFontScale(0.7f);
        tipLabel.setWrap(true);
        tipLabel.setColor(GameConstants.SHADOW_COLOR);

        transferInButton.addListener(buttonListener);
        transferOutButton.addListener(buttonListener);
        safeCodeButton.addListener(buttonListener);

        setButtonsVisible(false, false);
        setTitleText(AnimationPlayer.getText("text_transfer_data"));
        setContent(table, 100f, 40f, 20f, 40f);
        setDialogSize(630f, 400f);
    }

}
