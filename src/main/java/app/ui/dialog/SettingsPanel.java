/*
 * Two toggle buttons switch music and sound effects through the MusicPlayer service. Each button's
 * ChangeListener passes the button's checked state on to the player. refresh() copies the player's
 * current state onto the buttons with programmatic change events turned off, so showing the panel
 * does not feed that state back into the player. Call refresh() before showing so the buttons
 * match the current state.
 */
package app.ui.dialog;

import app.codes.MusicPlayer;
import app.codes.PopupManager;
import app.core.ServiceLocator;
import app.pay.AnimationPlayer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * The music and sound switches. refresh() shows the current switches; toggling one switches the
 * MusicPlayer, which keeps the choice in GamePrefs.
 */
public class SettingsPanel extends BaseDialog {

    TextButton musicButton, soundButton;

    public SettingsPanel(PopupManager screen) {
        super(screen.getSkin());
        Table table = new Table();
        table.defaults().size(300, 60).space(20);
        musicButton = new TextButton(AnimationPlayer.getText("text_music"), skin);
        soundButton = new TextButton(AnimationPlayer.getText("text_sound"), skin);
        table.add(musicButton);
        table.row();
        table.add(soundButton);
        musicButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // A user tap flips the checked state before this listener runs, so isChecked()
                // already holds the new choice.
                ServiceLocator.get().getInstance(MusicPlayer.class).setMusicEnabled(musicButton.isChecked());
            }
        });
        soundButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                ServiceLocator.get().getInstance(MusicPlayer.class).setSfxEnabled(soundButton.isChecked());
            }
        });
        setContent(table, 90, 40, 10, 40);
        setDialogSize(600, 400);
    }

    public void refresh() {
        MusicPlayer music = ServiceLocator.get().getInstance(MusicPlayer.class);
        // Without this, setChecked would fire the ChangeListeners and call setMusicEnabled or
        // setSfxEnabled again with the value just read.
        musicButton.setProgrammaticChangeEvents(false);
        soundButton.setProgrammaticChangeEvents(false);
        musicButton.setChecked(music.isMusicOn());
        soundButton.setChecked(music.isSfxOn());
        // Turned back on so that later setChecked calls from other code fire the listeners as
        // usual.
        musicButton.setProgrammaticChangeEvents(true);
        soundButton.setProgrammaticChangeEvents(true);
    }
}
