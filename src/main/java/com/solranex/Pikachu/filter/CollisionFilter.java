package com.solranex.Pikachu.filter;

import com.badlogic.gdx.physics.box2d.Fixture;

import toolkit.core.physics.box.data.UserData;

public class CollisionFilter {
	// Decides from the fixture's category bits and the type tag of its user data.
	public static boolean isBlocking(Fixture fixture) {
		boolean block = false;
		int categoryBits = fixture.getFilterData().categoryBits;
		// Only values 2 and 4 can block; any other value falls through and the result is false.
		switch (categoryBits) {
			case 2:
				if (UserData.hasType(fixture.getUserData(), 6) 
						|| UserData.hasType(fixture.getUserData(), 7)
						|| UserData.hasType(fixture.getUserData(), 8)) {
					block = true;
				}
				break;
			
			case 4:
				// Under 4 the rule inverts: every fixture blocks unless its user data is tagged
				// 12.
				if (!UserData.hasType(fixture.getUserData(), 12)) {
					block = true;
				}
				break;
		}
		return block;
	}

}
