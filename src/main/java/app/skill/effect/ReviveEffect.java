/*
 * Revives an entity by restoring its health to max and playing a revive flash that fades out. When
 * minDuration is positive, it also attaches a buff icon and feeds the entity's charge energy. draw
 * clears leftovers from a previous run, spawns the flash and the optional buff, extends boostTime
 * and plays the sound. canRun fades and removes the flash and adds energy, finishing after the
 * longer of 0.7 seconds and minDuration. act detaches and destroys the buff.
 */
package app.skill.effect;

import app.actions.ActionBase;
import app.actions.IdGenerator;
import app.codes.Assets;
import app.codes.EffectFactory;
import app.codes.MusicPlayer;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.entity.ChildLayout;
import app.entity.Health;
import app.entity.Position;
import app.entity.SpriteStyle;
import app.core.ServiceLocator;
import battle.component.ChargeComponent;
import battle.component.EmptyComponent;
import com.privodex.game.core.Mappers;

public class ReviveEffect extends ActionBase {

    public static final int typeId = IdGenerator.next();

    public float minDuration;
    public float energyRate;

    private Entity reviveEffect;
    private Entity buffEffect;
    /**
     * Seconds since draw, used only to time the flash fade.
     */
    private float timer;

    public ReviveEffect() {
        kind = typeId;
    }

    private void releaseBuff() {
        if (buffEffect != null) {
            buffEffect.destroy();
            buffEffect = null;
        }
    }

    @Override
    public void act(Stage2 stage, Entity soul, float dt) {
        if (buffEffect != null) {
            Mappers.Cooldowns.get(soul).detach(buffEffect);
            buffEffect.destroy();
            buffEffect = null;
        }
    }

    @Override
    public void draw(Stage2 stage, Entity soul, float dt) {
        // Releasing first means a repeated draw does not leave the previous flash or buff entities
        // behind.
        releaseReviveEffect();
        releaseBuff();

        Position pos = Mappers.Positions.get(soul);
        elapsed = 0;
        timer = 0f;

        reviveEffect = EffectFactory.create(
                stage, pos.x, pos.y,
                "fx_sou_revive", 130, 226,
                34
        );
        reviveEffect.add(
                stage.getComponent(EmptyComponent.class)
        );

        if (minDuration > 0) {
            ChildLayout cd = Mappers.Cooldowns.get(soul);
            this.buffEffect = EffectFactory.create(
                    stage, -1000, -1000,
                    "buff_soul", 70, 70,
                    34
            );
            cd.attach(buffEffect);
            ChargeComponent charge = Assets.charges.getSafe(soul);
            if (charge != null)
                charge.boostTime = Math.max(charge.boostTime, minDuration);
        }

        Health ownerHealth = Mappers.Healths.get(soul);
        ownerHealth.current = ownerHealth.max;
        ServiceLocator.get()
                .getInstance(MusicPlayer.class)
                .playSfx("sfx_revive_pet.mp3");
    }

    @Override
    public boolean canRun(Stage2 stage, Entity soul, float dt) {
        elapsed += dt;
        timer += dt;

        if (reviveEffect != null && reviveEffect.id != -1) {
            // The flash stays opaque for 0.4 s, then fades over 0.3 s: at timer 0.55 its alpha is
            // 0.5, and from 0.7 on it is destroyed.
            if (timer > 0.4f) {
                float fadeOutTime = 0.3f;
                float alpha = (timer - 0.4f) / fadeOutTime;
                if (alpha < 1f) {
                    SpriteStyle body = Mappers.Bodies.get(reviveEffect);
                    body.alpha = 1f - alpha;
                } else {
                    releaseReviveEffect();
                }
            }
        }

        if (minDuration > 0 && elapsed < minDuration) {
            ChargeComponent charge = Assets.charges.getSafe(soul);
            if (charge != null)
                charge.energy += charge.stats.rate * energyRate;
        }

        // The 0.7 floor lets the flash finish its 0.4 + 0.3 s fade even when minDuration is zero.
        return elapsed > Math.max(0.7f, minDuration);
    }

    private void releaseReviveEffect() {
        if (reviveEffect != null) {
            reviveEffect.destroy();
            reviveEffect = null;
        }
    }

    @Override
    public void actWith(Stage2 stage, Entity soul, ActionBase other) {

    }
}
