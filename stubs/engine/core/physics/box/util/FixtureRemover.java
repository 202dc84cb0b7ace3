// Stands in for the maker's toolkit library, which can't be had: a small working replacement.
package engine.core.physics.box.util;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;

/**
 * Removes a fixture from its body; not to be called while the world steps.
 */
public class FixtureRemover {
	public static void remove(Body body, Fixture fixture) {
		body.destroyFixture(fixture);
	}
}
