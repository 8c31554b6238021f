/*
 * Hands ToastStack reusable empty labels. When none is free, newObject builds a new one in the
 * GameAssets label style.
 */
package app.game.ui.effects;

import app.codes.GameAssets;
import app.core.ServiceLocator;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Pool;

/**
 * The text toasts' labels, in the game's label style.
 */
class ToastLabelPool extends Pool<Label> {
    final ToastStack owner;

    ToastLabelPool(ToastStack owner, int capacity) {
        // The capacity only sizes the pool's first free list.
        super(capacity);
        this.owner = owner;
    }

    @Override
    protected Label newObject() {
        return new Label("", ServiceLocator.get().getInstance(GameAssets.class).getLabelStyle());
    }
}
