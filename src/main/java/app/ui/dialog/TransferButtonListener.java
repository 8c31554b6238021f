/*
 * Shared click handler for the data transfer dialog's three buttons. It hides the dialog and plays
 * the click sound first, then matches the clicked actor by identity and opens a PopupManager
 * panel.
 */
package app.ui.dialog;

import app.codes.MusicPlayer;
import app.core.ServiceLocator;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class TransferButtonListener extends ClickListener {

    final DataTransferDialog owner;

    TransferButtonListener(DataTransferDialog owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        owner.hide();
        Actor button = event.getListenerActor();
        MusicPlayer musicPlayer = ServiceLocator.get().getInstance(MusicPlayer.class);
        musicPlayer.playClick();
        // The in button goes to showTutorialPanel, the out button to showSettlement and the safe
        // code button to showActivityPanel; any other actor just closes the dialog.
        if (button == owner.transferInButton) {
            owner.parent.showTutorialPanel();
        }
        else if (button == owner.transferOutButton) {
            owner.parent.showSettlement();
        }
        else if (button == owner.safeCodeButton) {
            owner.parent.showActivityPanel();
        }
    }
}
