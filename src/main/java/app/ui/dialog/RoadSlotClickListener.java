package app.ui.dialog;

import app.battle.state.PlayerData;
import app.codes.MusicPlayer;
import app.codes.ProfileManager;
import app.core.EventBus;
import app.core.ServiceLocator;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * A tap on a road slot takes its pet off the road (of the current mode); a tap on the bonus slot
 * selects or deselects it.
 */
class RoadSlotClickListener extends ClickListener {
    final HomePanel owner;

    RoadSlotClickListener(HomePanel owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        PlayerData player = ServiceLocator.get().getInstance(ProfileManager.class).player;
        Actor slot = event.getListenerActor();
        ServiceLocator.get().getInstance(MusicPlayer.class).playClick();
        if (slot == owner.roadBonusSlot) {
            player.bonusSlotSelected = !player.bonusSlotSelected;
        } else {
            owner.setRoadSlot(slot, 0);
        }
        owner.refreshCurrentTab();
        ServiceLocator.get().getInstance(EventBus.class).post(1033, slot);
    }
}
