package com.solranex.Pikachu.filter;

import com.badlogic.gdx.physics.box2d.Fixture;

import engine.toolkit.physics.box2d.definition.FixtureUserData;

public class CollisionFilter {
	// Decides from the fixture's category bits and the type tag of its user data.
	public static boolean isBlocking(Fixture fixture) {
		boolean block = false;
		int categoryBits = fixture.c().a;
		// Only values 2 and 4 can block; any other value falls through and the result is false.
		switch (categoryBits) {
			case 2:
				if (FixtureUserData.hasType(fixture.e(), 6) 
						|| FixtureUserData.hasType(fixture.e(), 7)
						|| FixtureUserData.hasType(fixture.e(), 8)) {
					block = true;
				}
				break;
			
			case 4:
				// Under 4 the rule inverts: every fixture blocks unless its user data is tagged
				// 12.
				if (!FixtureUserData.hasType(fixture.e(), 12)) {
					block = true;
				}
				break;
		}
		return block;
	}

}
