package b.f.a.a.screens;

import app.game.MainGame;
import app.game.client.core.ui.Hud;
import app.game.ui.effects.GameScreen;

import app.battle.state.PlayerState2;
import app.client.core.ui.Frame;
import app.codes.AppComponent;
import app.codes.PopupManager;
import app.codes.ProfileManager;
import app.core.ServiceLocator;
import app.shop.ui.SpeedControls;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class GameStage extends Frame {

    protected InputAdapter keyListener = new KeyExitListener(this);
    MainGame game;
    Hud hud;
    /** The battle speed control, shown on the HUD. */
    public final SpeedControls controls = new SpeedControls(this);
    /** The pet menu's slot popup while it is open, else null. */
    Actor popup;

    public GameStage(MainGame game) {
        super();
        this.game = game;
        hud = new Hud(this);
        addContent(hud);
        // Keyboard focus goes to the HUD root so its widgets receive key events.
        setKeyboardFocus(hud.root);

    }

    @Override
    public void show() {
        super.show();
        // Added on show and removed on exit, so the exit key listener is active only while this
        // stage is shown.
        getInputMultiplexer().addProcessor(keyListener);
        // Outside a battle the menu between battles shows; its button leads to the start of the next one.
        if (!ServiceLocator.get().getInstance(PlayerState2.class).active) {
            getPopups().showMainMenu();
        }
    }

    public PopupManager getPopups() {
        return game.getMainMenu();
    }

    public PopupManager getDialogs() {
        return game.getMainMenu();
    }

    public ProfileManager getProfile() {
        return game.getProfileManager();
    }

    public AppComponent getController() {
        return game.getController();
    }

    /** The back key's job: the exit dialog where the HUD allows it. */
    public void onBackPressed() {
        keyListener.keyUp(Input.Keys.BACK);
    }

    /** Starts the battle round again. */
    public void restart() {
        ServiceLocator.get().getInstance(PlayerState2.class).restart();
    }

    public GameScreen getNavigator() {
        return hud.getStatusBar();
    }

    public Hud getHud() {
        return hud;
    }

    public boolean isPopupOpen() {
        return popup != null;
    }

    public void closePopup() {
        popup.remove();
        popup = null;
    }

    /** Opens the popup of pet menu slot slotIndex with its lower left corner at (x, y). */
    public void openPopup(int slotIndex, float x, float y) {
        popup = hud.getPetMenu().createPopup(slotIndex);
        popup.setPosition(x, y);
        addActor(popup);
    }

    public MainGame getGame() {
        return game;
    }

    @Override
    public void exit() {
        super.exit();
        getInputMultiplexer().removeProcessor(keyListener);

    }
}
