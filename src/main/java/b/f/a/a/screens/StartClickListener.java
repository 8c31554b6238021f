/*
 * Background tap handler for the intro: it does nothing until the panel's text is complete. After
 * that, like SkipClickListener, it posts 1039 after unlocking achievement 256 the first time, and
 * 1024 afterwards.
 */
package b.f.a.a.screens;

import app.codes.Achievements;
import app.core.EventBus;
import app.core.ServiceLocator;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class StartClickListener extends ClickListener {

    final IntroScreen.IntroPanel panel;
    final IntroScreen intro;

    StartClickListener(IntroScreen.IntroPanel panel, IntroScreen intro) {
        this.panel = panel;
        this.intro = intro;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (panel.finished) {
            if (!Achievements.isUnlocked(256)) {
                Achievements.unlock(256);
                ServiceLocator.get().getInstance(EventBus.class).post(1039, null);
            } else {
                ServiceLocator.get().getInstance(EventBus.class).post(1024, null);
            }
        }
    }
}
