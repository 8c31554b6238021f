package app.ui.dialog;

import app.codes.PopupManager;
import app.pay.AnimationPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The upgrade tip with its "sync time" button: TimeCheckRunnable checks the internet time (when
 * time checking is on), hides this dialog and lets the game go on. prepare() has nothing to
 * prepare.
 */
public class UpgradeTipDialog extends BaseDialog {

    PopupManager parent;
    TextButton syncButton;

    public UpgradeTipDialog(PopupManager parent) {
        super(parent.getSkin());
        this.parent = parent;
        syncButton = new TextButton(AnimationPlayer.getText("text_sync_time"), skin);
        syncButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                new TimeCheckRunnable(new TimeSyncHolder(UpgradeTipDialog.this)).run();
            }
        });
        setContent(syncButton, 90, 150, 40, 150);
        setDialogSize(600, 300);
    }

    public void prepare() {
    }
}
