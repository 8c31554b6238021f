package app.ui.dialog;

import app.codes.PopupManager;
import app.data.AchievementData;
import app.pay.AnimationPlayer;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * A card given as a gold reward: its name.
 */
public class GoldRewardDialog extends BaseDialog {

    Label infoLabel;

    public GoldRewardDialog(PopupManager screen) {
        super(screen.getSkin());
        infoLabel = new Label("", skin);
        infoLabel.setWrap(true);
        setContent(infoLabel, 90, 40, 10, 40);
        setDialogSize(600, 400);
    }

    public void setCard(AchievementData.CardData card) {
        infoLabel.setText(AnimationPlayer.getText(card.nameKey));
    }
}
