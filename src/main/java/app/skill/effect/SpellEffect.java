/*
 * Places a named effect sprite at an offset from the owner, either immediately or after
 * spawnDelay, and finishes once duration plus spawnDelay has passed. spawnEffect uses
 * EffectFactory.spawn when there is a delay and plain create otherwise. It adds EmptyComponent
 * when highPriority is set. actWith copies every setting from another SpellEffect and runs draw
 * again.
 */
package app.skill.effect;

import app.actions.ActionBase;
import app.actions.IdGenerator;
import app.codes.EffectFactory;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.entity.Position;
import battle.component.EmptyComponent;
import com.privodex.game.core.Mappers;

public class SpellEffect extends SpawnBase {
    public static final int typeId = IdGenerator.next();

    public String effectName;
    public float spawnDelay;
    public int width, height;
    public boolean highPriority;
    public int zOrder;
    public SpellEffect() {
        kind = typeId;
    }

    @Override
    public Entity spawnEffect(Stage2 stage, Entity o) {
        Position pos = Mappers.Positions.get(o);
        Entity effect;
        if (spawnDelay > 0) {
            effect = EffectFactory.spawn(stage, pos.x + offsetX, pos.y + offsetY, effectName, width, height, zOrder, spawnDelay, duration, null);
        } else {
            effect = EffectFactory.create(stage, pos.x + offsetX, pos.y + offsetY, effectName, width, height, zOrder);
        }

        if (highPriority) {
            effect.add(stage.getComponent(EmptyComponent.class));
        }

        return effect;
    }

    @Override
    public boolean canRun(Stage2 stage, Entity o, float dt) {
        elapsed += dt;
        // The delay is added so the action outlasts a delayed sprite; e.g. delay 0.5 and duration
        // 1 finish at 1.5.
        return elapsed >= duration + spawnDelay;
    }

    @Override
    public void actWith(Stage2 stage, Entity o, ActionBase other) {
        // The cast requires other to be a SpellEffect; draw then runs with dt 0 using the copied
        // settings.
        SpellEffect effect = (SpellEffect) other;
        this.effectName = effect.effectName;
        this.offsetX = effect.offsetX;
        this.offsetY = effect.offsetY;
        this.duration = effect.duration;
        this.spawnDelay = effect.spawnDelay;
        this.width = effect.width;
        this.height = effect.height;
        this.highPriority = effect.highPriority;
        this.zOrder = effect.zOrder;
        this.draw(stage, o, 0f);
    }
}
