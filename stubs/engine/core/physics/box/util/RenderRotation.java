// Stands in for the maker's toolkit library, which can't be had: a small working replacement.
package engine.core.physics.box.util;

import engine.core.common.graphics.render.Renderer;
import engine.core.physics.box.types.Direction;

/**
 * Sets the renderer's rotation for a region drawn facing one direction to face another.
 */
public class RenderRotation {
	public static void rotate(Renderer renderer, Direction from, Direction to) {
		renderer.setRotation(Direction.between(from, to));
	}
}
