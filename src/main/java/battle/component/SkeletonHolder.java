/*
 * Holds one entity's Spine skeleton; reset sets the reference back to null.
 */
package battle.component;

import app.ecs.Component;

import com.esotericsoftware.spine.Skeleton;

/**
 * Component holding a Spine skeleton.
 */
public class SkeletonHolder implements Component {
	public Skeleton skeleton;

	@Override
	public void reset() {
		this.skeleton = null;
	}
}
