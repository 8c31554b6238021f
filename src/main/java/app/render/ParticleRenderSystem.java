/*
 * Draws particle effects for the entity list it shares with ParticleUpdateSystem, which advances
 * those effects and destroys finished entities. Each effect file is loaded once and cached by
 * path, and each emitter without an instance gets one from a per-effect pool or as a fresh copy
 * placed at its Position. setContext needs a ParticleUpdateSystem in the engine and creates
 * instances for entities already present. Entities added later get their instance during their
 * first render pass, which draws nothing for them.
 */
package app.render;

import app.entity.ParticleEmitter;
import app.entity.Position;
import app.ecs.Entity;
import app.ecs.utils.EntityArray;
import engine.system.GameSystem;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.ObjectMap;
import com.privodex.game.core.GameContext;
import com.privodex.game.core.Mappers;
import com.privodex.game.core.Updatable;

public class ParticleRenderSystem extends GameSystem implements Updatable {

	Camera camera;
	EntityArray<Entity> entities;
	ObjectMap<String, ParticleEffect> effectsByName;
	ObjectMap<ParticleEffect, ParticleEffectPool> poolsByEffect;
	SpriteBatch batch;

	private void renderEffect(ParticleEmitter emitter, Position position) {
		ParticleEffect effect = effectsByName.get(emitter.effectPath);
		if (effect == null) {
			effect = new ParticleEffect();
			// The second handle is the directory that ParticleEffect.load resolves the effect's
			// image files against.
			effect.load(Gdx.files.internal(emitter.effectPath), Gdx.files.internal(emitter.imagesPath));
			effectsByName.put(emitter.effectPath, effect);
		}
		// Pooled emitters get their own instance from one pool per effect; unpooled ones get a started
		// copy of the cached effect.
		if (emitter.pooled) {
			ParticleEffectPool pool = poolsByEffect.get(effect);

			if (pool == null) {
				// Pool settings come from whichever emitter first requests this effect; later
				// emitters with a different initialCapacity or max reuse that pool.
				pool = new ParticleEffectPool(effect, emitter.initialCapacity, emitter.max);
				poolsByEffect.put(effect, pool);
			}
			emitter.effect = pool.obtain();
		}else{
			emitter.effect = new ParticleEffect(effect);
			emitter.effect.start();
		}
		
		// Only newly created instances are positioned; render never moves an existing effect
		// afterwards.
		emitter.effect.setPosition(position.x, position.y);
	}

	@Override
	protected void begin() {
		batch.begin();
		batch.setProjectionMatrix(camera.combined);
	}

	@Override
	protected boolean checkProcessing() {
		// Reports no work while the shared entity list is empty.
		return entities.size() > 0;
	}

	@Override
	protected void end() {
		batch.end();
	}

	/** Drawn from the scene (ActorGroup): a whole pass, between begin and end. */
	@Override
	public void update() {
		process();
	}

	@Override
	protected void render(EntityArray<Entity> all) {

		int n = entities.size();
		for (int i = 0; i < n; i++) {
			Entity entity = entities.get(i);
			ParticleEmitter particle = Mappers.Particles.get(entity);
			if (particle.effect != null) {
				particle.effect.draw(batch);
			} else {
				renderEffect(particle, Mappers.Positions.get(entity));
			}
		}
	}

	@Override
	public void setContext(GameContext context) {
		camera = context.getCamera();
		batch = new SpriteBatch();
		entities = engine.getSystem(ParticleUpdateSystem.class).getEntities();
		effectsByName = new ObjectMap<String, ParticleEffect>();
		poolsByEffect = new ObjectMap<ParticleEffect, ParticleEffectPool>();

		int n = entities.size();
		for (int i = 0; i < n; i++) {
			Entity entity = entities.get(i);
			ParticleEmitter particle = Mappers.Particles.get(entity);
			renderEffect(particle, Mappers.Positions.get(entity));
		}
	}

}
