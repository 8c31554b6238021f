package app.game.ui.effects;

import app.codes.GameAssets;
import b.f.a.a.screens.GameStage;
import app.core.ServiceLocator;
import app.ui.widget.WidgetMarker;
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
        // Takes textures/gamepad.png from GameAssets, which loads it once. Scaling.fill covers the whole group
        // keeping the aspect ratio and crops any overflow. BackKeyImage routes Back/Escape to the
        // screen.
        backdrop = new BackKeyImage(this,
                new TextureRegionDrawable(new TextureRegion(ServiceLocator.get().getInstance(GameAssets.class).loadTexture("textures/gamepad.png"))),
                Scaling.fill);
        backdrop.setFillParent(true);
        addActor(backdrop);
    }
}
