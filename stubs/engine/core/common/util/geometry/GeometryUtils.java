// Stands in for the maker's toolkit library, which can't be had: a small working replacement.
package engine.core.common.util.geometry;

import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.math.Vector2;

/**
 * The centre, in pixels, of a map object from its loaded x, y, width and height.
 */
public class GeometryUtils {
	public static Vector2 toPosition(MapProperties properties) {
		return new Vector2(properties.get("x", Float.class) + properties.get("width", Float.class) / 2,
				properties.get("y", Float.class) + properties.get("height", Float.class) / 2);
	}
}
