/*
 * Ends a text toast: detaches the label, frees it to ToastStack's label pool, then recomputes
 * bounds without it.
 */
package app.game.ui.effects;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

class ToastLabelRemover implements Runnable {
    final ToastStack owner;
    final Label label;

    ToastLabelRemover(ToastStack o, Label l) {
        owner = o;
        label = l;
    }

    @Override
    public void run() {
        label.remove();
        owner.labelPool.free(label);
        owner.updateBounds();
    }
}
