/*
 * Runnable that removes an icon image from its parent and then plays the forge dragonball sound
 * through the music player from the service locator.
 */
package app.shop.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import app.codes.MusicPlayer;
import app.core.ServiceLocator;

class DragonballEffectTask implements Runnable {
    final OrbPanel.Handler handler;
    final Image icon;

    DragonballEffectTask(OrbPanel.Handler handler, Image image) {
        this.handler = handler;
        this.icon = image;
    }

    @Override
    public void run() {
        icon.remove();
        ServiceLocator.get().getInstance(MusicPlayer.class).playSfx("sfx_forge_dragonball.mp3");
    }
}
