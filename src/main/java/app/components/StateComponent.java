/*
 * Component that holds a public Entity reference and overrides onFinish with an empty body.
 */
package app.components;

import app.ecs.Entity;
import engine.component.Component;

public class StateComponent extends Component {

    public Entity entity;

    @Override
    protected void onFinish() {

    }
}
