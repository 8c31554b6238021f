/*
 * Shared hit areas for three full-width menu buttons, each 100 tall, stacked upward from y 36 to
 * 136 to 236 so they touch without gaps.
 */
package app.game;

import com.badlogic.gdx.math.Rectangle;
import com.privodex.game.core.WorldBounds;

public class MenuBounds {
    public static Rectangle topButtonBounds = new Rectangle(0, 0 + 214 + 22, WorldBounds.WIDTH, 100);
    public static Rectangle middleButtonBounds = new Rectangle(0, 0 + 36 + 100, WorldBounds.WIDTH, 100);
    public static Rectangle bottomButtonBounds = new Rectangle(0, 0 + 36, WorldBounds.WIDTH, 100);
}
