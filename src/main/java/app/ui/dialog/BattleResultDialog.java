/*
 * Shows the icon of the gem a pet carries, looked up by its gemId in the profile's gem names.
 */
package app.ui.dialog;

import app.battle.state.PlayerEventLog;
import app.codes.PopupManager;
import app.codes.ProfileManager;
import app.core.ServiceLocator;
import app.data.GemNameConfig;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

/**
 * The battle result of a pet: the gem it carries.
 */
public class BattleResultDialog extends BaseDialog {

    Image gemImage;

    public BattleResultDialog(PopupManager screen) {
        super(screen.getSkin());
        gemImage = new Image();
        gemImage.setScaling(Scaling.fit);
        setContent(gemImage, 90, 40, 10, 40);
        setDialogSize(600, 400);
    }

    public void setPet(PlayerEventLog.PetData pet) {
        GemNameConfig.BadgeDef gem = ServiceLocator.get().getInstance(ProfileManager.class).gemNames.find(pet.gemId);
        // An unknown gemId clears the image instead of leaving the previous pet's gem on screen.
        gemImage.setDrawable(gem != null ? skin.getDrawable(gem.iconName) : null);
    }
}
