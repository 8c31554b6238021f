/*
 * Update dialog that shows a new version's name and size, a progress bar with a percent label, and
 * one action button whose text follows the state. applyVersion fills the labels and picks the
 * button text. startDownload sends a GET for the version's URL and hands the response to a
 * DownloadListener. The downloading flag ties these together: it blocks a second start and makes
 * the back key ask for confirmation. Button clicks go to DownloadActionListener, and the stop
 * confirmation goes through StopDownloadConfirm.
 */
package app.ui.dialog;

import app.battle.state.VersionInfo;
import app.codes.GameAssets;
import app.codes.GameConstants;
import app.codes.PopupManager;
import app.core.ServiceLocator;
import app.pay.AnimationPlayer;
import app.ui.effects.ScaleTextButton;
import app.util.DrawableUtils;
import app.util.FileUtil;
import app.util.StringUtils;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ProgressBar;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class DownloadDialog extends BaseDialog {
    boolean mandatory;
    boolean cancelable;
    ClickListener actionListener;
    VersionInfo versionInfo;
    Label titleLabel;
    Label sizeLabel;
    Label percentLabel;
    ProgressBar progressBar;
    ScaleTextButton actionButton;
    /**
     * Only startDownload sets this and only cancelDownload clears it. While it is true,
     * startDownload returns early and handleBack asks before leaving.
     */
    boolean downloading;
    PopupManager screen;


    public DownloadDialog(final PopupManager screen) {
        super(screen.getSkin());
        // The listener has to exist before build runs, because build attaches it to the action
        // button.
        actionListener = new DownloadActionListener(this);
        this.screen = screen;
        build();
    }

    private void build() {
        GameAssets assets = ServiceLocator.get().getInstance(GameAssets.class);
        Table table = new Table();
        table.defaults().space(6);
        Label sizeLabel1 = titleLabel = new Label("", assets.getLabelStyle());
        table.add(sizeLabel1).expandX().left().padLeft(10f);
        titleLabel.setColor(GameConstants.SHADOW_COLOR);
        titleLabel.setFontScale(0.8f);
        Label statusLabel = sizeLabel = new Label("", assets.getLabelStyle());
        table.add(statusLabel).expandX().right().padRight(10f);
        sizeLabel.setColor(GameConstants.SHADOW_COLOR);
        sizeLabel.setFontScale(0.8f);
        table.row();
        ProgressBar pb = progressBar = AnimationPlayer.createProgressBar("spbar_bg", "spbar_fg");
        table.add(pb).expandX().fillX().pad(10, 0, 10, 0).colspan(2).height(30f);
        table.row();
        Label percent = percentLabel = new Label("0%", assets.getLabelStyle());
        table.add(percent).colspan(2).width(300f).center();
        percentLabel.setColor(GameConstants.SHADOW_COLOR);
        percentLabel.setAlignment(1);
        table.row();
        TextButton.TextButtonStyle buttonStyle = new TextButton.TextButtonStyle();
        Drawable up = skin.newDrawable("btn_bg_purple");
        DrawableUtils.prepare(up);
        buttonStyle.up = up;
        buttonStyle.font = assets.getGeneratedFont();
        ScaleTextButton sbtn = actionButton = new ScaleTextButton(AnimationPlayer.getText("text_start_download"), buttonStyle);
        table.add(sbtn).size(200f, 60f).padTop(20f).center().colspan(2);
        actionButton.addListener(actionListener);
        setContent(table, 100f, 40f, 10f, 40f);

        setDialogSize(600f, 300f);
        centerOnScreen();
        setCloseButtonVisible(false);
        setTitleText(AnimationPlayer.getText("tip_new_version_available"));
    }

    final void cancelDownload() {
        if (downloading) {
            downloading = false;
        }
    }

    @Override
    public boolean handleBack() {
        // Returning true consumes the back key, so the dialog stays open while the confirmation is
        // shown.
        if (downloading) {
            screen.showDialogWithRunnable(AnimationPlayer.getText("tip_confirm_stop_download"), new StopDownloadConfirm(this));
            return true;
        }
        return super.handleBack();
    }

    public void startDownload() {
        if (downloading) {
            return;
        }
        // The flag is set before the request goes out, so a repeated tap meanwhile is ignored.
        downloading = true;
        // versionInfo is read here, so applyVersion must have run before a download is started.
        Net.HttpRequest httpRequest = AnimationPlayer.createRequest(versionInfo.url);
        httpRequest.setMethod("GET");
        actionButton.setText(AnimationPlayer.getText("text_stop"));
        // The file name joins versionName and versionCode; for example, name 1.2 with code 12 ends
        // in _1.2_12.apk. applyVersion builds the same name to find an earlier download.
        String apkName = String.format("lzqy_%s_%d.apk", versionInfo.versionName, versionInfo.versionCode);
        Gdx.net.sendHttpRequest(httpRequest, new DownloadListener(this, apkName));
    }

    public void applyVersion(VersionInfo versionInfo) {
        this.versionInfo = versionInfo;
        // A version that is not optional makes the dialog forced.
        setForced(!versionInfo.optional);
        titleLabel.setText(AnimationPlayer.format("tip_new_version", versionInfo.versionName));
        sizeLabel.setText(DrawableUtils.formatSize(versionInfo.size));
        // updateType 2 shows the level-up text and 1 checks for a local package. Any other value
        // leaves the button text as it was, which after build is the start-download text.
        switch (versionInfo.updateType) {
            case 2:
                actionButton.setText(AnimationPlayer.getText("text_levelup"));
                break;
            case 1:
                String apkName = String.format("lzqy_%s_%d.apk", versionInfo.versionName, versionInfo.versionCode);
                FileHandle local = Gdx.files.external(apkName);
                // an already downloaded package is offered for install only if its checksum matches
                if (local.exists() && FileUtil.md5(local).equalsIgnoreCase(versionInfo.md5) && !StringUtils.isBlank(versionInfo.md5)) {
                    actionButton.setText(AnimationPlayer.getText("text_tap_install"));
                    // Filling the bar and label makes the dialog read as an already finished
                    // download.
                    progressBar.setValue(100f);
                    percentLabel.setText("100%");
                } else {
                    actionButton.setText(AnimationPlayer.getText("text_start_download"));
                }
                break;
        }
    }

}
