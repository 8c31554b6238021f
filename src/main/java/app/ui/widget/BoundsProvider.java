/*
 * Contract for widgets that report their bounds as a Rectangle, accept input events and toggle a
 * highlight.
 */
package app.ui.widget;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

public interface BoundsProvider {
	public boolean onInput(InputEvent i_event, int pointer);
	public void setHighlighted(boolean flag);
	public Rectangle getBounds();
}
