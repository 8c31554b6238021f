package app.ui.dialog;

import app.codes.PopupManager;
import app.codes.ProfileManager;
import app.core.ServiceLocator;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Transfer data out: the transfer code of this save (empty until one is issued), written by
 * prepareContent().
 */
public class SettlementPanel extends BaseDialog {

    Label codeLabel;

    public SettlementPanel(PopupManager screen) {
        super(screen.getSkin());
        codeLabel = new Label("", skin);
        setContent(codeLabel, 90, 40, 10, 40);
        setDialogSize(600, 400);
    }

    public void prepareContent() {
        String code = ServiceLocator.get().getInstance(ProfileManager.class).transferCode;
        codeLabel.setText(code == null ? "" : code);
    }
}
