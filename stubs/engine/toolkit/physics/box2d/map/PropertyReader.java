// Stands in for the maker's toolkit library, which can't be had: a small working replacement.
package engine.toolkit.physics.box2d.map;

import com.badlogic.gdx.maps.MapObject;

/**
 * Reads a map object's float property, in pixels, as metres; 0 when missing.
 */
public class PropertyReader {
	public static float readFloat(MapObject object, String key, float pixelsPerMetre) {
		return object.getProperties().get(key, 0f, Float.class) / pixelsPerMetre;
	}
}
