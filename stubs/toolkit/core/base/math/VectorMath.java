// Stands in for the maker's toolkit library: moves a camera position towards a point.
package toolkit.core.base.math;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

public final class VectorMath {

	private VectorMath() {
	}

	public static void snap(Vector3 position, Vector2 target) {
		position.set(target.x, target.y, position.z);
	}

	/** Moves the position the given share of the way to the target. */
	public static void lerp(Vector3 position, Vector2 target, float alpha) {
		position.x += (target.x - position.x) * alpha;
		position.y += (target.y - position.y) * alpha;
	}
}
