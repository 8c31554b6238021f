/*
 * Keeps a weighted lottery of int item ids with integer weights. Each id owns a half-open range
 * [x, y), stored as floats in a Vector2, and the ranges lie back to back over [0, totalWeight).
 * poll draws a number in that span and returns the id whose range holds it. add appends ranges at
 * the end, while setWeight and remove resize one range and shift the later ranges, so no gaps or
 * overlaps appear.
 */
package app.util;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.IntMap;

public class IntWeightedPool {

	private int totalWeight = 0;

	private IntMap<Vector2> ranges = new IntMap<Vector2>();

	public void addAll(int[] itemIds, int[] sortedWeight) {
		for (int i = 0; i < itemIds.length; i++) {
			add(itemIds[i], sortedWeight[i]);
		}
	}

	public int getWeight(int itemId) {
		Vector2 vd = ranges.get(itemId);
		// An id that isn't present has weight 0.
		return vd == null ? 0 : (int) (vd.y - vd.x); // integer weight pool
	}

	public int getTotalWeight() {
		return totalWeight;
	}

	public int poll() {
		int randomRange = totalWeight;
		if (randomRange == 0) {
			throw new IllegalStateException("item package has no item");
		}
		// MathUtils.random(int) includes its bound, so v lies in 0..totalWeight-1; with ranges
		// [0,3) and [3,8), v = 3 picks the second id.
		int v = MathUtils.random(randomRange - 1);
		for (IntMap.Entry<Vector2> entry : ranges) {
			int itemId = entry.key;
			Vector2 vd = entry.value;
			if (v >= vd.x && v < vd.y) {
				return itemId;
			}
		}
		dump();
		throw new IllegalStateException("poll a null itemId randomRange="
				+ totalWeight + " v=" + v);
	}

	public int size() {
		return ranges.size;
	}

	public void remove(int itemId) {
		if (ranges.containsKey(itemId))
			setWeight(itemId, 0);
	}

	/** Adds every item of the other pool with its weight; the items already here stay. */
	public void addFrom(IntWeightedPool other) {
		for (IntMap.Entry<Vector2> entry : other.ranges) {
			add(entry.key, other.getWeight(entry.key));
		}
	}

	public void add(int itemId, int weight) {
		if (weight <= 0) {
			throw new IllegalStateException("probability must be great than 0.");
		}
		// An id already present is merged. add(1, 2) on 1:[0,3) and 2:[3,8) removes id 1, shifts
		// id 2 to [0,5), then re-adds id 1 as [5,10) with weight 5.
		weight += getWeight(itemId);
		remove(itemId);
		int v = totalWeight;
		int end = totalWeight = totalWeight + weight;
		ranges.put(itemId, new Vector2(v, end));
	}

	public void setWeight(int itemId, int weight) {
		if (weight < 0)
			throw new IllegalStateException("probability must be great than 0.");
		Vector2 old = ranges.get(itemId);
		if (old == null)
			return;
		float offset = old.x, oldWeight = old.y - offset;
		// oldWeight becomes the amount the range shrinks by; a negative value grows it and pushes
		// later ranges to the right.
		oldWeight -= weight;
		if (weight == 0)
			ranges.remove(itemId);
		if (oldWeight == 0)
			return;
		totalWeight = (int) (totalWeight - oldWeight);
		// The changed range keeps its start, and every range starting after it moves by the same
		// amount.
		for (Vector2 vd : ranges.values()) {
			if (vd.x < offset)
				continue;
			else if (vd.x == offset)
				vd.y = vd.x + weight;
			else {
				vd.x -= oldWeight;
				vd.y -= oldWeight;
			}
		}
	}

	public boolean contains(int itemId) {
		return ranges.containsKey(itemId);
	}

	public void set(IntWeightedPool pool) {
		ranges.clear();
		this.totalWeight = pool.totalWeight;
		// Copies each range into a new Vector2, so later changes to either pool leave the other's
		// ranges unchanged.
		for (IntMap.Entry<Vector2> e : pool.ranges.entries())
			ranges.put(e.key, new Vector2(e.value));
	}

	public void clear() {
		this.totalWeight = 0;
		ranges.clear();
	}

	public void dump() {
		for (IntMap.Entry<Vector2> entry : ranges) {
			int key = entry.key;
			Vector2 vd = entry.value;
			System.out.println("T=" + key + " range=" + vd);
		}
	}
}
