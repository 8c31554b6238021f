package b.f.a.a.screens;

import app.game.MainGame;
import app.game.client.core.ui.Hud;

import app.client.core.ui.Frame;

import com.badlogic.gdx.InputAdapter;

public class GameStage extends Frame {

    protected InputAdapter keyListener = new KeyExitListener(this);
    MainGame game;
    Hud hud;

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
