/*
 * Runs sprite, health bar and particle render systems on a headless backend and checks their draw
 * calls through Mockito spies. Each test builds a world with WorldSystemsTest.world and gives the
 * system a camera source through setContext. The system's batch or renderer is then swapped for a
 * spy before any drawing, so every call is recorded.
 */
package app.render;

import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.*;

import app.codes.EffectFactory;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.entity.Gauge;
import app.entity.Position;
import app.entity.SpriteStyle;
import app.testing.HeadlessAssets;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import engine.Family;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mockito.ArgumentCaptor;

/** Render systems on the headless backend, with GL a mock that reports shaders compiled. */
public class RenderSystemsTest {

    @BeforeClass
    public static void headless() {
        HeadlessAssets.start();
    }

    /**
     * Marked passive and drawn only through explicit update calls. prepareSprite is left empty, so
     * each sprite is drawn with the style the test set up.
     */
    static class Sprites extends SpriteRenderSystem {
        Sprites() {
            super(Family.all(SpriteStyle.class, Position.class));
            setPassive(true);
        }

        @Override
        protected void prepareSprite(Entity entity) {
        }
    }

    static Entity sprite(Stage2 w, Texture texture, float x, SpriteStyle.RenderLayer layer, boolean finished) {
        SpriteStyle style = new SpriteStyle();
        // The region covers the whole 2×2 texture.
        style.region.setRegion(texture);
        style.layer = layer;
        style.finished = finished;
        Position p = new Position();
        p.x = x;
        return w.createEntity().add(style).add(p);
    }

    @Test
    public void spritesDrawByLayerWithFinishedOnesLastAndAdditive() {
        Sprites sprites = new Sprites();
        Stage2 w = WorldSystemsTest.world(sprites);
        sprites.setContext(OrthographicCamera::new);
        sprites.batch = spy(sprites.batch);
        Texture texture = new Texture(new Pixmap(2, 2, Pixmap.Format.RGBA8888));
        sprite(w, texture, 1, SpriteStyle.RenderLayer.ACTORS_2, false);
        sprite(w, texture, 2, SpriteStyle.RenderLayer.BACKGROUND, true);
        sprite(w, texture, 3, SpriteStyle.RenderLayer.BACKGROUND, false);
        // One world pass runs before drawing, so the system holds the three entities when update
        // draws.
        w.process();
        sprites.update();
        ArgumentCaptor<Float> xs = ArgumentCaptor.forClass(Float.class);
        verify(sprites.batch, times(3)).draw(any(TextureRegion.class), xs.capture(), anyFloat(), anyFloat(), anyFloat(),
                anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyFloat());
        // Expected draw order by x: the unfinished BACKGROUND sprite (3), then ACTORS_2 (1), then
        // the finished BACKGROUND sprite (2) last, although its layer comes first.
        assertEquals(java.util.List.of(3f, 1f, 2f), xs.getAllValues());
        // The finished sprites are drawn with additive blending: source alpha, one.
        verify(sprites.batch).setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
    }

    @Test
    public void healthBarCountsDownAndHides() {
        HealthBarSystem bars = new HealthBarSystem();
        Stage2 w = WorldSystemsTest.world(bars);
        bars.setContext(OrthographicCamera::new);
        bars.renderer = spy(bars.renderer);
        Gauge gauge = new Gauge();
        gauge.value = 50;
        gauge.maxValue = 100;
        gauge.targetValue = 0.5f;
        w.createEntity().add(gauge).add(new Position());
        // Three steps of 0.3 s take targetValue from 0.5 to -0.1, a fall of 0.6 over 0.9 s, about
        // 0.67 per second.
        for (int i = 0; i < 3; i++) WorldSystemsTest.step(w, 0.3f);
        assertEquals(-0.1f, gauge.targetValue, 1e-4f);
        // Four rect calls in all over the three steps; the last step ends with targetValue below
        // zero, where the bar is expected to hide.
        verify(bars.renderer, times(4)).rect(anyFloat(), anyFloat(), anyFloat(), anyFloat());
    }

    @Test
    public void particlesDrawnFromTheSceneRunBetweenTheirBatchBeginAndEnd() {
        ParticleRenderSystem particles = new ParticleRenderSystem();
        // Drawn only through the update calls after each step below.
        particles.setPassive(true);
        Stage2 w = WorldSystemsTest.world(new ParticleUpdateSystem(), particles);
        particles.setContext(OrthographicCamera::new);
        particles.batch = spy(particles.batch);
        // Spawns the effect at (10, 20) from the given .p file and its image folder.
        EffectFactory.spawn(w, 10, 20, "particles/papaw/tail1.p", "particles/papaw/", true);
        for (int i = 0; i < 3; i++) {
            WorldSystemsTest.step(w, 0.1f);
            particles.update();
        }
        // Three updates give three begin calls. isDrawing being false afterwards shows that each
        // begin was matched by an end.
        verify(particles.batch, times(3)).begin();
        verify(particles.batch, atLeastOnce()).draw(any(Texture.class), any(float[].class), anyInt(), anyInt());
        assertFalse(particles.batch.isDrawing());
    }
}
