package app.battle.state;

import app.codes.GameAssets;
import app.codes.ScreenManager;
import app.core.ServiceLocator;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import javax.inject.Singleton;

/**
 * The cure magic's flash after a land cure upgrade: a light green veil over the current frame that fades out.
 */
@Singleton
public class MagicEffect {

    public void play() {
        Stage frame = ServiceLocator.get().getInstance(ScreenManager.class).getCurrentFrame();
        Image veil = new Image(ServiceLocator.get().getInstance(GameAssets.class).getWhiteTexture());
        veil.setColor(new Color(0.6f, 1f, 0.6f, 0.6f));
        veil.setSize(frame.getWidth(), frame.getHeight());
        veil.setTouchable(Touchable.disabled);
        veil.addAction(Actions.sequence(Actions.fadeOut(0.6f), Actions.removeActor()));
        frame.addActor(veil);
    }
}
