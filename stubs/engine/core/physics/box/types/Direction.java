// Stands in for the maker's toolkit library, which can't be had: a small working replacement.
package engine.core.physics.box.types;

import com.badlogic.gdx.maps.MapObject;

/**
 * The four directions a map object may face, with their angle; a missing property faces Up.
 */
public enum Direction {
	Right(0), Up(90), Left(180), Down(270);

	private final float angle;

	Direction(float angle) {
		this.angle = angle;
	}

	public float getAngle() {
		return angle;
	}

	/** Degrees turned going from one direction to another, counter-clockwise. */
	public static float between(Direction from, Direction to) {
		return to.getAngle() - from.getAngle();
	}

	public static Direction fromProperty(MapObject object, String key) {
		return valueOf(object.getProperties().get(key, "Up", String.class));
	}
}
