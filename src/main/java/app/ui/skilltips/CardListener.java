package app.ui.skilltips;

import app.codes.MusicPlayer;
import app.core.ServiceLocator;
import app.pay.AnimationPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * A tap on a tip card of the combat skill page shows that card's description as a tip.
 */
class CardListener extends ClickListener {
    final SkillTipPanel panel;

    CardListener(SkillTipPanel panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        ServiceLocator.get().getInstance(MusicPlayer.class).playClick();
        AnimationPlayer.showTip(AnimationPlayer.getText(event.getListenerActor() == panel.tipTwoPunchCard
                ? "tip_twopunch_desc" : "tip_extend_skill_desc"));
    }
}
