/*
 * Lifecycle base that keeps the Stage2 passed to attach and looks up its RenderSystem from it on
 * demand. attach must come before getComponent, and dispose does nothing.
 */
package app.components;

import app.orb.RenderSystem;
import app.ecs.Stage2;
import engine.component.Component;

public abstract class ComponentHolder<T extends Component> implements Lifecycle<T> {

    protected Stage2 entity;

    @Override
    public void attach(Stage2 entity) {
        this.entity = entity;
    }

    public RenderSystem getComponent() {
        return this.entity.getSystem(RenderSystem.class);
    }

    @Override
    public void dispose() {
    }
}
