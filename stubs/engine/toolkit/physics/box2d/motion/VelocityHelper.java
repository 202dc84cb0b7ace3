// Stands in for the maker's toolkit library, which can't be had: a small working replacement.
package engine.toolkit.physics.box2d.motion;

import com.badlogic.gdx.physics.box2d.Body;

import engine.core.physics.box.types.Direction;

/**
 * Moves bodies by direction.
 */
public class VelocityHelper {
	/** Turns the body's velocity as a body built facing one direction is turned to face another. */
	public static void applyDirection(Body body, Direction from, Direction to) {
		body.setLinearVelocity(body.getLinearVelocity().rotateDeg(Direction.between(from, to)));
	}

	/** The speed along x for the direction: signed for Left and Right, 0 for Up and Down. */
	public static float horizontalComponent(float speed, Direction direction) {
		return direction == Direction.Right ? speed : direction == Direction.Left ? -speed : 0;
	}

	public static float verticalComponent(float speed, Direction direction) {
		return direction == Direction.Up ? speed : direction == Direction.Down ? -speed : 0;
	}

	public static void setVelocity(Body body, float x, float y) {
		body.setLinearVelocity(x, y);
	}
}
