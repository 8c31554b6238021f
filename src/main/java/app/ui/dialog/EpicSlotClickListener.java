package app.ui.dialog;

import app.codes.MusicPlayer;
import app.codes.ProfileManager;
import app.core.ServiceLocator;
import app.pay.AnimationPlayer;
import app.shop.ui.SkillSlot;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * A tap on an epic artifact slot of the home panel shows that artifact's number and level as a
 * tip.
 */
class EpicSlotClickListener extends ClickListener {
    final HomePanel owner;

    EpicSlotClickListener(HomePanel owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        SkillSlot slot = (SkillSlot) event.getListenerActor();
        ServiceLocator.get().getInstance(MusicPlayer.class).playClick();
        int level = ServiceLocator.get().getInstance(ProfileManager.class).player.getEpicArtifactLevel(slot.getSkillId());
        AnimationPlayer.showTip("#" + slot.getSkillId() + " " + AnimationPlayer.format("text_level", level));
    }
}
