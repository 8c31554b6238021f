/*
 * Builds a waiting dialog with one fixed message centred in its table. The close button and
 * outside-click closing are switched off, so it stays up until hide is called on it.
 */
package app.ui.dialog;

import app.codes.GameAssets;
import app.codes.GameConstants;
import app.codes.PopupManager;
import app.core.ServiceLocator;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * 等待弹窗
 */
public class WaitingDialog extends BaseDialog {

    PopupManager parent;

    public WaitingDialog(PopupManager parent) {
        super(parent.getSkin());
        this.parent = parent;
        buildLayout();
    }

    private void buildLayout() {
        GameAssets assets = ServiceLocator.get().getInstance(GameAssets.class);
        Table table = new Table();

        // The text is a literal rather than being looked up through AnimationPlayer.getText like
        // the other dialogs' strings.
        Label messageLabel = new Label("Waiting for server script", assets.getLabelStyle());
        table.add(messageLabel).center().expand();

        messageLabel.setColor(GameConstants.SHADOW_COLOR);

        setContent(table, 100f, 40f, 10, 40f);
        setDialogSize(600f, 300f);
        setCloseButtonVisible(false);
        setCloseOnOutsideClick(false);
    }

}
