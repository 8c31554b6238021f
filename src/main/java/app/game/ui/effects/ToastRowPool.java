/*
 * Pools ToastStack rows. Each new row is an inner instance tied to the owning stack.
 */
package app.game.ui.effects;

import com.badlogic.gdx.utils.Pool;

class ToastRowPool extends Pool<ToastStack.ToastRow> {
    final ToastStack owner;

    ToastRowPool(ToastStack owner, int capacity) {
        super(capacity);
        this.owner = owner;
    }

    @Override
    protected ToastStack.ToastRow newObject() {
        return owner.new ToastRow();
    }
}
