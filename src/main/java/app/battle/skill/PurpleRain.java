/*
 * Creates a purple rain effect 100 units above (centerX, centerY), drawn at 1.5 scale. Every
 * tickInterval seconds it damages each target whose position lies in a 400 by 300 area centred on
 * (centerX, centerY). DebugFlags.debugEntity is also tested when it is set. The owning entity is
 * destroyed once lifetime passes, and reset destroys the effect entity.
 */
package app.battle.skill;

import app.helper.BattleHelper;
import app.actions.IdGenerator;
import app.actions.ScriptedAction;
import app.codes.DebugFlags;
import app.codes.EffectFactory;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.ecs.utils.EntityArray;
import app.entity.Position;
import app.entity.SpriteStyle;
import app.render.SpriteSystem;
import com.badlogic.gdx.math.Rectangle;
import com.privodex.game.core.mappers.Bodies;
import com.privodex.game.core.mappers.Positions;

public class PurpleRain extends ScriptedAction {
    public static final int typeId = IdGenerator.next();
    public float lifetime;
    public float centerX;
    public float centerY;
    public float tickInterval;
    public int damage;
    public EntityArray<Entity> targets;
    private float elapsed;
    private float tickTimer;
    private Entity effect;
    /**
     * Reused across runs; onStart sizes and centres it, so later changes to centerX or centerY
     * don't move the damage area until the next start.
     */
    private Rectangle area = new Rectangle();

    public PurpleRain() {
        id = typeId;
    }

    private void releaseEffect() {
        if (effect != null) {
            effect.destroy();
            effect = null;
        }
    }

    @Override
    protected void onStart(Stage2 stage, SpriteSystem system, Entity self, float delta) {
        elapsed = 0.0f;
        tickTimer = 0.0f;
        area.setSize(400.0f, 300.0f);
        area.setCenter(centerX, centerY);
        // Destroys any effect left from a previous start before creating a new one.
        releaseEffect();
        // The visual is raised 100 above the damage area's centre, so the two do not share a
        // centre.
        effect = EffectFactory.create(stage, centerX, centerY + 100.0f, "fx_purple_rain", -1, -1, 34);
        SpriteStyle style = Bodies.get(effect);
        style.scaleY = 1.5f;
        style.scaleX = 1.5f;
    }

    @Override
    public void onUpdate(Stage2 stage, SpriteSystem system, Entity self, float delta) {
        elapsed += delta;
        tickTimer += delta;
        if (tickTimer >= tickInterval) {
            // Keeping the remainder holds the tick rate; e.g. tickInterval 0.5 and tickTimer 0.6
            // leave 0.1, and at most one damage pass runs per update.
            tickTimer -= tickInterval;
            int length = targets.size();
            for (int i = 0; i < length; i++) {
                Entity entity = targets.get(i);
                Position pos = Positions.get(entity);
                if (area.contains(pos.x, pos.y)) {
                    BattleHelper.applyDamage(stage, entity, damage);
                }
            }
            // The debug entity is checked against the same area and takes the same damage as a
            // target would.
            if (DebugFlags.debugEntity != null) {
                Position pos = Positions.get(DebugFlags.debugEntity);
                if (area.contains(pos.x, pos.y)) {
                    BattleHelper.applyDamage(stage, DebugFlags.debugEntity, damage);
                }
            }
        }
        if (elapsed > lifetime) {
            self.destroy();
        }
    }

    @Override
    public void reset() {
        super.reset();
        releaseEffect();
    }
}
