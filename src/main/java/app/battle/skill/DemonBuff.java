/*
 * Shows a demon aura effect at (x, y) for duration seconds and spawns rising bar effects around
 * it. Every frame it lowers the stat, resist and evade bonuses of each target inside a 700 by 1600
 * rectangle centred on (x, y). onStart creates the aura, onUpdate spawns bars and applies the
 * drain, and reset destroys the aura. The owning entity is destroyed once elapsed exceeds
 * duration.
 */
package app.battle.skill;

import app.actions.IdGenerator;
import app.actions.ScriptedAction;
import app.codes.Assets;
import app.codes.EffectFactory;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.ecs.utils.EntityArray;
import app.entity.Position;
import app.entity.Velocity;
import app.render.SpriteSystem;
import com.badlogic.gdx.math.MathUtils;
import battle.component.Combatant;
import battle.component.EmptyComponent;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Pools;
import com.privodex.game.core.mappers.Positions;

// 恶魔的debuff
public class DemonBuff extends ScriptedAction {
    public static final int typeId = IdGenerator.next();
    static final float PULSE_PERIOD = 0.2F;
    public float x;
    public float y;
    public float drainRate;
    public float decayRate;
    public float drainAmount;
    public EntityArray<Entity> targets;
    public float duration;
    private float elapsed;
    public float spawnInterval;
    private float spawnTimer;
    /**
     * Aura entity owned by this action; releaseEffect destroys it and nulls the reference so a
     * repeated onStart or a reset leaves no old aura behind.
     */
    private Entity buffEffect;

    public DemonBuff() {
        id = typeId;
    }

    private void releaseEffect() {
        if (buffEffect != null) {
            buffEffect.destroy();
            buffEffect = null;
        }
    }

    @Override
    protected void onStart(Stage2 stage, SpriteSystem system, Entity self, float delta) {
        elapsed = 0.0f;
        spawnTimer = 0.0f;
        // Overrides any configured value, so bars spawn about ten times per second.
        spawnInterval = 0.1f;
        releaseEffect();
        buffEffect = EffectFactory.create(stage, x, y, "fx_demon_buff", 412, 160, 18);
        buffEffect.add(stage.getComponent(EmptyComponent.class));
        Assets.groupManager.add(buffEffect, "gp_spell");
    }

    @Override
    public void onUpdate(Stage2 stage, SpriteSystem system, Entity self, float delta) {
        elapsed += delta;
        spawnTimer += delta;
        // Pooled rectangle, rebuilt from x and y each frame and returned by Pools.free before the
        // duration check.
        Rectangle rect = Pools.obtain(Rectangle.class);
        rect.setSize(700.0f, 1600.0f);
        rect.setCenter(x, y);
        float offsetY;
        float offsetX;
        float scale;
        Entity effect;
        if (spawnTimer > spawnInterval) {
            spawnTimer -= spawnInterval;

            offsetX = x - rect.width / 2;
            // Bars land across the rectangle's width with a 40-unit margin on each side, e.g. x
            // 500 gives 190 to 810.
            offsetX = MathUtils.random(offsetX + 40, offsetX + rect.width - 40);
            offsetY = y + 80.0f;
            // The base y sits 80 above the centre, and MathUtils.random(80) adds an integer from 0
            // to 80.
            offsetY = MathUtils.random(80) + offsetY;
            scale = MathUtils.random(0.3f, 0.8f);
            if (MathUtils.randomBoolean()) {
                effect = EffectFactory.create(stage, offsetX, offsetY, "demon_bar1", 32, 135, 34, 0.1f, scale, 0.2f, Interpolation.pow2Out);
            } else {
                effect = EffectFactory.create(stage, offsetX, offsetY, "demon_bar2", 26, 79, 34, 0.1f, scale, 0.2f, Interpolation.pow2Out);
            }
            Velocity speed = stage.getComponent(Velocity.class);
            // Each bar gets its own Velocity with a random vy between 200 and 400.
            speed.vy = MathUtils.random(200, 400);
            effect.add(speed);
            effect.add(stage.getComponent(EmptyComponent.class));
            Assets.groupManager.add(effect, "gp_spell");
        }
        int length = targets.size();
        for (int i = 0; i < length; i++) {
            Entity entity = targets.get(i);
            Position style = Positions.get(entity);
            // Only the target's position point is tested, not its size.
            if (rect.contains(style.x, style.y)) {
                Combatant combatant = Assets.combatants.get(entity);
                // This runs every frame a target stays inside, so statBonus and resistBonus drop
                // by a fixed amount per frame, while evadeBonus drops at decayRate per second
                // because it is scaled by delta.
                combatant.statBonus -= combatant.damageCalc.getValue() * drainRate;
                combatant.resistBonus -= drainAmount;
                combatant.evadeBonus -= decayRate * delta;
            }
        }
        Pools.free(rect);
        if (elapsed > duration) {
            self.destroy();
        }
    }

    @Override
    public void reset() {
        super.reset();
        releaseEffect();
    }
}
