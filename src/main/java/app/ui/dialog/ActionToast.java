/*
 * A diamond-cost confirm prompt: open fills the message and cost labels, keeps the action and
 * shows the dialog, and result runs that action only on confirm.
 */
package app.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;

/**
 * A prompt with a diamond cost: the message, the diamond icon and the cost. Confirm runs the
 * action, which pays the cost; cancel only closes it.
 */
public class ActionToast extends BaseDialog {

    Label messageLabel;
    Label costLabel;
    Runnable action;

    public ActionToast(Skin skin) {
        super(skin);
        Table table = new Table();
        messageLabel = new Label("", skin);
        messageLabel.setWrap(true);
        table.add(messageLabel).colspan(2).expandX().fillX();
        table.row();
        // The second row puts the diamond icon, aligned right, beside the cost label, under a
        // message that spans both columns.
        table.add(new Image(skin.getDrawable("diamond"), Scaling.fit)).size(30).right();
        costLabel = new Label("", skin);
        table.add(costLabel).left().padLeft(10);
        setContent(table, 90, 40, 10, 40);
        setDialogSize(600, 400);
        setButtonsVisible(true, true);
    }

    public void open(String message, int cost, Stage frame, Runnable action) {
        messageLabel.setText(message);
        costLabel.setText(String.valueOf(cost));
        this.action = action;
        show(frame);
    }

    @Override
    protected void result(Object object) {
        // cancel() stops the scene2d Dialog's own hide after result, and hide() is called here
        // instead, so the dialog is hidden before the action runs. A null action makes confirm
        // just close it.
        cancel();
        hide();
        if (Boolean.TRUE.equals(object) && action != null) {
            action.run();
        }
    }
}
