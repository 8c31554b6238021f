/*
 * Creates a seal sprite and, while running, raises the owner's Combatant bonuses. spawnEffect
 * builds the sprite with a disabled Movement component and picks the sprite name, plus a 1.2
 * scale, by level. draw calls SpawnBase.draw and caches the owner's Combatant. canRun applies the
 * growth each tick until elapsed passes duration.
 */
package app.skill.effect;

import app.actions.ActionBase;
import app.actions.IdGenerator;
import app.codes.Assets;
import app.codes.EffectFactory;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.entity.Movement;
import app.entity.SpriteStyle;
import battle.component.Combatant;
import battle.component.EmptyComponent;
import com.privodex.game.core.Mappers;

public class SealSpawnEffect extends SpawnBase {

    public static final int typeId = IdGenerator.next();

    public float attackGrowth;
    public float healGrowth;

    Combatant owner;
    public int level;

    public SealSpawnEffect() {
        kind = typeId;
    }

    @Override
    public Entity spawnEffect(Stage2 stage, Entity o) {
        // Level 3 and above uses sprite_seal_b2; lower levels use sprite_seal_b3.
        String spriteName = level >= 3 ? "sprite_seal_b2" : "sprite_seal_b3";
        float x = -10_000;
        float y = -10_000;
        int width = -1;
        int height = -1;
        int zOrder = 34;

        Entity effect = EffectFactory.create(stage, x, y, spriteName, width, height, zOrder);
        effect.add(stage.getComponent(EmptyComponent.class));

        Movement movement = stage.getComponent(Movement.class);
        movement.mode = 4;
        movement.speed = 2f;
        movement.enabled = false;
        movement.range = 100_000f;
        effect.add(movement);

        // Only level 3 and above gets the enlarged 1.2 scale on both axes.
        if (level >= 3) {
            SpriteStyle body = Mappers.Bodies.get(effect);
            body.scaleX = 1.2f;
            body.scaleY = 1.2f;
        }
        return effect;
    }

    @Override
    public void draw(Stage2 stage, Entity o, float dt) {
        super.draw(stage, o, dt);
        owner = Assets.combatants.get(o);
        elapsed = 0;
    }

    @Override
    public boolean canRun(Stage2 stage, Entity o, float dt) {
        elapsed += dt;
        // owner is null before the first draw, in which case no bonus is applied.
        if (owner != null) {
            owner.statBonus += attackGrowth;
            // Only the heal growth is scaled by dt; the attack growth is added once per call.
            owner.evadeBonus += healGrowth * dt;
        }
        return elapsed > duration;
    }

    @Override
    public void actWith(Stage2 stage, Entity o, ActionBase other) {

    }
}
