package app.battle.skill;

import app.data.UnitConfig;

/**
 * Loads a unit config row: waits duration (0.8) seconds, then ends.
 */
public class LoadDataAction extends WaitAction {
    public UnitConfig.Entry data;
}
