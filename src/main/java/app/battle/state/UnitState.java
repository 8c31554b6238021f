package app.battle.state;

/**
 * A unit the player holds, tied to the chapter it came from.
 */
public class UnitState {

    public int chapterId;
}
