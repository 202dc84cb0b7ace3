// Stands in for the maker's toolkit library, which can't be had: a small working replacement.
package engine.toolkit.common.util.geometry;

import com.badlogic.gdx.math.Vector2;

public class VectorFactory {
	public static Vector2 create(float x, float y) {
		return new Vector2(x, y);
	}
}
