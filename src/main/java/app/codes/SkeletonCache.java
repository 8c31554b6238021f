/*
 * Loads Spine skeletons described by ProfileManager's skeletonRes and wires them to the
 * AnimationPlayer components of entities. One SkeletonJson loader is kept per name, built on the
 * atlas that GameAssets loads. AnimationStateData is cached per name with a 0.2 s default mix, and
 * attachSkeleton also caches SkeletonData loaded at scale 1. attachSkeleton and changeSkeleton
 * build a fresh Skeleton for each entity over that shared data, set its flip and state data, and
 * queue a looping animation on track 0. disposeSkeleton drops the caches for a key and unloads its
 * atlas.
 */
package app.codes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.ObjectMap;

import javax.inject.Singleton;

import app.data.SkeletonResConfig.AssetResource;
import app.graphics.Renderer;
import app.helper.SkeletonHelper;
import battle.component.AnimationPlayer;
import battle.component.Combatant;
import app.core.ServiceLocator;
import app.ecs.Entity;
import app.ecs.Stage2;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;

@Singleton
public class SkeletonCache {

	/**
	 * Registered as a listener on the animation state of visible entities; it stays null until the
	 * AppComponent has a stage, so initRenderer must run before visible entities are attached.
	 */
	Renderer renderer;
	/**
	 * Maps each skeleton name or path to its SkeletonJson loader; the loader is shared across
	 * scales, so every read sets its scale first.
	 */
	ObjectMap<String, SkeletonJson> atlasCache = new ObjectMap<>();

	ObjectMap<String, AnimationStateData> skeletons = new ObjectMap<>();
	/**
	 * Filled only by the scale-1 path of attachSkeleton; getSkeleton reads its own SkeletonData
	 * instead of using this map.
	 */
	ObjectMap<String, SkeletonData> skeletonDataCache = new ObjectMap<>();

	public SkeletonCache() {
		AppComponent c = ServiceLocator.get().getInstance(AppComponent.class);
		if (c.stage != null) {
			renderer = new Renderer(c.stage);
		}
	}

	public void initRenderer() {
		AppComponent c = ServiceLocator.get().getInstance(AppComponent.class);
		if (renderer == null) {
			renderer = new Renderer(c.stage);
		}
	}

	/**
	 * Loads at loader scale 1 and sets a default mix of 0.2 s. The resource must exist, since
	 * res is used without a null check.
	 */
	public AnimationStateData getSkeleton(String name) {
		AnimationStateData data = skeletons.get(name);
		if (data == null) {
			ProfileManager profiles = ServiceLocator.get().getInstance(ProfileManager.class);
			AssetResource res = profiles.skeletonRes.lookup(name);
			SkeletonJson loader = atlasCache.get(name);
			if (loader == null) {
				TextureAtlas a = ServiceLocator.get().getInstance(GameAssets.class).loadAtlas(res.atlasPath);
				loader = new SkeletonJson(a);
				atlasCache.put(name, loader);
			}
			// Reset to 1 because attachSkeleton or createSkeleton may have left this shared loader
			// at another scale.
			loader.setScale(1f);
			SkeletonData skeletonData = loader.readSkeletonData(Gdx.files.internal(res.skeletonPath));
			data = new AnimationStateData(skeletonData);
			data.setDefaultMix(0.2f);
			skeletons.put(name, data);
		}
		return data;
	}

	/**
	 * Unknown keys are ignored. Otherwise the cached definition, state data and loader are dropped and the
	 * atlas is unloaded.
	 */
	public void disposeSkeleton(String key) {
		ProfileManager profiles = ServiceLocator.get().getInstance(ProfileManager.class);
		AssetResource res = profiles.skeletonRes.lookup(key);
		if (res == null) {
			return;
		}
		skeletonDataCache.remove(key);
		skeletons.remove(key);
		atlasCache.remove(key);

		// Skeletons already built from the dropped data keep their own references; only the cache
		// entries are removed.
		ServiceLocator.get().getInstance(GameAssets.class)
				.unloadAsset(res.atlasPath);
	}

	public void attachSkeleton(Stage2 stage, Entity dragon) {

		AnimationPlayer s = Assets.animations.get(dragon);
		// The owner is set on every call, even when the skeleton already exists and nothing is
		// loaded.
		s.state.setOwner(dragon);

		if (s.skeleton == null) {
			ProfileManager profiles = ServiceLocator.get().getInstance(ProfileManager.class);
			AssetResource res = profiles.skeletonRes.lookup(s.skeletonPath);

			if (res == null) {
				System.err.println("can not find skeleton:" + s.skeletonPath);
				return;
			}
			// a scale close to 1 uses the shared, cached skeleton data
			float scale = Math.abs(s.scale - 1f) < 0.05f ? 1f : s.scale;
			if (Math.abs(s.scale - 1f) < 0.05f) {
				SkeletonData skeletonData2 = skeletonDataCache.get(s.skeletonPath);
				if (skeletonData2 == null) {
					SkeletonJson loader = atlasCache.get(s.skeletonPath);
					if (loader == null) {
						TextureAtlas a = ServiceLocator.get().getInstance(GameAssets.class).loadAtlas(res.atlasPath);
						loader = new SkeletonJson(a);
						atlasCache.put(s.skeletonPath, loader);
					}
					loader.setScale(scale);
					SkeletonData skeletonData = loader.readSkeletonData(Gdx.files.internal(res.skeletonPath));
					skeletonDataCache.put(s.skeletonPath, skeletonData);
					skeletonData2 = skeletonData;
				}

				AnimationStateData data = skeletons.get(s.skeletonPath);
				if (data == null) {
					data = new AnimationStateData(skeletonData2);
					data.setDefaultMix(0.2f);
					skeletons.put(s.skeletonPath, data);
				}
				s.skeleton = new Skeleton(skeletonData2);
				s.skeleton.setFlipX(s.facingLeft);
				s.state.setData(data);
			} else {

				SkeletonJson loader = atlasCache.get(s.skeletonPath);
				if (loader == null) {
					TextureAtlas a = ServiceLocator.get().getInstance(GameAssets.class).loadAtlas(res.atlasPath);
					loader = new SkeletonJson(a);
					atlasCache.put(s.skeletonPath, loader);
				}
				loader.setScale(scale);
				SkeletonData skeletonData = loader.readSkeletonData(Gdx.files.internal(res.skeletonPath));
				AnimationStateData data = new AnimationStateData(skeletonData);
				data.setDefaultMix(0.2f);
				s.skeleton = new Skeleton(skeletonData);
				s.skeleton.setFlipX(s.facingLeft);
				s.state.setData(data);
			}

		}
		if (s.visible) {
			// Removing before adding keeps the renderer registered only once when an entity is
			// attached more than once.
			s.state.removeListener(renderer);
			s.state.addListener(renderer);
		}
		// Track 0 loops the animation named by the player's atlasPath field.
		s.queueAnimation(0, s.atlasPath, true);
	}

	/**
	 * Switches the entity to the skeleton at the given path.
	 */
	public void changeSkeleton(Stage2 stage, Entity entity, String skeletonPath) {

		AnimationPlayer s = Assets.animations.get(entity);
		// Returns early when the path is unchanged, leaving the current skeleton and animation as
		// they are.
		if (s.skeletonPath.equals(skeletonPath)) {
			return;
		}
		s.skeletonPath = skeletonPath;

		ProfileManager profiles = ServiceLocator.get().getInstance(ProfileManager.class);
		AssetResource res = profiles.skeletonRes.lookup(skeletonPath);

		if (res == null) {
			System.err.println("can not find skeleton:" + s.skeletonPath);
			return;
		}

		AnimationStateData data = getSkeleton(skeletonPath);

		s.skeleton = new Skeleton(data.getSkeletonData());
		s.skeleton.setFlipX(s.facingLeft);
		s.clearCache();
		s.state.setData(data);
		s.queueAnimation(0, s.atlasPath, true);

		Combatant combatant = Assets.combatants.get(entity);
		if (combatant != null && combatant.hasCard()) {
			// The blend flag is true only when the combatant's card level is above 120; a level of
			// exactly 120 gives false.
			SkeletonHelper.applyBlend(s.skeleton, combatant.sourceCard.level > 120);
		}
	}

	/**
	 * Loads the skeleton at the given scale; the result is not cached.
	 */
	public AnimationStateData createSkeleton(String skeletonPath, float scale) {

		ProfileManager profiles = ServiceLocator.get().getInstance(ProfileManager.class);
		AssetResource res = profiles.skeletonRes.lookup(skeletonPath);

		// Shares the per-path loader with attachSkeleton, so its scale is overwritten here; the
		// lookup must resolve, since res is used without a check.
		SkeletonJson loader = atlasCache.get(skeletonPath);
		if (loader == null) {
			TextureAtlas a = ServiceLocator.get().getInstance(GameAssets.class).loadAtlas(res.atlasPath);
			loader = new SkeletonJson(a);
			atlasCache.put(skeletonPath, loader);
		}
		loader.setScale(scale);
		SkeletonData skeletonData = loader.readSkeletonData(Gdx.files.internal(res.skeletonPath));
		AnimationStateData data = new AnimationStateData(skeletonData);
		data.setDefaultMix(0.2f);
		return data;
	}
}
