/*
 * Skip label handler for the intro, active even while the text is still typing. It stops and
 * disposes the music if still playing. On the first skip it unlocks achievement 256 and posts
 * 1039; once 256 is unlocked, it posts 1024.
 */
package b.f.a.a.screens;

import app.codes.Achievements;
import app.core.EventBus;
import app.core.ServiceLocator;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SkipClickListener extends ClickListener {

    final IntroScreen.IntroPanel panel;
    final IntroScreen intro;

    SkipClickListener(IntroScreen.IntroPanel panel, IntroScreen intro) {
        this.panel = panel;
        this.intro = intro;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (panel.music.isPlaying()) {
            panel.music.stop();
            panel.music.dispose();
        }
        if (!Achievements.isUnlocked(256)) {
            Achievements.unlock(256);
            ServiceLocator.get().getInstance(EventBus.class).post(1039, null);
        } else {
            ServiceLocator.get().getInstance(EventBus.class).post(1024, null);
        }
    }
}
