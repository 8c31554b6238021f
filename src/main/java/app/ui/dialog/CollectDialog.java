package app.ui.dialog;

import app.codes.PopupManager;
import app.pay.AnimationPlayer;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * A collect reward: the cost and the amount to collect, written by refresh(). showCost and
 * showCollect share one instance, so each keeps the value the other set.
 */
public class CollectDialog extends BaseDialog {

    Label infoLabel;
    int cost;
    int collect;

    public CollectDialog(PopupManager screen) {
        super(screen.getSkin());
        infoLabel = new Label("", skin);
        infoLabel.setWrap(true);
        setContent(infoLabel, 90, 40, 10, 40);
        setDialogSize(600, 400);
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public void refresh() {
        infoLabel.setText(AnimationPlayer.formatNumber(collect) + "\n" + AnimationPlayer.formatNumber(cost));
    }
}
