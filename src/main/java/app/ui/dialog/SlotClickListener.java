package app.ui.dialog;

import app.data.AchievementData;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * A click on a pet card of PetSelectDialog: a pet card opens that pet's card info (the hero and
 * the featured pet have none).
 */
class SlotClickListener extends ClickListener {

    final PetSelectDialog owner;

    SlotClickListener(PetSelectDialog owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Object picked = event.getListenerActor().getUserObject();
        if (picked instanceof AchievementData.CardData) {
            owner.screenManager.showCardInfo((AchievementData.CardData) picked);
        }
    }
}
