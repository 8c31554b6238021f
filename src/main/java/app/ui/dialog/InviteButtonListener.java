/*
 * Reaches the platform through the dialog's parent screen and game, and asks it to share
 * GameConfig.SHARE_URL as text; a tap changes nothing in the dialog itself.
 */
package app.ui.dialog;

import app.codes.GameConfig;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The invite button: shares the link the QR code shows.
 */
class InviteButtonListener extends ClickListener {

    final InviteFriendsDialog owner;

    InviteButtonListener(InviteFriendsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        owner.parent.getGame().getPlatform().shareText(GameConfig.SHARE_URL);
    }
}
