/*
 * Three hooks: attach to a Stage2, bind a component of type T, and dispose.
 */
package app.components;

import app.ecs.Stage2;

public interface Lifecycle<T> {

    void attach(Stage2 entity);
    void bind(T component, Stage2 entity);
    void dispose();
}
