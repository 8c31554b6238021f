package app.battle.state;

/**
 * A gauge of a fight line (a buff or a combo): it fills up to max.
 */
public class EnemySlot {

    public int id;
    public int line;
    public float progress;
    public float max;

    public EnemySlot(int id, int line, float max) {
        this.id = id;
        this.line = line;
        this.max = max;
    }

    public boolean isFull() {
        return progress >= max;
    }
}
