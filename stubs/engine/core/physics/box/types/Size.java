// Stands in for the maker's toolkit library, which can't be had: a small working replacement.
package engine.core.physics.box.types;

import com.badlogic.gdx.maps.MapObject;

/**
 * The two sizes a map object may have; null when the property is missing.
 */
public enum Size {
	Small, Large;

	public static Size fromProperty(MapObject object, String key) {
		String value = object.getProperties().get(key, String.class);
		return value == null ? null : valueOf(value);
	}
}
