/*
 * Routes Box2D contact events to game objects by OR-ing the category bits of the two touching
 * fixtures and switching on the result. beginContact and endContact each store the contact's two
 * fixtures and the combined bits in fields, then read them back through the getters. Most cases
 * then pick the fixture that FixtureLookup finds by category 1 and the other fixture, and call
 * methods on their user data according to UserData type tags. The fields are overwritten on every
 * callback, so the getters only reflect the latest contact, and preSolve and postSolve do nothing.
 */
package com.solranex.Pikachu.contact;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.solranex.Pikachu.actor.ThornMobile;
import com.solranex.Pikachu.hazard.HazardBase;
import com.solranex.Pikachu.level.interaction.Crawler;
import com.solranex.Pikachu.level.interaction.InteractiveObject;
import com.solranex.Pikachu.game.level.state.CharacterState;
import com.solranex.Pikachu.filter.CollisionFilter;

import toolkit.core.physics.box.data.UserData;
import toolkit.core.physics.box.fixture.FixtureLookup;

public class FixtureContactListener implements ContactListener {

	/**
	 * Set at the start of every beginContact and endContact call and left in place afterwards, so
	 * it holds the last contact's fixture, not one from a later step.
	 */
	private Fixture fixtureA;
	private Fixture fixtureB;
	
	/**
	 * OR of both fixtures' category bits, so the order of A and B does not matter: bits 1 and 2
	 * give 3, 1 and 4 give 5, 1 and 16 give 17.
	 */
	private int flags;
	
	public Fixture getFixtureA() {
		return fixtureA;
	}

	public void setFlags( int flags ) {
		this.flags = flags;
	}

	@Override
	public void beginContact( Contact contact ) {
		setFixtureA( contact.getFixtureA() );
		setFixtureB( contact.getFixtureB() );
		
		// Because this is an OR, a value such as 3 also results from two fixtures of category 3,
		// or from 1 with 3; any combined value without a case falls through the switch and does
		// nothing.
		setFlags( getFixtureA().getFilterData().categoryBits |
				getFixtureB().getFilterData().categoryBits );
		
		// combined category bits of both fixtures
		switch( getFlags() ) {
			
			case 3: {
				// The switch only groups by combined bits, so this lookup decides which of the two
				// fixtures plays the sensor role; the user data of that fixture is cast to
				// CharacterState throughout.
				Fixture fixtureSensor =
						FixtureLookup.findByCategory( getFixtureA(), getFixtureB(), (short) 1 );
				Fixture fixtureObject =
						FixtureLookup.findOther( getFixtureA(), getFixtureB(), fixtureSensor );
				
				// The blocking check stands apart from the chain below, so a single contact can
				// trigger both a block call and a hazard or pickup call.
				if ( CollisionFilter.isBlocking( fixtureObject ) ) {
					if ( UserData.hasType( fixtureSensor.getUserData(), 2 ) ) {
						UserData.as(
								fixtureSensor.getUserData(),
								CharacterState.class ).contactBlockTop();
					} else if ( UserData.hasType(
									fixtureSensor.getUserData(),
									3 ) ) {
						UserData.as(
								fixtureSensor.getUserData(),
								CharacterState.class ).contactBlockBottom();
					}
				}
				
				// The else-if order means the object's tags 7 and 8 win: the sensor's type 5
				// pickup branch is only reached when the object has neither tag.
				if ( UserData.hasType( fixtureObject.getUserData(), 7 ) ) {
					if ( UserData.hasType( fixtureSensor.getUserData(), 2 ) ) {
						UserData.as(
								fixtureSensor.getUserData(),
								CharacterState.class ).contactHazardTop();
					} else if ( UserData.hasType(
									fixtureSensor.getUserData(),
									3 ) ) {
						UserData.as(
								fixtureSensor.getUserData(),
								CharacterState.class ).contactHazardTop();
					}
				} else if ( UserData.hasType(
								fixtureObject.getUserData(),
								8 ) ) {
					if ( UserData.hasType( fixtureSensor.getUserData(), 2 ) ) {
						UserData.as( 
								fixtureSensor.getUserData(),
								CharacterState.class ).contactHazardSide();
					} else if ( UserData.hasType(
									fixtureSensor.getUserData(),
									3 ) ) {
						UserData.as(
								fixtureSensor.getUserData(),
								CharacterState.class ).contactHazardSide();
					}
				} else if ( UserData.hasType(
								fixtureSensor.getUserData(),
								5 ) ) {
					if ( UserData.hasType( fixtureObject.getUserData(), 9 ) ) {
						UserData.as(
								fixtureSensor.getUserData(), 
								CharacterState.class ).contactPickupA();
					} else if ( UserData.hasType(
									fixtureObject.getUserData(),
									10 ) ) {
						UserData.as(
								fixtureSensor.getUserData(), 
								CharacterState.class ).contactPickupB();
					}
				}
				
				break;
			}
			case 5: {
				Fixture fixtureSensor =
						FixtureLookup.findByCategory( getFixtureA(), getFixtureB(), (short) 1 );
				Fixture fixtureObject =
						FixtureLookup.findOther( getFixtureA(), getFixtureB(), fixtureSensor );
				
				if ( CollisionFilter.isBlocking( fixtureObject ) ) {
					if ( UserData.hasType( fixtureSensor.getUserData(), 2 ) ) {
						UserData.as(
								fixtureSensor.getUserData(),
								CharacterState.class ).contactBlockTop();
					} else if ( UserData.hasType(
									fixtureSensor.getUserData(),
									3 ) ) {
						UserData.as(
								fixtureSensor.getUserData(),
								CharacterState.class ).contactBlockBottom();
					}
				}
				
				// A sensor tagged 4 reacts only to objects tagged 12 and treats them as a Crawler;
				// any other sensor triggers any user data that is an InteractiveObject, found by
				// an instanceof test instead of a type tag.
				if ( UserData.hasType( fixtureSensor.getUserData(), 4 ) ) {
					if ( UserData.hasType( fixtureObject.getUserData(), 12 ) ) {
						UserData.as(
								fixtureObject.getUserData(),
								Crawler.class ).trigger(
										UserData.as(
												fixtureSensor.getUserData(),
												CharacterState.class ) );
					}
				} else {
					if ( fixtureObject.getUserData() instanceof InteractiveObject ) {
						( (InteractiveObject) fixtureObject.getUserData() ).trigger(
								UserData.as( fixtureSensor.getUserData(), CharacterState.class ) );
					}
				}
				
				break;
			}
			// No sensor lookup here: both orders of A and B are tested, and only the fixture
			// tagged 14 that touches one tagged 15 is started moving.
			case 8: {
				Fixture fixtureA = getFixtureA();
				Fixture fixtureB = getFixtureB();
				
				// If neither order matches, for example two fixtures both tagged 14, nothing
				// happens.
				if ( UserData.hasType( fixtureA.getUserData(), 14 ) &&
						UserData.hasType( fixtureB.getUserData(), 15 ) ) {
					UserData.as( fixtureA.getUserData(), ThornMobile.class ).setMoving( true );
				} else if ( UserData.hasType( fixtureB.getUserData(), 14 ) &&
									 UserData.hasType( fixtureA.getUserData(), 15 ) ) {
					UserData.as( fixtureB.getUserData(), ThornMobile.class ).setMoving( true );
				}
				
				break;
			}
			case 9: {
				Fixture fixtureSensor =
						FixtureLookup.findByCategory( getFixtureA(), getFixtureB(), (short) 1 );
				Fixture fixtureObject =
						FixtureLookup.findOther( getFixtureA(), getFixtureB(), fixtureSensor );
				
				// Objects tagged 13 and 14 get the same response; any other tag leaves the
				// character unhit.
				if ( UserData.hasType( fixtureObject.getUserData(), 13 ) ) {
					UserData.as( fixtureSensor.getUserData(), CharacterState.class ).setHit( true );
				} else if ( UserData.hasType( fixtureObject.getUserData(), 14 ) ) {
					UserData.as( fixtureSensor.getUserData(), CharacterState.class ).setHit( true );
				}
				
				break;
			}
			// The object's user data is cast straight to HazardBase with no type-tag test, so
			// every fixture that reaches this case must carry a HazardBase.
			case 17: {
				Fixture fixtureSensor =
						FixtureLookup.findByCategory( getFixtureA(), getFixtureB(), (short) 1 );
				Fixture fixtureObject =
						FixtureLookup.findOther( getFixtureA(), getFixtureB(), fixtureSensor );
				
				( (HazardBase) fixtureObject.getUserData() ).collide(
						UserData.as(
								fixtureSensor.getUserData(),
								CharacterState.class ) );
				
				break;
			}
		}
	}

	@Override
	public void endContact( Contact contact ) {
		// Only 3 and 5 are handled here. Hit, moving and collide results from 8, 9 and 17 are not
		// undone by this listener.
		setFixtureA( contact.getFixtureA() );
		setFixtureB( contact.getFixtureB() );

		setFlags( getFixtureA().getFilterData().categoryBits |
				getFixtureB().getFilterData().categoryBits );
		
		// combined category bits of both fixtures
		switch( getFlags() ) {
			
			// Repeats the sensor and object lookup from beginContact so that each contact call
			// made there has a matching release call for the same pair.
			case 3: {
				Fixture fixtureSensor =
						FixtureLookup.findByCategory( getFixtureA(), getFixtureB(), (short) 1 );
				Fixture fixtureObject =
						FixtureLookup.findOther( getFixtureA(), getFixtureB(), fixtureSensor );
				
				// The blocking test runs again at the end of contact, so the result of
				// CollisionFilter.isBlocking should not change between the two calls, or the block
				// counts in CharacterState can drift.
				if ( CollisionFilter.isBlocking( fixtureObject ) ) {
					if ( UserData.hasType( fixtureSensor.getUserData(), 2 ) ) {
						UserData.as(
								fixtureSensor.getUserData(),
								CharacterState.class ).releaseBlockTop();
					} else if ( UserData.hasType(
									fixtureSensor.getUserData(),
									3 ) ) {
						UserData.as(
								fixtureSensor.getUserData(),
								CharacterState.class ).releaseBlockBottom();
					}
				}
				
				// Mirrors the chain in beginContact, calling a release method wherever
				// that one calls a contact method.
				if ( UserData.hasType( fixtureObject.getUserData(), 7 ) ) {
					if ( UserData.hasType( fixtureSensor.getUserData(), 2 ) ) {
						UserData.as(
								fixtureSensor.getUserData(),
								CharacterState.class ).releaseHazardTop();
					} else if ( UserData.hasType(
									fixtureSensor.getUserData(),
									3 ) ) {
						UserData.as(
								fixtureSensor.getUserData(),
								CharacterState.class ).releaseHazardTop();
					}
				} else if ( UserData.hasType(
								fixtureObject.getUserData(),
								8 ) ) {
					if ( UserData.hasType( fixtureSensor.getUserData(), 2 ) ) {
						UserData.as( 
								fixtureSensor.getUserData(),
								CharacterState.class ).releaseHazardSide();
					} else if ( UserData.hasType(
									fixtureSensor.getUserData(),
									3 ) ) {
						UserData.as(
								fixtureSensor.getUserData(),
								CharacterState.class ).releaseHazardSide();
					}
				} else if ( UserData.hasType(
								fixtureSensor.getUserData(),
								5 ) ) {
					if ( UserData.hasType( fixtureObject.getUserData(), 9 ) ) {
						UserData.as(
								fixtureSensor.getUserData(), 
								CharacterState.class ).releasePickupA();
					} else if ( UserData.hasType(
									fixtureObject.getUserData(),
									10 ) ) {
						UserData.as(
								fixtureSensor.getUserData(), 
								CharacterState.class ).releasePickupB();
					}
				}
				
				break;
			}
			// Releases the block state the same way as case 3, then resets the interactive object.
			case 5: {
				Fixture fixtureSensor =
						FixtureLookup.findByCategory( getFixtureA(), getFixtureB(), (short) 1 );
				Fixture fixtureObject =
						FixtureLookup.findOther( getFixtureA(), getFixtureB(), fixtureSensor );
				
				if ( CollisionFilter.isBlocking( fixtureObject ) ) {
					if ( UserData.hasType( fixtureSensor.getUserData(), 2 ) ) {
						UserData.as(
								fixtureSensor.getUserData(),
								CharacterState.class ).releaseBlockTop();
					} else if ( UserData.hasType(
									fixtureSensor.getUserData(),
									3 ) ) {
						UserData.as(
								fixtureSensor.getUserData(),
								CharacterState.class ).releaseBlockBottom();
					}
				}
			
				// Reset goes to any InteractiveObject whatever the sensor's tag, including the
				// tag-4 sensor path that only triggered objects tagged 12 in beginContact.
				if ( fixtureObject.getUserData() instanceof InteractiveObject ) {
					( (InteractiveObject) fixtureObject.getUserData() ).reset();
				}
				
				break;
			}
		}
	}

	/**
	 * Required by ContactListener but left empty, so contacts are never disabled or changed before
	 * the solver runs.
	 */
	@Override
	public void preSolve( Contact contact, Manifold solveInfo ) {
	}

	/**
	 * Also empty; impulses from the solver are ignored.
	 */
	@Override
	public void postSolve( Contact contact, ContactImpulse solveResult ) {
	}
	
	/**
	 * Public setters let outside code change the fields, but the next callback overwrites them
	 * anyway.
	 */
	public void setFixtureA( Fixture fixtureA ) {
		this.fixtureA = fixtureA;
	}
	
	public Fixture getFixtureB() {
		return fixtureB;
	}
	
	public void setFixtureB( Fixture fixtureB ) {
		this.fixtureB = fixtureB;
	}
	
	/**
	 * Returns the combined bits from the most recent callback, or 0 before the first one or after
	 * a setFlags(0).
	 */
	public int getFlags() {
		return flags;
	}
}
