// Stands in for the maker's toolkit library, which can't be had: a small working replacement.
package engine.core.physics.box.definition;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Shape;

/**
 * A Box2D fixture definition built from every setting at once, with the user data the fixture
 * gets once created.
 */
public class FixtureDefinition extends FixtureDef {
	public static final Object DEFAULT_USER_DATA = null;

	private final Object userData;

	public FixtureDefinition(Shape shape, float friction, float density, float restitution, boolean sensor,
			short category, short mask, short group, Object userData) {
		this.shape = shape;
		this.friction = friction;
		this.density = density;
		this.restitution = restitution;
		this.isSensor = sensor;
		this.filter.categoryBits = category;
		this.filter.maskBits = mask;
		this.filter.groupIndex = group;
		this.userData = userData;
	}

	public Object getUserData() {
		return userData;
	}
}
