package app.ui.dialog;

import app.battle.state.PlayerEventLog;
import app.codes.PopupManager;
import app.codes.ProfileManager;
import app.core.ServiceLocator;
import app.data.GemNameConfig;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

/**
 * A gift for a pet: the gem it carries, when the gift shows it (PopupManager always asks for it).
 */
public class GiftDialog extends BaseDialog {

    Image gemImage;

    public GiftDialog(PopupManager screen) {
        super(screen.getSkin());
        gemImage = new Image();
        gemImage.setScaling(Scaling.fit);
        setContent(gemImage, 90, 40, 10, 40);
        setDialogSize(600, 400);
    }

    public void setPet(PlayerEventLog.PetData pet, boolean showGem) {
        GemNameConfig.BadgeDef gem = ServiceLocator.get().getInstance(ProfileManager.class).gemNames.find(pet.gemId);
        gemImage.setDrawable(showGem && gem != null ? skin.getDrawable(gem.iconName) : null);
    }
}
