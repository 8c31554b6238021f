/*
 * Builds a notice dialog with a title strip over a padded, wrapping body label, both empty until
 * filled. Callers fill it in one of two ways. With server InstructionParams, str1 becomes the
 * title and str2 the body. With a text key, the title is left blank.
 */
package app.ui.dialog;

import app.codes.GameAssets;
import app.codes.PopupManager;
import app.pay.AnimationPlayer;
import app.server.InstructionParams;
import app.util.DrawableUtils;
import app.core.ServiceLocator;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

/**
 * 消息公告
 */
public class MessageDialog extends BaseDialog {

    PopupManager parent;
    String url;
    Label titleLabel, messageLabel;

    public MessageDialog(PopupManager parent) {
        super(parent.getSkin());
        this.parent = parent;
        buildLayout();
    }

    private void buildLayout() {
        GameAssets assets = ServiceLocator.get().getInstance(GameAssets.class);
        Table table = new Table();

        Table titleTable  = new Table();

        Drawable background = skin.newDrawable("frame_bg2");
        DrawableUtils.prepare(background);
        titleTable.setBackground(background);

        titleTable.add(titleLabel = new Label("", assets.getLabelStyle())).padLeft(10).expandX().fillX();
        titleLabel.setFontScale(0.8f);

        table.add(titleTable).expandX().fillX().height(50).center();
        table.row();

        Label.LabelStyle labelStyle = new Label.LabelStyle(assets.getGeneratedFont(), Color.WHITE);
        // newDrawable gives a separate copy, so the padding set below affects only this label, not
        // other uses of frame_bg3.
        background = skin.newDrawable("frame_bg3");
        DrawableUtils.prepare(background);
        labelStyle.background = background;
        // These paddings keep the text 10 pixels inside the frame on every side.
        labelStyle.background.setTopHeight(10);
        labelStyle.background.setLeftWidth(10);
        labelStyle.background.setRightWidth(10);
        labelStyle.background.setBottomHeight(10);

        messageLabel = new Label("", labelStyle);

        messageLabel.setWrap(true);
        messageLabel.setAlignment(Align.topLeft);
        messageLabel.setFontScale(0.8f);

        // expand and fill let the body take all the height left below the 50-high title strip.
        table.add(messageLabel).expand().fill().padTop(20f).padBottom(20f);

        setContent(table, 90f, 40f, 0, 40f);
        setButtonsVisible(false, true);
        setDialogSize(650f, 500f);
        setTitleText(AnimationPlayer.getText("text_system_info"));
    }

    public void showMessage(InstructionParams params) {
        titleLabel.setText(params.str1);
        messageLabel.setText(params.str2);
    }

    /**
     * The body from a text key (PopupManager.showMessage); the title bar is left empty.
     */
    public void setMessage(String key) {
        titleLabel.setText("");
        messageLabel.setText(AnimationPlayer.getText(key));
    }

    @Override
    protected void result(Object object) {

    }
}
