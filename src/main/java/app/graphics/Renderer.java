/*
 * Each frame, render rebuilds one reused list from the players and monsters groups, keeping the
 * visible units with skeletons, and sorts it. Inside a single batch begin/end it then advances,
 * poses and draws each unit. The animation clock moves only here, by delta, so render should run
 * once per frame. Units left out of the list, such as hidden ones, keep their pose until they are
 * drawn again. The listener callbacks are all empty.
 */
package app.graphics;

import app.battle.BattleWorld;
import app.codes.AppComponent;
import app.codes.Assets;
import app.codes.GameAssets;
import app.core.ServiceLocator;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.ecs.utils.EntityArray;
import app.entity.Position;
import battle.component.AnimationPlayer;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.Skeleton;
import com.privodex.game.core.Mappers;

import java.util.Comparator;

/**
 * Draws the battle's Spine units (the player's units and the monsters): each frame every visible one with a skeleton
 * is animated, posed at its position and drawn, by draw layer and front to back. SkeletonCache attaches it to the
 * animation states of the visible units; it needs none of their notices.
 */
public class Renderer implements AnimationState.AnimationStateListener {

    private final Stage2 stage;
    private final Array<Entity> units = new Array<>();
    /**
     * Draws lower layer indices first, so they end up behind. Within the same layer, a larger y
     * comes first. For example, with a.y=290 and b.y=140, compare returns -1, so b, lower on
     * screen, is drawn later and on top.
     */
    private final Comparator<Entity> order = new Comparator<Entity>() {
        @Override
        public int compare(Entity a, Entity b) {
            int layer = Assets.animations.get(a).layer.getIndex() - Assets.animations.get(b).layer.getIndex();
            return layer != 0 ? layer : Float.compare(Mappers.Positions.get(b).y, Mappers.Positions.get(a).y);
        }
    };

    /** A renderer of the current battle's stage (AppComponent.stage). */
    public Renderer() {
        // With no stage given, each render call looks up the current AppComponent stage again.
        this(null);
    }

    public Renderer(Stage2 stage) {
        this.stage = stage;
    }

    public void render(Camera camera, float delta) {
        Stage2 world = stage != null ? stage : ServiceLocator.get().getInstance(AppComponent.class).stage;
        // Emptying the list each frame drops units that were destroyed or hidden since the last
        // frame.
        units.clear();
        collect(world.groupManager.getEntities(BattleWorld.PLAYERS));
        collect(world.groupManager.getEntities(BattleWorld.MONSTERS));
        // An empty frame returns before touching the batch, so begin is never left without an end.
        if (units.size == 0) {
            return;
        }
        units.sort(order);
        GameAssets assets = ServiceLocator.get().getInstance(GameAssets.class);
        SpriteBatch batch = assets.spriteBatch;
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        for (Entity unit : units) {
            AnimationPlayer player = Assets.animations.get(unit);
            Position position = Mappers.Positions.get(unit);
            Skeleton skeleton = player.skeleton;
            // The order matters: advance the state, apply it to the bones, place the skeleton,
            // then update its world transform. Drawing before updateWorldTransform would show
            // stale bones.
            player.state.update(delta);
            player.state.apply(skeleton);
            skeleton.setPosition(position.x, position.y);
            skeleton.updateWorldTransform();
            assets.spriteBatchPool.draw(batch, skeleton);
        }
        batch.end();
    }

    private void collect(EntityArray<Entity> entities) {
        for (int i = 0; i < entities.size(); i++) {
            AnimationPlayer player = Assets.animations.get(entities.get(i));
            if (player.visible && player.skeleton != null) {
                units.add(entities.get(i));
            }
        }
    }

    @Override
    public void start(AnimationState.TrackEntry entry) {
    }

    @Override
    public void interrupt(AnimationState.TrackEntry entry) {
    }

    @Override
    public void end(AnimationState.TrackEntry entry) {
    }

    @Override
    public void dispose(AnimationState.TrackEntry entry) {
    }

    @Override
    public void complete(AnimationState.TrackEntry entry) {
    }

    @Override
    public void event(AnimationState.TrackEntry entry, Event event) {
    }
}
