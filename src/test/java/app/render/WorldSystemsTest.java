/*
 * Runs single ECS systems on real Stage2 worlds and checks their effect after a few fixed steps.
 * The cases are movement and velocity, lifetimes, attachments, disposal of owned entities, frame
 * animation, action state stacks and the event bus. The world, make and step helpers are also used
 * by RenderSystemsTest. step sets the world's delta before each process call, so every timing in
 * the tests is exact.
 */
package app.render;

import static org.junit.Assert.*;
import static org.mockito.Mockito.mock;

import app.actions.CallbackAction;
import app.actions.TimerAction;
import app.components.Lifecycle;
import app.ecs.Component;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.entity.*;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Pools;
import engine.EntitySystem;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/** The ECS systems run on a real world. */
public class WorldSystemsTest {

    static Stage2 world(EntitySystem... systems) {
        Stage2 w = new Stage2();
        for (EntitySystem s : systems) w.addSystem(s);
        // Systems are added before initialize, and entities are created only afterwards.
        w.initialize();
        return w;
    }

    static Entity make(Stage2 w, Component... components) {
        Entity e = w.createEntity();
        for (Component c : components) e.add(c);
        return e;
    }

    static void step(Stage2 w, float delta) {
        // delta is set before process, since the systems read it during the pass.
        w.delta = delta;
        w.process();
    }

    @Test
    public void accelerationIsClampedAndVelocityMoves() {
        Stage2 w = world(new MovementSystem(), new VelocitySystem());
        Acceleration a = new Acceleration();
        a.accelX = 10; a.minX = -8; a.maxX = 8;
        a.accelY = -100; a.minY = -3; a.maxY = 3;
        Velocity v = new Velocity();
        Position p = new Position();
        make(w, p, v, a);
        // Step 1: vx = min(10×0.5, 8) = 5, so x = 2.5; vy = max(-100×0.5, -3) = -3, so y = -1.5.
        // Step 2: vx = min(5+5, 8) = 8, so x = 2.5 + 4 = 6.5.
        step(w, 0.5f);
        assertEquals(2.5f, p.x, 1e-4f);
        assertEquals(-1.5f, p.y, 1e-4f);
        step(w, 0.5f);
        assertEquals(8f, v.vx, 1e-4f);
        assertEquals(6.5f, p.x, 1e-4f);
    }

    @Test
    public void lifetimeExpiresAndItsComponentGoesBackToThePool() {
        Stage2 w = world(new LifetimeSystem());
        // Taken from the world's pool, so the later assertSame can show it was returned there.
        Lifetime life = w.getComponent(Lifetime.class);
        life.life = 1;
        Entity e = make(w, life);
        step(w, 0.6f);
        // At 0.6 s of a 1 s life the entity is alive. The second step reaches 1.2 s and removes
        // it, which sets its id to -1.
        assertNotEquals(-1, e.id);
        step(w, 0.6f);
        assertEquals(-1, e.id);
        assertSame(life, w.getComponent(Lifetime.class));
        // Returning the component to the pool resets it, leaving life at 0.
        assertEquals(0f, life.life, 0f);
    }

    @Test
    public void attachedEntityFollowsAndDiesWithItsTarget() {
        Stage2 w = world(new AttachSystem());
        Position tp = new Position();
        tp.x = 10; tp.y = 20;
        Entity target = make(w, tp);
        Attachment at = new Attachment();
        at.target = target; at.offsetX = 5; at.offsetY = -5;
        Position fp = new Position();
        Entity follower = make(w, fp, at);
        // The follower sits at target plus offset: (10+5, 20-5) = (15, 15).
        step(w, 0.1f);
        assertEquals(15f, fp.x, 0f);
        assertEquals(15f, fp.y, 0f);
        target.destroy();
        // One step after the target is destroyed both ids are -1, so the follower goes in that
        // same pass.
        step(w, 0.1f);
        assertEquals(-1, target.id);
        assertEquals(-1, follower.id);
    }

    @Test
    public void ownedEntitiesAreDeletedWithTheirOwner() {
        Stage2 w = world(new ChildEntityDisposeSystem(), new SubEntityDisposeSystem());
        Entity child = make(w, new Position());
        Entity sub = make(w, new Position());
        ChildEntities children = new ChildEntities();
        children.entries.put("child", child);
        SubEntities subs = new SubEntities();
        subs.entries.put(1, sub);
        Entity owner = make(w, children, subs);
        step(w, 0.1f);
        owner.destroy();
        // The two dispose systems delete the entities listed in ChildEntities and in SubEntities
        // once their owner is destroyed.
        step(w, 0.1f);
        assertEquals(-1, child.id);
        assertEquals(-1, sub.id);
    }

    @Test
    public void aLoopingAnimationGoesRoundItsFrames() {
        Stage2 w = world(new AnimationSystem());
        Texture texture = mock(Texture.class);
        TextureRegion[] frames = {new TextureRegion(texture), new TextureRegion(texture)};
        AnimationState state = new AnimationState();
        state.setAnimation(new Animation<>(0.1f, frames));
        state.animation.setPlayMode(Animation.PlayMode.LOOP);
        state.looping = true;
        make(w, new SpriteStyle(), state);
        // At 0.15 s with 0.1 s frames the index is 1. At 0.25 s it would be 2, which looping wraps
        // back to frame 0.
        step(w, 0.15f);
        assertSame(frames[1], state.getCurrentFrame());
        step(w, 0.1f);
        assertSame(frames[0], state.getCurrentFrame());
    }

    @Test
    public void stateStackRunsItsActionsToCompletion() {
        Stage2 w = world(new SpriteSystem());
        int[] ran = {0};
        CallbackAction callback = Pools.obtain(CallbackAction.class);
        callback.setPool(Pools.get(CallbackAction.class));
        callback.duration = 1;
        callback.callback = () -> ran[0]++;
        TimerAction timer = Pools.obtain(TimerAction.class);
        timer.setPool(Pools.get(TimerAction.class));
        timer.limit = 0.5f;
        StateStack stack = new StateStack();
        stack.push(callback);
        // The timer is pushed last, so it is on top and runs first.
        stack.push(timer);
        Entity e = make(w, stack);
        step(w, 0.3f);
        step(w, 0.3f);
        // After 0.6 s the 0.5 s timer has finished and been popped, leaving the callback on top.
        assertSame(callback, stack.peekState());
        // The callback action has duration 1. After this step it has run 0.6 s and has not fired;
        // the next step completes it.
        step(w, 0.6f);
        assertEquals(0, ran[0]);
        step(w, 0.6f);
        assertEquals(1, ran[0]);
        // With its last action done, the stack's entity is removed.
        assertEquals(-1, e.id);
    }

    /**
     * An event for the bus test; onFinish records that the bus finished it.
     */
    public static class Ping extends engine.component.Component {
        int n;
        boolean finished;

        @Override
        protected void onFinish() {
            finished = true;
        }
    }

    @Test
    public void eventBusDispatchesAtOnceEnqueuesForItsPassAndPoolsEvents() {
        EventBus bus = new EventBus();
        Stage2 w = world(bus);
        List<Integer> got = new ArrayList<>();
        // bind receives each delivered Ping; attach and dispose do nothing.
        bus.register(Ping.class, new Lifecycle<Ping>() {
            public void attach(Stage2 stage) {}
            public void bind(Ping event, Stage2 stage) { got.add(event.n); }
            public void dispose() {}
        });
        Ping queued = Pools.obtain(Ping.class);
        queued.n = 1;
        bus.enqueue(queued);
        Ping now = Pools.obtain(Ping.class);
        now.n = 2;
        // dispatch delivers at once, while the enqueued event waits for the bus's pass in the next
        // process, so 2 arrives before 1.
        bus.dispatch(now);
        assertEquals(List.of(2), got);
        step(w, 0.1f);
        assertEquals(List.of(2, 1), got);
        assertTrue(queued.finished && now.finished);
        // Both events go back to the pool, and the queued one was returned last, so Pools.obtain
        // hands it out first.
        assertSame(queued, Pools.obtain(Ping.class));
    }
}
