/*
 * Draws the scene each frame by passing the context camera and the frame delta to its Renderer,
 * ignoring the entity list it is given. Entities with a ViewHolder are not kept: as each one joins
 * the family, its view is detached from the renderer and the entity is destroyed. setContext must
 * run before rendering or any entity is added, because it supplies both the camera and the
 * renderer.
 */
package app.orb;

import app.graphics.Renderer;
import battle.component.ViewHolder;
import com.badlogic.gdx.graphics.Camera;
import com.privodex.game.core.GameContext;
import com.privodex.game.core.Updatable;
import engine.ComponentMapper;
import app.ecs.Entity;
import engine.EntitySystem;
import engine.Family;
import app.ecs.utils.EntityArray;

public class RenderSystem extends EntitySystem implements Updatable
{
    Camera camera;
    Renderer renderer;
    ComponentMapper<ViewHolder> renderMapper;

    public RenderSystem()
    {
        super(Family.all(ViewHolder.class));
    }

    @Override
    protected void render(EntityArray<Entity> bag)
    {
        renderer.render(camera, engine.delta);
    }

    @Override
    protected void init()
    {
        super.init();
        // The mapper is fetched here because onEntityAdded depends on it.
        renderMapper = engine.getMapper(ViewHolder.class);
    }

    @Override
    protected void onEntityAdded(Entity entity)
    {
        super.onEntityAdded(entity);
        var holder = renderMapper.get(entity);
        holder.view.detach(renderer);
        entity.destroy();
    }

    @Override
    public void setContext(GameContext context)
    {
        this.camera = context.getCamera();
        // Each call creates a new Renderer, replacing the previous one.
        this.renderer = new Renderer();
    }
}
