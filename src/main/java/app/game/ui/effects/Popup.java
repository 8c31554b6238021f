package app.game.ui.effects;

import app.codes.GameAssets;
import app.codes.SoundFiles;
import app.core.ServiceLocator;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * A small popup over the game: its body takes the taps (NoopClickListener) so they do not reach
 * what lies below; closing fades it out, dismisses it and plays its sound.
 */
public class Popup extends Table {
    /** Played when the popup is closed: the click sound. */
    public Sound sound;

    public Popup() {
        GameAssets assets = ServiceLocator.get().getInstance(GameAssets.class);
        String path = SoundFiles.SOUND_MAP.get(SoundFiles.CLICK).getPath();
        if (!assets.isLoaded(path, Sound.class)) {
            assets.load(path, Sound.class);
            assets.finishLoadingAsset(path);
        }
        sound = assets.get(path, Sound.class);
        addListener(new NoopClickListener(this));
    }

    /** Fades out, then dismisses the popup and plays its sound. */
    public void close() {
        addAction(Actions.sequence(Actions.fadeOut(0.2f), Actions.run(new PlaySoundOnDismiss(this))));
    }

    public void dismiss() {
        remove();
        getColor().a = 1;
    }
}
