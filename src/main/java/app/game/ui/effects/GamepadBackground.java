package app.game.ui.effects;

import b.f.a.a.screens.GameStage;
import app.ui.widget.WidgetMarker;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;
import com.privodex.game.core.WorldBounds;

public class GamepadBackground extends WidgetGroup implements WidgetMarker {
    Image backdrop;
    GameStage screen;

    public GamepadBackground(GameStage screen) {
        this.screen = screen;
        buildBackdrop();
        setSize(WorldBounds.WIDTH, WorldBounds.HEIGHT);
    }

    private void buildBackdrop() {
        // Loads textures/gamepad.png on each construction. Scaling.fill covers the whole group
        // keeping the aspect ratio and crops any overflow. BackKeyImage routes Back/Escape to the
        // screen.
        backdrop = new BackKeyImage(this,
                new TextureRegionDrawable(new TextureRegion(new Texture(Gdx.files.internal("textures/gamepad.png")))),
                Scaling.fill);
        backdrop.setFillParent(true);
        addActor(backdrop);
    }
}
