/*
 * Moves its entity from (startX, startY) to (endX, endY) over duration with pow2In easing. On
 * arrival it pushes and damages each target inside a 300 by 400 area centred on the landing point.
 * It then spawns two strike effects and destroys itself.
 */
package app.battle.skill;

import app.helper.BattleHelper;
import app.actions.IdGenerator;
import app.actions.ScriptedAction;
import app.codes.EffectFactory;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.ecs.utils.EntityArray;
import app.entity.Position;
import app.render.EventBus;
import app.render.SpriteSystem;
import app.event.BattleEvent;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.privodex.game.core.mappers.Positions;

// 下落到终点后对范围内目标造成伤害
public class StrikeBolt extends ScriptedAction {
    public static final int typeId = IdGenerator.next();
    public float startX;
    public float startY;
    public long damage;
    public float endX;
    public float endY;
    public EntityArray<Entity> targets;
    private float elapsed;
    public float duration;
    /**
     * Sized in onStart, but centred only at impact, on the entity's final position.
     */
    private Rectangle area = new Rectangle();

    public StrikeBolt() {
        id = typeId;
    }

    @Override
    protected void onStart(Stage2 stage, SpriteSystem system, Entity self, float delta) {
        elapsed = 0.0f;
        area.setSize(300.0f, 400.0f);
    }

    @Override
    public void onUpdate(Stage2 stage, SpriteSystem system, Entity self, float delta) {
        elapsed += delta;
        float v = elapsed / duration;
        // pow2In starts slow and speeds up, e.g. v 0.5 gives t 0.25, a quarter of the way.
        float t = Interpolation.pow2In.apply(v);
        Position style = Positions.get(self);
        style.x = startX + (endX - startX) * t;
        style.y = startY + (endY - startY) * t;
        // Impact happens on the first update where v reaches 1; self is destroyed in that same
        // update.
        if (v >= 1.0f) {
            area.setCenter(style.x, style.y);
            int length = targets.size();
            for (int i = 0; i < length; i++) {
                Entity entity = targets.get(i);
                Position s = Positions.get(entity);
                if (area.contains(s.x, s.y)) {
                    BattleHelper.applyImpulse(stage, entity, -400.0f, 0.3f);
                    BattleEvent evt = BattleEvent.create(4);
                    // Damage goes through a queued BattleEvent on the EventBus rather than being
                    // applied here.
                    evt.init(self, entity, damage, 2);
                    stage.getSystem(EventBus.class).enqueue(evt);
                }
            }
            EffectFactory.create(stage, style.x, style.y, "fx_strike1");
            EffectFactory.create(stage, style.x, style.y, "fx_strike2");
            self.destroy();
        }
    }
}
