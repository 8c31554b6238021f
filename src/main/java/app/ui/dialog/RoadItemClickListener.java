package app.ui.dialog;

import app.codes.MusicPlayer;
import app.core.EventBus;
import app.core.ServiceLocator;
import app.data.AchievementData;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * A tap on a pet of the road list puts it on the first empty road slot (top, middle, bottom) of
 * the current mode; nothing happens when the pet is on the road already or no slot is empty.
 */
class RoadItemClickListener extends ClickListener {
    final HomePanel owner;

    RoadItemClickListener(HomePanel owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        AchievementData.CardData card = (AchievementData.CardData) event.getListenerActor().getUserObject();
        Actor slot = owner.getEmptyRoadSlot();
        if (card == null || slot == null || owner.roadTopSlot.getEquipped() == card
                || owner.roadMiddleSlot.getEquipped() == card || owner.roadBottomSlot.getEquipped() == card) {
            return;
        }
        ServiceLocator.get().getInstance(MusicPlayer.class).playClick();
        owner.setRoadSlot(slot, card.id);
        owner.refreshCurrentTab();
        ServiceLocator.get().getInstance(EventBus.class).post(1033, slot);
    }
}
