package app.battle.state;

import app.util.SecureInt;

import com.badlogic.gdx.utils.IntArray;

/**
 * The orb slots: how many are unlocked and the orb skills equipped in them (ids of the orb_skills table).
 */
public class OrbSlots {

    /** Slots an orb panel has. */
    static final int MAX_CAPACITY = 6;

    public IntArray equipped = new IntArray();
    public SecureInt capacity = new SecureInt();

    /** Whether every slot is unlocked. */
    public boolean isFull() {
        return capacity.getValue() >= MAX_CAPACITY;
    }

    /** Unlocks the next slot; false when all are unlocked. */
    public boolean canUnlockNext() {
        if (isFull()) {
            return false;
        }
        capacity.add(1);
        return true;
    }
}
