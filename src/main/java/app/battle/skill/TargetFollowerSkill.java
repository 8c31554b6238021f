/*
 * Keeps an entity at a fixed offset from a target entity while pulsing its scale, and parks it at
 * (-300, -300) whenever there is no target with an id other than -1 and a position.
 */
package app.battle.skill;

import app.actions.IdGenerator;
import app.actions.ScriptedAction;
import app.entity.Position;
import app.entity.SpriteStyle;
import app.render.SpriteSystem;
import com.badlogic.gdx.math.MathUtils;
import com.privodex.game.core.mappers.Bodies;
import com.privodex.game.core.mappers.Positions;
import app.ecs.Entity;
import app.ecs.Stage2;

public class TargetFollowerSkill extends ScriptedAction {
    public static final int TYPE_ID = IdGenerator.next();

    /**
     * Set directly or through setTarget; an id of -1 is handled like null.
     */
    public Entity target2;
    public float offsetX;
    public float offsetY;

    private float elapsed;

    public TargetFollowerSkill() {
        this.id = TYPE_ID;
    }

    public void setTarget(Entity target) {
        this.target2 = target;
    }

    @Override protected void onStart(Stage2 stage, SpriteSystem renderer, Entity entity, float delta) {
        elapsed = 0f;
    }

    @Override public void onUpdate(Stage2 stage, SpriteSystem renderer, Entity entity, float delta) {
        Position position = Positions.get(entity);

        if(target2 == null || target2.id == -1) {
            position.x = -300;
            position.y = -300;
        } else {
            Position targetPosition = Positions.get(target2);
            if(targetPosition == null) {
                position.x = -300;
                position.y = -300;
            } else {
                // elapsed advances only while following, so the pulse pauses while parked.
                elapsed += delta;
                position.x = targetPosition.x + this.offsetX;
                position.y = targetPosition.y + this.offsetY;

                // pulses the scale once per second
                SpriteStyle spriteStyle = Bodies.get(entity);
                // Scale runs between 1 and 1.2: 1.2 at elapsed 0.25 and 0.75, back to 1 at 0.5 and
                // 1.0.
                spriteStyle.scaleX = spriteStyle.scaleY = 1f + Math.abs(MathUtils.sin(elapsed * MathUtils.PI2) * .2f);
            }
        }
    }
}
