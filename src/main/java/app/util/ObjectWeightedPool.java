/*
 * Keeps a weighted lottery of objects with float weights. Each object owns a half-open range [x,
 * y) in a Vector2, and the ranges lie back to back from 0 up to totalWeight. poll draws a float in
 * that span and returns the key whose range contains it. add always appends a new range at the
 * current total, and entries leave only through clear.
 */
package app.util;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.ObjectMap;

public class ObjectWeightedPool<T> {

	private float totalWeight = 0;

	private ObjectMap<T, Vector2> ranges = new ObjectMap<T, Vector2>();

	public void addAll(T[] itemIds, float[] sortedWeight) {
		for (int i = 0; i < itemIds.length; i++) {
			add(itemIds[i], sortedWeight[i]);
		}
	}

	public void dump() {
		for (ObjectMap.Entry<T, Vector2> entry : ranges) {
			T key = entry.key;
			Vector2 vd = entry.value;
			System.out.println("T=" + key + " range=" + vd);
		}
	}

	public T poll() {
		if (totalWeight == 0) {
			throw new IllegalStateException("item package has no item");
		}
		// The drawn value, scaled by totalWeight, is checked against each half-open range in turn.
		float v = MathUtils.random(totalWeight);
		for (ObjectMap.Entry<T, Vector2> entry : ranges) {
			T itemId = entry.key;
			Vector2 vd = entry.value;
			if (v >= vd.x && v < vd.y) {
				return itemId;
			}
		}
		throw new IllegalStateException("poll a null itemId");
	}

	public int size() {
		return ranges.size;
	}

	public void add(T itemId, float sortedWeight) {
		if (sortedWeight <= 0) {
			throw new IllegalStateException("probability must be great than 0.");
		}
		float offset = totalWeight;
		this.totalWeight = totalWeight + sortedWeight;
		ranges.put(itemId, new Vector2(offset, totalWeight));
	}

	public void clear() {
		this.totalWeight = 0;
		ranges.clear();
	}
}
