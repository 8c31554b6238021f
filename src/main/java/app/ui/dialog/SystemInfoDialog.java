/*
 * Shows a system message in a dialog whose only way out ends the application. setText fills the
 * wrapped message label after construction. The close button and outside clicks are disabled, so
 * the dialog can be dismissed only through its button result.
 */
package app.ui.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import app.codes.GameAssets;
import app.codes.GameConstants;
import app.codes.PopupManager;
import app.core.ServiceLocator;
import app.pay.AnimationPlayer;

public class SystemInfoDialog extends BaseDialog {
    private Label messageLabel;
    private PopupManager screen;

    public SystemInfoDialog(PopupManager screen) {
        super(screen.getSkin());
        this.screen = screen;
        buildUi();
    }

    private void buildUi() {
        GameAssets assets = ServiceLocator.get().getInstance(GameAssets.class);
        Table table = new Table();

        messageLabel = new Label("", assets.getLabelStyle());
        messageLabel.setColor(GameConstants.SHADOW_COLOR);
        messageLabel.setAlignment(Align.center);
        messageLabel.setWrap(true);

        // The fixed 600x200 cell plus setWrap(true) makes long messages break onto new lines
        // inside that box.
        table.add(messageLabel).size(600, 200);

        setContent(table, 90, 40, 10, 40);
        setCloseButtonVisible(false);
        setCloseOnOutsideClick(false);

        setTitleText(AnimationPlayer.getText("text_system_info"));
        setButtonsVisible(false, true);
    }

    // any answer closes the application
    @Override
    protected void result(Object object) {
        // The base handling runs first, then both the libGDX application and the platform layer
        // are told to quit.
        super.result(object);
        Gdx.app.exit();
        screen.getGame().getPlatform().exitGame();
    }

    public void setText(String text) {
        messageLabel.setText(text);
    }
}
