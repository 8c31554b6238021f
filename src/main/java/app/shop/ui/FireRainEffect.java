/*
 * Scripted battle action that spawns a fire-rain visual, fades it in, damages targets inside a
 * rectangle at a fixed interval, then fades it out and destroys itself. onStart resets the timers,
 * places the area and creates the effect entity; onUpdate advances the timers each frame and reads
 * that entity, so onStart must run first. The caller sets centerX, centerY, targets, duration,
 * damageInterval and damage before the action starts.
 */
package app.shop.ui;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import app.actions.IdGenerator;
import app.actions.ScriptedAction;
import app.codes.Assets;
import app.codes.EffectFactory;
import app.codes.MusicPlayer;
import app.core.ServiceLocator;
import app.ecs.Entity;
import app.ecs.utils.EntityArray;
import app.ecs.Stage2;
import app.entity.Position;
import app.render.EventBus;
import app.render.SpriteSystem;
import app.event.BattleEvent;
import com.privodex.game.core.mappers.Bodies;
import com.privodex.game.core.mappers.Positions;

public class FireRainEffect extends ScriptedAction {

    /**
     * Type id taken once from IdGenerator and given to every instance in the constructor.
     */
    public static final int EFFECT_TYPE = IdGenerator.next();
    static final float FADE_IN_TIME = 0.5f;
    static final float FADE_OUT_TIME = 0.5f;

    public float centerX, centerY;
    public EntityArray<Entity> targets;
    public float duration;
    public float damageInterval;
    public float damage;
    private float elapsed;
    private float sinceTick;
    private Entity effect;
    private Rectangle area = new Rectangle();

    public FireRainEffect() {
        id = EFFECT_TYPE;
    }

    private void releaseEffect() {
        if (effect != null) {
            effect.destroy();
            effect = null;
        }
    }

    @Override
    protected void onStart(Stage2 s, SpriteSystem sprite, Entity entity, float delta) {
        sinceTick = 0;
        elapsed = 0;
        area.setSize(400f, 300f);
        // The 400x300 area is centered 150 above the cast point, so it spans y from centerY to
        // centerY + 300 and x from centerX - 200 to centerX + 200.
        area.setCenter(centerX, centerY + 150f);
        // Destroys any effect entity left from an earlier run before a new one is created.
        releaseEffect();
        effect = EffectFactory.create(s, centerX, centerY, "fire_rain", -1, -1, 18);
        // The effect starts invisible; onUpdate raises alpha linearly over the first 0.5 seconds.
        Bodies.get(effect).alpha = 0;
        Assets.groupManager.add(effect, "gp_spell");
        ServiceLocator.get().getInstance(MusicPlayer.class).playSfx("sfx_lavabeast_a1.mp3");
    }

    @Override
    public void onUpdate(Stage2 s, SpriteSystem sprite, Entity entity, float delta) {
        elapsed += delta;
        sinceTick += delta;

        if (elapsed < FADE_IN_TIME) {
            float t = elapsed / FADE_IN_TIME;
            Bodies.get(effect).alpha = t;
        }

        // Damage every target inside the area once per interval
        if (sinceTick > damageInterval) {
            // Subtracting keeps the remainder, so with a 0.25 interval and sinceTick 0.3 a hit
            // fires and 0.05 carries over; at most one hit runs per frame.
            sinceTick -= damageInterval;
            EventBus eventBus = s.getSystem(EventBus.class);
            int n = targets.size();
            for (int i = 0; i < n; i++) {
                Entity e = targets.get(i);
                Position p = Positions.get(e);
                if (area.contains(p.x, p.y)) {
                    BattleEvent event = BattleEvent.create(4);
                    // Damage is cast to long, so any fraction is dropped: 12.9 becomes 12.
                    event.init(entity, e, (long) damage, 2);
                    eventBus.enqueue(event);
                }
            }
        }

        // Fade-out covers the last 0.5 seconds: with duration 3 and elapsed 2.75, remain 0.25
        // gives pow2Out(0.5) = 0.75 alpha.
        if (elapsed + FADE_OUT_TIME > duration) {
            float remain = duration - elapsed;
            float t = Math.max(0f, Interpolation.pow2Out.apply(remain / FADE_OUT_TIME));
            Bodies.get(effect).alpha = t;
        }
        // Past the duration both the visual effect and the action's own entity are destroyed.
        if (elapsed > duration) {
            releaseEffect();
            entity.destroy();
        }
    }

    @Override
    public void reset() {
        super.reset();
        releaseEffect();
    }
}
