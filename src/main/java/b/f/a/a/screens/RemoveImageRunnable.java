/*
 * Action callback: clears the outer loading screen's activePanel reference, then detaches the
 * given image from its parent.
 */
package b.f.a.a.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

class RemoveImageRunnable implements Runnable {

    final LoadingScreen.Panel panel;
    final LoadingScreen screen;
    final Image image;

    RemoveImageRunnable(LoadingScreen.Panel panel, LoadingScreen screen, Image image) {
        this.panel = panel;
        this.screen = screen;
        this.image = image;
    }

    @Override
    public void run() {
        panel.outer.activePanel = null;
        image.remove();
    }
}
