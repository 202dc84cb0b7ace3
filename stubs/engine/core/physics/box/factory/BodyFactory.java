// Stands in for the maker's toolkit library, which can't be had: a small working replacement.
package engine.core.physics.box.factory;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.World;

import engine.core.physics.box.definition.BodyDefinition;
import engine.core.physics.box.definition.FixtureDefinition;

/**
 * Creates bodies and fixtures in a Box2D world; disposeShape frees the definition's shape once
 * Box2D has copied it.
 */
public class BodyFactory {
	public static Body createBody(World world, BodyDefinition body, FixtureDefinition fixture, boolean disposeShape) {
		Body created = world.createBody(body);
		createFixture(created, fixture, disposeShape);
		return created;
	}

	public static Fixture createFixture(Body body, FixtureDefinition fixture, boolean disposeShape) {
		Fixture created = body.createFixture(fixture);
		created.setUserData(fixture.getUserData());
		if (disposeShape) {
			fixture.shape.dispose();
		}
		return created;
	}
}
