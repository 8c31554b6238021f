/*
 * Animates the bodies of entities that have both an animation component and a sprite style,
 * picking a formula by the tween's kind. Kinds 1 to 4 run for duration seconds and then remove the
 * component and refresh the entity so it leaves the family. Kinds 5 and 6 never end. onEntityAdded
 * sets the starting rotation and tint for kind 1 before the first frame.
 */
package app.orb;

import app.codes.Assets;
import app.entity.SpriteStyle;
import battle.component.AnimationComponent;
import com.badlogic.gdx.math.MathUtils;
import com.privodex.game.core.mappers.Bodies;
import com.privodex.game.core.mappers.Tints;
import app.ecs.Entity;
import engine.Family;
import engine.system.IteratingSystem;

public class TweenSystem extends IteratingSystem
{
    public TweenSystem()
    {
        super(Family.all(AnimationComponent.class, SpriteStyle.class));
    }

    @Override
    protected void onEntityAdded(Entity entity)
    {
        super.onEntityAdded(entity);
        var anim = Assets.tweens.get(entity);

        // Kind 1 starts with hue 0 on tinted entities and takes its rotation from amplitude. When
        // it finishes, the hue becomes 180.
        if (anim.kind == 1)
        {
            if (Tints.has(entity))
                Tints.get(entity).hue = 0;

            Bodies.get(entity).rotation = Assets.tweens.get(entity).amplitude;
        }
    }

    @Override
    protected void processEntity(Entity entity)
    {
        var anim = Assets.tweens.get(entity);
        var s = Bodies.get(entity);

        anim.elapsed = anim.elapsed + engine.delta;

        // Progress is capped at 1. For example, elapsed 0.3 with duration 1.2 gives 0.25.
        float alpha = Math.min(anim.elapsed / anim.duration, 1f);
        switch (anim.kind)
        {
            case 5 ->
            {
                // Kind 5 ignores duration. Scale completes one full cycle every 2 periods; with
                // secondAmplitude 0.1 it swings between 0.9 and 1.1.
                s.scaleX = s.scaleY = 1f + anim.secondAmplitude * MathUtils.sin(anim.elapsed / anim.period * MathUtils.PI);
            }

            case 1 ->
            {
                if (alpha < 1f)
                {
                    float angle = anim.interpolation == null ? alpha : anim.interpolation.apply(alpha);
                    // One sine per run: with linear easing, height squashes to 0.7 at a quarter of
                    // the way and stretches to 1.3 at three quarters.
                    s.scaleY = 1f - 0.3f * MathUtils.sin((angle * MathUtils.PI2));

                    // Both offsets are set to half of the body's frameCounter.
                    s.offsetX = s.offsetY = s.frameCounter / 2;
                }
                else
                {
                    s.scaleY = 1f;

                    if (Tints.has(entity))
                        Tints.get(entity).hue = 180f;

                    // The refresh is needed after removal so the entity's family membership is
                    // updated and it stops being processed.
                    entity.removeComponent(anim);
                    entity.refresh();
                }
            }

            case 2 ->
            {
                if (alpha < 1f)
                {
                    // period is the seconds per swing. With amplitude 0.2, scale moves between 0.8
                    // and 1.2 until duration ends.
                    float scale2 = (anim.elapsed * MathUtils.PI2) / anim.period;
                    s.scaleY = s.scaleX = 1f + anim.amplitude * MathUtils.sin(scale2);
                }
                else
                {
                    s.scaleY = 1f;
                    s.scaleX = 1f;
                    entity.removeComponent(anim);
                    entity.refresh();
                }
            }

            // Kind 6 grows without limit: with amplitude 0.5, scale reaches 2 after 2 seconds.
            case 6 -> s.scaleX = s.scaleY = 1f + anim.amplitude * anim.elapsed;

            case 3 ->
            {
                if (alpha < 1f)
                {
                    // Kind 3 runs two pulses per duration, because fade rises from 0 to 1 twice.
                    // For example, alpha 0.75 gives grow 1.5 and fade 0.5, so opacity is 0.5 and
                    // scale is 1.5 − 1.5·sin(PI/4), about 0.44.
                    float grow = alpha * 2f;
                    float fade = grow - (int) grow;
                    Bodies.get(entity).alpha = 1.0f - fade;
                    float scale1 = anim.interpolation == null ? fade : anim.interpolation.apply(fade);

                    s.scaleY = s.scaleX = 1.5f - 1.5f * MathUtils.sin(scale1 * MathUtils.PI * 0.5f);
                }
                else
                {
                    // The last scale and alpha stay as they were, since kind 3 resets neither.
                    entity.removeComponent(anim);
                    entity.refresh();
                }
            }

            case 4 ->
            {
                if (alpha < 1f)
                {
                    float progress = (anim.interpolation == null ? alpha : anim.interpolation.apply(alpha));
                    // Same curve as kind 1, but applied to width: linear easing reaches 0.7 at a
                    // quarter and 1.3 at three quarters.
                    s.scaleX = 1f - 0.3f * MathUtils.sin((progress * MathUtils.PI2));
                    s.offsetX = s.offsetY = s.frameCounter / 2;
                }
                else
                {
                    s.scaleX = 1f;
                    entity.removeComponent(anim);
                    entity.refresh();
                }
            }
        }
    }
}
