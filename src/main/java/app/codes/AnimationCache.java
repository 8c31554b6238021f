/*
 * Turns sprite resource entries from ProfileManager's spriteRes into libGDX visuals for entities:
 * a static atlas region for entries without an animation name, or an Animation for entries with
 * one. applyAnimation picks the path for each entity. getAnimation and createAnimation build
 * animations from the atlas and keep them in a map keyed by animation name, or by sprite name when
 * that is null, so each animation is cut once and then shared.
 */
package app.codes;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

import javax.inject.Singleton;

import app.entity.AnimationState;
import app.entity.SpriteStyle;
import app.sprites.AnimationIndex.AnimationEntry;
import com.privodex.game.core.mappers.Animations;
import com.privodex.game.core.mappers.Bodies;
import app.core.ServiceLocator;
import app.ecs.Entity;
import app.ecs.Stage2;

@Singleton
public class AnimationCache {

	/**
	 * Holds only successful builds; a failed lookup caches nothing and is retried on the next
	 * call.
	 */
	ObjectMap<String, Animation<TextureRegion>> animationCache = new ObjectMap<>();
	ProfileManager lookup;

	public AnimationCache() {
		// Resolved once here, so ProfileManager must be registered with the ServiceLocator before
		// this singleton is created.
		lookup = ServiceLocator.get().getInstance(ProfileManager.class);
	}

	public void applyAnimation(Stage2 stage, Entity ent) {
		SpriteStyle s = Bodies.get(ent);
		AnimationEntry res = lookup.spriteRes.get(s.name);
		if (res == null) {
			System.err.println("res notfound name=" + s.name);
			return;
		}
		if (res.animationName == null) {
			GameAssets assets = ServiceLocator.get().getInstance(GameAssets.class);
			TextureAtlas atlas = assets.loadAtlas(res.resource);
			TextureRegion region = atlas.findRegion(s.name);
			if (region != null) {
				s.region.setRegion(region);
			} else {
				System.err.println("s.name=" + s.name + " could not found.");
				return;
			}
		} else {
			AnimationState animation = Animations.get(ent);
			if (animation == null) {
				animation = stage.getComponent(AnimationState.class);
				ent.add(animation);
				ent.refresh();
			}
			// May set null when the atlas has no regions for the entry's sprite name.
			animation.animation = createAnimation(res);
		}

	}

	/**
	 * Returns null when the name is not in spriteRes.
	 */
	public Animation<TextureRegion> getAnimation(String res) {
		Animation<TextureRegion> animation = animationCache.get(res);
		// A hit here needs res to equal the cache key; otherwise createAnimation checks the cache
		// again under the entry's own key.
		if (animation == null) {
			AnimationEntry entry = lookup.spriteRes.get(res);
			animation = entry == null ? null : createAnimation(entry);
		}
		return animation;
	}

	public Animation<TextureRegion> createAnimation(AnimationEntry entry) {
		Animation<TextureRegion> animation = animationCache.get(entry.animationName == null ? entry.spriteName : entry.animationName);
		if (animation == null) {
			GameAssets assets = ServiceLocator.get().getInstance(GameAssets.class);
			TextureAtlas atlas = assets.loadAtlas(entry.resource);
			Array<TextureAtlas.AtlasRegion> regions = atlas.findRegions(entry.spriteName);
			if (regions == null || regions.size == 0) {
				return null;
			}
			// Several regions with the same name become frames in atlas order, using the entry's
			// play mode.
			if (regions.size > 1) {
				animation = new Animation<TextureRegion>(entry.frameDuration, regions, entry.playMode);
			} else {
				TextureRegion region = new TextureRegion(regions.first());

				// a single region holding several frames is cut into a rows x cols grid
				if (entry.rows * entry.cols > 1) {
					// Tile size uses integer division: a 256x128 region with rows 2 and cols 4
					// gives 64x64 tiles, read row by row into 8 frames, and any leftover pixels
					// are dropped.
					TextureRegion[][] tmp = region.split(region.getRegionWidth() / entry.cols,
							region.getRegionHeight() / entry.rows);
					TextureRegion frame = tmp[0][0];
					TextureRegion[] frames = new TextureRegion[entry.cols * entry.rows];
					int index = 0;
					for (int i = 0; i < entry.rows; i++) {
						for (int j = 0; j < entry.cols; j++) {
							frames[index++] = tmp[i][j];
						}
					}
					animation = new Animation<TextureRegion>(entry.frameDuration, frames);
					animation.setPlayMode(entry.playMode);
				} else {
					animation = new Animation<TextureRegion>(entry.frameDuration, region);
					animation.setPlayMode(entry.playMode);
				}
			}
			animationCache.put(entry.animationName == null ? entry.spriteName : entry.animationName, animation);
		}
		return animation;
	}
}
