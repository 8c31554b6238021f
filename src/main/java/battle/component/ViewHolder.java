package battle.component;

import app.ecs.Component;
import app.pay.Dice;

/**
 * Component holding a {@link Dice.DiceConfig}.
 */
public class ViewHolder implements Component {

	public Dice.DiceConfig view;

	/**
	 * Reset drops the config reference, so a reused component holds no view.
	 */
	@Override
	public void reset() {
		this.view = null;
	}
}
