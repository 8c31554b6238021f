/*
 * Wraps an AnimationState together with its draw settings (layer, scale, shader, blending,
 * visibility) and caches Animation objects by name. playAnimation, startTrack and findAnimation
 * all check the cache first, then search the state's skeleton data and store each hit, so a name
 * is searched only until it is found once. playAnimation replaces a track's entry through
 * setAnimation, while startTrack queues through addAnimation. reset restores the draw defaults,
 * detaches and clears the old state, swaps in a fresh AnimationState and empties the cache that
 * belonged to it.
 */
package battle.component;

import app.ecs.Component;
import app.ecs.Entity;
import com.esotericsoftware.spine.Animation;
import app.skeleton.anim.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * Component holding an animation state, its draw layer and a cache of animations looked up by name.
 */
public class AnimationPlayer implements Component {

	/**
	 * Only successful lookups are stored, so an unknown name is searched again on every call;
	 * cleared by reset and clearCache.
	 */
	private ObjectMap<String, Animation> animationCache;

	public Layer layer;
	public float scale;
	public float timeScale;
	public float trackTime;
	public boolean facingLeft;
	public boolean dirty;
	public ShaderProgram shader;
	public boolean blendEnabled;
	public boolean premultiplied;
	public boolean visible;
	public Skeleton skeleton;
	public String atlasPath;
	public String skeletonPath;
	public AnimationState state;

	public AnimationPlayer() {
		this.animationCache = new ObjectMap<>();
		this.state = new AnimationState();
		// Layer and scale start at the same values reset restores.
		this.layer = Layer.DEFAULT;
		this.scale = 1.0f;
	}

	/**
	 * Calls playAnimation at speed 1, so it goes through setAnimation and replaces the track's
	 * current entry instead of appending to it.
	 */
	public boolean queueAnimation(int track, String name, boolean loop) {
		return playAnimation(track, name, loop, 1f);
	}

	/**
	 * Returns false when the state has no skeleton data or the name is unknown. A non-looping
	 * animation ends after it has played once.
	 */
	public boolean playAnimation(int track, String name, boolean loop, float speed) {
		Animation animation = this.animationCache.get(name);
		if (animation == null) {
			AnimationStateData stateData = this.state.getData();
			// Returning before the search is what lets a state without skeleton data report false
			// instead of failing on getSkeletonData.
			if (stateData == null) {
				return false;
			}
			animation = stateData.getSkeletonData().findAnimation(name);
			if (animation != null) {
				this.animationCache.put(name, animation);
			}
		}
		if (animation != null) {
			AnimationState.TrackEntry trackEntry = this.state.setAnimation(track, animation, loop);
			trackEntry.setTimeScale(speed);
			if (!loop) {
				// For example, an animation lasting 1.2 seconds gets a track end of 1.2, so the
				// entry stops after one pass.
				trackEntry.setTrackEnd(trackEntry.getAnimation().getDuration());
			}
			return true;
		}
		return false;
	}

	@Override
	public void reset() {
		this.layer = Layer.DEFAULT;
		this.scale = 1.0f;
		this.facingLeft = false;
		this.dirty = false;
		this.skeleton = null;
		this.shader = null;
		this.blendEnabled = false;
		this.premultiplied = false;
		this.visible = false;
		// The old state is detached from its entity and its tracks cleared before being dropped,
		// so it keeps no entity reference or running entries.
		this.state.setOwner((Entity) null);
		this.state.clearTracks();
		this.state = new AnimationState();
		// Cached animations came from the previous state's skeleton data, so they are dropped
		// together with that state.
		this.animationCache.clear();
	}

	public AnimationState.TrackEntry startTrack(int track, String animationName, boolean loop, float speed) {
		Animation animation = this.animationCache.get(animationName);
		if (animation == null) {
			AnimationStateData data = this.state.getData();
			// Unlike playAnimation, there is no null check on the state data, so the state must
			// already have skeleton data.
			animation = data.getSkeletonData().findAnimation(animationName);
			if (animation != null) {
				this.animationCache.put(animationName, animation);
			}
		}
		// Returns null for an unknown name instead of queueing anything.
		return animation != null ? this.state.addAnimation(track, animation, loop, speed) : null;
	}

	public void clearTrack(int track) {
		this.state.clearTrack(track);
	}

	public Animation findAnimation(String name) {
		Animation animation = this.animationCache.get(name);
		if (animation != null) {
			return animation;
		}
		// Requires the state to have skeleton data; a miss returns null and is not cached.
		Animation findAnimation = this.state.getData().getSkeletonData().findAnimation(name);
		if (findAnimation != null) {
			this.animationCache.put(name, findAnimation);
		}
		return findAnimation;
	}

	public AnimationState.TrackEntry getTrack(int track) {
		return this.state.getCurrent(track);
	}

	public void clearCache() {
		this.animationCache.clear();
	}

	public enum Layer {
		BACKGROUND, DEFAULT, FIGHTLINE_TOP_DEFENDER, FIGHTLINE_TOP_MONSTER, FIGHTLINE_MIDDLE_DEFENDER, FIGHTLINE_MIDDLE_MONSTER, ACTORS_HERO, FIGHTLINE_BOTTOM_DEFENDER, FIGHTLINE_BOTTOM_MONSTER, BOSS, DECORATOR, PARTICLES;

		/**
		 * The ordinal is the index, so the order of the constants above is the layer order and
		 * reordering them changes every index after the change.
		 */
		public int getIndex() {
			return ordinal();
		}
	}
}
