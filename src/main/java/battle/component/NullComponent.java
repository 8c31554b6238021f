/*
 * Marker component with no fields, so reset has nothing to clear.
 */
package battle.component;

import app.ecs.Component;

public class NullComponent implements Component {

	@Override
	public void reset() {

	}
}
