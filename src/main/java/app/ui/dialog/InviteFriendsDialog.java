/*
 * Builds an invite dialog from three parts: an image generated from GameConfig.SHARE_URL, a
 * wrapped tip label, and one purple invite button wired to InviteButtonListener. RemoteImageLoader
 * returns the image as a Pixmap, which is copied into a Texture and shown at up to 360 by 360.
 * Everything is laid out once in the constructor. The dialog keeps its PopupManager for the
 * listener.
 */
package app.ui.dialog;

import app.codes.GameAssets;
import app.codes.GameConfig;
import app.codes.PopupManager;
import app.image.RemoteImageLoader;
import app.pay.AnimationPlayer;
import app.ui.widget.LabelWidget;
import app.ui.widget.StyledTextButton;
import app.util.DrawableUtils;
import app.core.ServiceLocator;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

/**
 * 邀请好友
 */
public class InviteFriendsDialog extends BaseDialog {

    PopupManager parent;
    StyledTextButton inviteButton;

    private ClickListener inviteListener = new InviteButtonListener(this);

    public InviteFriendsDialog(PopupManager parent) {
        super(parent.getSkin());
        this.parent = parent;
        buildLayout();
    }

    private void buildLayout() {
        GameAssets assets = ServiceLocator.get().getInstance(GameAssets.class);
        Table table = new Table();
        table.defaults().space(10f);

        // 生成二维码图片
        RemoteImageLoader imgLoader = ServiceLocator.get().getInstance(RemoteImageLoader.class);
        Pixmap pix = imgLoader.generate(GameConfig.SHARE_URL);
        Image qrImg = new Image(new Texture(pix));
        // The Texture constructor has already uploaded the pixels, so the Pixmap can be freed
        // here; the Texture stays in use by the image.
        pix.dispose();
        table.add(qrImg).size(360f, 360f).center();
        // Scaling.fit keeps the image's aspect ratio inside the 360 by 360 cell.
        qrImg.setScaling(Scaling.fit);
        table.row();

        LabelWidget tipLabel = new LabelWidget(AnimationPlayer.getText("tip_qr_code"), assets.getLabelStyle());
        // fillX gives the label the table's width, which setWrap needs to break lines.
        table.add(tipLabel).expandX().fillX().height(70f);
        table.row();
        tipLabel.setWrap(true);
        tipLabel.setAlignment(Align.center);
        // Color.valueOf parses a hex RGB string.
        tipLabel.setColor(Color.valueOf("5a4531"));
        tipLabel.setFontScale(0.8f);

        // 邀请按钮
        TextButton.TextButtonStyle buttonStyle = new TextButton.TextButtonStyle();
        buttonStyle.font = assets.getGeneratedFont();

        Drawable background = skin.newDrawable("btn_bg_purple");
        DrawableUtils.prepare(background);
        buttonStyle.up = background;

        inviteButton = new StyledTextButton(AnimationPlayer.getText("text_invite_friends"), buttonStyle);
        table.add(inviteButton).size(200, 60);
        table.row();
        inviteButton.addListener(inviteListener);

        setContent(table, 90f, 40f, 10, 40f);
        setButtonsVisible(false, false);
        setDialogSize(550f, 400f);
        setTitleText(AnimationPlayer.getText("text_system_info"));
    }

}
