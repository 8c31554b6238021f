/*
 * Each frame, advances the scale tween's clock on entities that have both a tween and a skeleton,
 * and sets the skeleton color's green and blue channels from the eased progress. Red and alpha are
 * left alone. Work stops once the elapsed time reaches the tween's scale value.
 */
package app.orb;

import app.codes.Assets;
import battle.component.ScaleTween;
import battle.component.SkeletonHolder;
import com.badlogic.gdx.graphics.Color;
import app.ecs.Entity;
import engine.Family;
import engine.system.IteratingSystem;

public class ColorFadeSystem extends IteratingSystem
{
    public ColorFadeSystem()
    {
        super(Family.all(ScaleTween.class, SkeletonHolder.class));
    }

    @Override
    protected void processEntity(Entity entity)
    {
        var tween = Assets.scaleTweens.get(entity);
        // Here the tween's scale field acts as the duration: scale 0.5 with time 0.25 gives alpha
        // 0.5. Time is added after this check, so alpha on the last frame can pass 1.
        if (tween.time < tween.scale)
        {
            tween.time += engine.delta;

            float alpha = tween.time / tween.scale;

            var sk = Assets.skeletons.get(entity).skeleton;
            if (sk != null)
            {
                Color color = sk.getColor();
                color.g = color.b = tween.interpolation.apply(alpha);
            }
        }
    }
}
