// Stands in for the maker's toolkit library, which can't be had: a small working replacement.
package engine.core.common.util.geometry;

/**
 * Where a circle of the given radius sits from the centre of a length so that it touches its end.
 */
public class Measurements {
	public static float offset(float radius, float length) {
		return length / 2 - radius;
	}
}
