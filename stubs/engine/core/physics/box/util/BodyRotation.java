// Stands in for the maker's toolkit library, which can't be had: a small working replacement.
package engine.core.physics.box.util;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;

import engine.core.physics.box.types.Direction;

/**
 * Turns a body built facing one direction to face another.
 */
public class BodyRotation {
	public static void rotate(Body body, Direction from, Direction to) {
		body.setTransform(body.getPosition(), body.getAngle() + Direction.between(from, to) * MathUtils.degRad);
	}
}
