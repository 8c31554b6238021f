package app.entity;

import app.ecs.Component;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;

/**
 * A particle effect loaded from effectPath (images under imagesPath), pooled when pooled is set.
 */
public class ParticleEmitter implements Component
{
	public ParticleEffect effect;
	public String effectPath;
	public String imagesPath;
	public boolean pooled;
	public int initialCapacity;
	public int max;

	@Override
	public void reset()
	{
		effect = null;
		effectPath = imagesPath = null;
		pooled = false;
		initialCapacity = max = 0;
	}
}
