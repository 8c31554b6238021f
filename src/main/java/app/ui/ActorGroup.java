/*
 * Scene2d actor that, when drawn and not hidden, ends the batch, calls update on each registered
 * Updatable in insertion order, and then begins the batch again. Each update therefore runs while
 * the stage's batch is closed.
 */
package app.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.privodex.game.core.Updatable;

public class ActorGroup extends Actor {

    private boolean hidden;
    Array<Updatable> items = new Array<Updatable>();

    public void add(Updatable actor) {

        // The identity check (true) skips an instance that is already registered, so each instance
        // is updated once per draw.
        if (items.contains(actor, true) == false) {
            items.add(actor);
        }
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        if (this.hidden) {
            return;
        }

        batch.end();

        for (int i = 0; i < items.size; i++) {
            items.get(i).update();
        }

        batch.begin();
    }
}
