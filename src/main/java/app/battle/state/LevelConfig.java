package app.battle.state;

import javax.inject.Singleton;

/**
 * The level settings of the battle units. Combatant.applyCardStats fetches it; the ranked player's card bonuses it
 * stands for are written out where they are used.
 */
@Singleton
public class LevelConfig {
}
