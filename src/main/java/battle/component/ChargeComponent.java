package battle.component;

import app.ecs.Component;

/**
 * Orb charge and energy of a unit.
 */
public class ChargeComponent implements Component {
	/** Lowered by one each second by CooldownSystem; it may go below zero. */
	public float cooldown;
	public boolean busy;
	public int itemId;
	public float boostTime;
	public float energy;
	public Stats stats = new Stats();

	public static class Stats {
		public float rate;
	}

	@Override
	public void reset() {
		this.cooldown = 0.0f;
		this.busy = false;
		this.itemId = 0;
		this.boostTime = 0.0f;
		this.energy = 0.0f;
		this.stats.rate = 0.0f;
	}
}
