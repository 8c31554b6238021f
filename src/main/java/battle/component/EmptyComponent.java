package battle.component;

import app.ecs.Component;

/**
 * Component without any state.
 */
public class EmptyComponent implements Component {
	/**
	 * Nothing to clear on reset, since the component holds no fields.
	 */
	@Override
	public void reset() {

	}
}
