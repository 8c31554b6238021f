package app.battle.skill;

/**
 * A knockback: moves the unit distance along +x in duration seconds, eased by interpolation (a PulseState whose move
 * lasts its whole time). Its id is StateIds.MOVE.
 */
public class MoveAction extends PulseState {

    public MoveAction() {
        id = StateIds.MOVE;
    }
}
