/*
 * Orders label entities by the hashCode of each TextLabel's cache object. Labels whose caches have
 * equal hash codes compare as equal, so they end up next to each other when sorted.
 */
package app.render;

import app.entity.TextLabel;

import app.ecs.Entity;

import com.privodex.game.core.Mappers;

import java.util.Comparator;

/**
 * Label render order comparator.
 */

class HashOrderComparator implements Comparator<Entity> {

	final LabelRenderSystem owner;

	HashOrderComparator(LabelRenderSystem i_system) {
		owner = i_system;
	}

	/**
	 * Compares with greater-than and less-than tests rather than subtraction, so hashes of
	 * opposite sign cannot overflow. For example, hashes 5 and -3 give 1.
	 */
	@Override
	public int compare(Entity entity1, Entity entity2) {
		int result = 0;
		TextLabel stat1 = Mappers.labels.get(entity1);
		TextLabel stat2 = Mappers.labels.get(entity2);
		Object cache1 = stat1.cache;
		Object cache2 = stat2.cache;
		int hash1 = cache1.hashCode();
		int hash2 = cache2.hashCode();
		if (hash1 > hash2) {
			result = 1;
		} else if (hash1 < hash2) {
			result = -1;
		}
		return result;
	}
}
