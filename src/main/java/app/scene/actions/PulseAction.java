package app.scene.actions;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

/** Briefly pulses the actor's scale during the first part of the action, then keeps it at 1. */
public class PulseAction extends TemporalAction {

	public float frequency = 10f;
	
	@Override
	protected void update(float percent) {
		// While percent is below 0.2 the scale stays between 0 and 2. For example, percent 0.1
		// gives 1 + sin(1.2π), about 0.41.
		if (percent < 0.20f)
		getActor().setScale(1f + MathUtils.sin(percent/0.50f * MathUtils.PI2 * 3f) * 1f);
		else
			getActor().setScale(1f);
	}
}
