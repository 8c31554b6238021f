/*
 * Holds an action's duration, drop target and active flag; reset clears them to zero, null and
 * false.
 */
package battle.component;

import app.ecs.Component;
import app.data.Drop;

public class ActionState implements Component {
	public long duration;
	public Drop.DropEntry target;
	public boolean active;

	@Override
	public void reset() {
		this.duration = 0;
		this.target = null;
		this.active = false;
	}
}
