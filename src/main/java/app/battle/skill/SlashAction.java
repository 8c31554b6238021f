/*
 * Hits each live monster in Assets.monsters that stands inside bounds, once per slash period, and
 * counts the slashes until amount is reached; an amount of 0 or less ends it on the first frame.
 */
package app.battle.skill;

import app.codes.Assets;
import app.ecs.Entity;
import app.ecs.Stage2;
import com.badlogic.gdx.math.Rectangle;

/**
 * After delay seconds, slashes bounds amount times, speed times a second, hitting the monsters inside.
 */
public class SlashAction extends PooledAction {
    public float delay;
    public float x;
    public float speed;
    public int amount;
    public final Rectangle bounds = new Rectangle();

    private int slashes;

    @Override
    protected void begin(Stage2 world, Entity e) {
        // Set back to zero on each start; otherwise a reused instance would end at once.
        slashes = 0;
    }

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        // The period is 1000 / speed ms, so speed 4 slashes every 250 ms; hitIn takes a centre, so
        // bounds is handed over as its middle point and full size.
        if (elapsed >= delay && every((long) (1000 / speed), delta)) {
            hitIn(world, e, Assets.monsters, bounds.x + bounds.width / 2, bounds.y + bounds.height / 2, bounds.width, bounds.height, attack(e));
            slashes++;
        }
        return slashes >= amount;
    }
}
