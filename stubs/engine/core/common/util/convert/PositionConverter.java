// Stands in for the maker's toolkit library, which can't be had: a small working replacement.
package engine.core.common.util.convert;

import com.badlogic.gdx.math.Vector2;

/**
 * Turns a position in pixels into a new one in metres.
 */
public class PositionConverter {
	public static Vector2 toWorld(Vector2 pixels, float pixelsPerMetre) {
		return new Vector2(pixels).scl(1 / pixelsPerMetre);
	}
}
