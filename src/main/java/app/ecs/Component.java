package app.ecs;

/**
 * Marker of every entity component. reset() runs when the component goes back to its pool.
 */
public interface Component {

    void reset();
}
