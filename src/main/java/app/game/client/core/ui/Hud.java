package app.game.client.core.ui;

import b.f.a.a.screens.GameStage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;

/**
 * The game frame's HUD layer, over the whole frame. Its root takes the keyboard focus; canExit tells whether the back
 * key may offer the exit dialog.
 */
public class Hud extends WidgetGroup {

    public Actor root;
    public boolean canExit = true;
    final GameStage screen;

    public Hud(GameStage screen) {
        this.screen = screen;
        setFillParent(true);
        // The top bar (app.game.ui.effects.GameScreen, whose listeners are package-private there) becomes the root
        // when it is written with PopupManager.
        root = this;
    }
}
