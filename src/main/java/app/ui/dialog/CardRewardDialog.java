/*
 * Shows a card reward as one wrapped label: the card's name text, then " x " and the count, so a
 * count of 3 reads "Name x 3". The card is kept for getReward.
 */
package app.ui.dialog;

import app.codes.PopupManager;
import app.data.AchievementData;
import app.pay.AnimationPlayer;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * A card reward: the card's name and how many. getReward() gives the card shown.
 */
public class CardRewardDialog extends BaseDialog {

    Label infoLabel;
    AchievementData.CardData card;

    public CardRewardDialog(PopupManager screen) {
        super(screen.getSkin());
        infoLabel = new Label("", skin);
        infoLabel.setWrap(true);
        setContent(infoLabel, 90, 40, 10, 40);
        setDialogSize(600, 400);
    }

    public void setCard(AchievementData.CardData card, int count) {
        this.card = card;
        infoLabel.setText(AnimationPlayer.getText(card.nameKey) + " x " + count);
    }

    /**
     * Returns the card from the last setCard call, or null if setCard was never called.
     */
    public AchievementData.CardData getReward() {
        return card;
    }
}
