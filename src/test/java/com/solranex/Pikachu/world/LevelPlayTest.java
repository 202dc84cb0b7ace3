/*
 * Loads the shipped level maps into a physics World and WorldLayers and plays them without a
 * screen, stepping Box2D by a sixtieth of a second and then updating the layers, as the play loop
 * does. Assets are loaded once for the class, blocking until the queue finishes. Each test builds
 * a fresh World and counts the enter, tick and exit callbacks of the level state's listener. The
 * helpers convert map pixels to metres at 80 per metre and flip y because the maps count from the
 * top, so put(200, 264, 0) places the ball at (2.5, 0.7) metres.
 */
package com.solranex.Pikachu.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.solranex.Pikachu.Headless;
import com.solranex.Pikachu.actor.BodyActor;
import com.solranex.Pikachu.actor.ThornMobile;
import com.solranex.Pikachu.core.GameContext;
import com.solranex.Pikachu.game.level.state.CharacterState;
import com.solranex.Pikachu.state.StateListener;
import com.solranex.Pikachu.world.physics.World;

/**
 * Plays the shipped levels through World, WorldLayers and CharacterState, stepping as PlayScreen
 * does. Positions are the maps' own, in pixels from the map's top; the maps are 320 pixels high and
 * the ball rests with its centre at 264.
 */
class LevelPlayTest {
	private static GameContext assets;
	private static SpriteBatch batch;
	private World world;
	private WorldLayers level;
	/**
	 * Listener callback counts. JUnit makes a new test instance for each test, so they start at
	 * zero every time.
	 */
	private int enters, ticks, exits;

	@BeforeAll
	static void start() {
		Headless.start();
		assets = new GameContext();
		assets.queueGame();
		// update returns true once every queued asset has loaded, so the empty loop blocks until
		// then.
		while (!assets.update()) {
		}
		batch = new SpriteBatch();
	}

	private CharacterState load(String map) {
		// 80 is the same number the helpers divide and multiply by.
		world = new World(80);
		level = new WorldLayers(assets, new StateListener() {
			public void onEnter() {
				++enters;
			}

			public void onTick() {
				++ticks;
			}

			public void onExit() {
				++exits;
			}
		});
		world.load(map, new Vector2(0, -10), false, level, batch);
		// Thirty steps, half a second, let the ball settle before the test moves it.
		step(30);
		return level.getLevelState();
	}

	@AfterEach
	void dispose() {
		world.dispose();
	}

	private void step(int steps) {
		for (int i = 0; i < steps; ++i) {
			// Box2D runs 6 velocity and 2 position iterations per step, then the layers get the
			// same delta.
			world.getPhysicsWorld().step(1 / 60f, 6, 2);
			level.update(1 / 60f);
		}
	}

	private void put(float x, float y, float velocityX) {
		Body body = level.getLevelState().getBody();
		body.setTransform(x / 80, (320 - y) / 80, 0);
		// Vertical velocity is zeroed, so the ball starts from rest vertically at the new spot.
		body.setLinearVelocity(velocityX, 0);
	}

	private float x() {
		// Converts back to map pixels so positions can be compared with put's arguments.
		return level.getLevelState().getBody().getPosition().x * 80;
	}

	private Vector2 velocity() {
		return level.getLevelState().getBody().getLinearVelocity();
	}

	private void roll(boolean right, int steps) {
		for (int i = 0; i < steps; ++i) {
			// A move call is made every step because movement is asked for frame by frame.
			if (right) {
				level.getLevelState().moveRight();
			} else {
				level.getLevelState().moveLeft();
			}
			step(1);
		}
	}

	/** Through level 2's jump pickup, whose power-up is the bounce power, once the last interaction is over. */
	private void charge() {
		// Waits out the last interaction, then drops the ball on the jump pickup at x 180 and
		// steps twice to collect it.
		step(30);
		put(180, 264, 0);
		step(2);
	}

	@Test
	void ballRollsBothWaysAndJumpsFromTheGroundOnly() {
		CharacterState ball = load("MyLevel/level1.tmx");
		float start = x();
		roll(true, 20);
		assertTrue(x() > start + 20);
		float right = x();
		roll(false, 20);
		assertTrue(x() < right - 20);
		ball.stop();
		step(1);
		assertEquals(0, velocity().x, 0.01f);

		ball.jump();
		step(10);
		float rising = velocity().y;
		// Rising faster than 2 m/s after ten steps shows that the jump took.
		assertTrue(rising > 2);
		// A second jump in the air gives no boost, so the upward speed keeps falling under
		// gravity.
		ball.jump();
		step(1);
		assertTrue(velocity().y < rising);

		step(60);
		// With input disabled, the move and jump calls leave x within half a pixel.
		ball.getInput().setEnabled(false);
		float still = x();
		roll(true, 10);
		ball.jump();
		step(1);
		assertEquals(still, x(), 0.5f);
	}

	@Test
	void passingEveryRingOpensThePortalThatEndsTheLevel() {
		CharacterState ball = load("MyLevel/level1.tmx");
		// The portal is still closed here, so the ball must neither finish nor get past x 1090.
		put(1060, 264, 0);
		roll(true, 60);
		assertFalse(ball.isFinished());
		assertTrue(x() < 1090);

		put(200, 264, 0);
		roll(true, 25);
		assertEquals(1, ball.getStats().getCollected());
		assertEquals(1, enters);
		roll(false, 25);
		assertEquals(1, ball.getStats().getCollected(), "a ring counts once");
		assertFalse(level.getPortal().isOpened());
		put(660, 264, 0);
		roll(true, 25);
		assertEquals(2, ball.getStats().getCollected());
		assertEquals(2, ball.getStats().getTotal());
		// 40 steps let the portal finish opening once both rings are passed.
		step(40);
		assertTrue(level.getPortal().isOpened());

		put(1120, 264, 0);
		step(10);
		// The portal needs more than 10 steps to end the level but finishes it within 40 more,
		// firing onExit once.
		assertFalse(ball.isFinished());
		step(30);
		assertTrue(ball.isFinished());
		assertEquals(1, exits);
	}

	@Test
	void springAndBumperThrowTheBall() {
		load("MyLevel/level1.tmx");
		// Dropped from y 150. A top upward speed above 7.5 m/s within a second shows the throw.
		put(440, 150, 0);
		float top = 0;
		for (int i = 0; i < 60; ++i) {
			step(1);
			top = Math.max(top, velocity().y);
		}
		assertTrue(top > 7.5f);

		// Disposes level 1's world by hand before loading level 2. The AfterEach then disposes
		// level 2's world.
		dispose();
		load("MyLevel/level2.tmx");
		put(570, 200, 2);
		// The ball starts at rest vertically and rolls right at 2 m/s. The loop stops at the first
		// step with upward speed, which must also point left.
		for (int i = 0; i < 40 && velocity().y <= 0; ++i) {
			step(1);
		}
		assertTrue(velocity().x < 0);
		assertTrue(velocity().y > 4.5f);
	}

	@Test
	void launcherRampAndLeverUseUpTheBouncePower() {
		CharacterState ball = load("MyLevel/level2.tmx");
		put(280, 150, 0);
		step(40);
		assertTrue(velocity().y < 1, "no bounce power, no launch");

		charge();
		assertTrue(ball.getBouncePower().isAvailable());
		put(280, 150, 0);
		step(30);
		// The launcher gives exactly 6 m/s upward and uses up the bounce power.
		assertEquals(6, velocity().y, 0.01f);
		assertFalse(ball.getBouncePower().isAvailable());

		charge();
		put(480, 150, 0.2f);
		step(30);
		// The ramp sets the horizontal speed to exactly 6 m/s.
		assertEquals(6, velocity().x, 0.01f);

		charge();
		put(760, 150, 0);
		step(40);
		// After the lever, a y above 3 metres shows the ball has risen into the upper part of the
		// map.
		assertTrue(ball.isGravityActive());
		step(30);
		assertTrue(ball.getBody().getPosition().y > 3, "gravity is turned over");
	}

	@Test
	void hitsCostLivesUnlessImmuneAndTheBallComesBackAtTheCheckpoint() {
		CharacterState ball = load("MyLevel/level1.tmx");
		put(160, 240, 0);
		step(2);
		// Something at (160, 240) is worth 500 points.
		assertEquals(500, ball.getStats().getScore());
		put(380, 200, 0);
		step(40);
		assertEquals(2, ball.getStats().getLives());
		assertEquals(1, ball.getStats().getLivesLost());
		// After losing a life, the ball comes back at the checkpoint, 2 metres or 160 pixels in.
		assertEquals(2.0f, ball.getBody().getPosition().x, 0.1f);

		// A ring passed gives half a second of immunity; spikes touched after it still hurt.
		put(200, 264, 0);
		roll(true, 15);
		put(380, 264, 0);
		step(10);
		// Within the half second of immunity (10 steps) the spikes cost nothing. 40 steps later
		// they hurt.
		assertEquals(2, ball.getStats().getLives());
		step(40);
		assertEquals(1, ball.getStats().getLives());

		put(440, 100, 0);
		step(2);
		// The pickup at (440, 100) adds a life and 1000 points, taking the score from 500 to 1500.
		assertEquals(2, ball.getStats().getLives());
		assertEquals(1500, ball.getStats().getScore());

		ball.setLives(1);
		put(380, 200, 0);
		step(40);
		assertEquals(0, ball.getStats().getLives());
		// At zero lives the level counts as finished, and setting the lives back to 3 undoes that.
		assertTrue(ball.isFinished());
		ball.setLives(3);
		assertFalse(ball.isFinished());
	}

	@Test
	void rocksThornsAndSideSpikesHurtAndThornsTurnAtTheirMarkers() {
		CharacterState ball = load("MyLevel/level3.tmx");
		ThornMobile thorn = null;
		// Keeps the last ThornMobile among the layer's body actors. Level 3 must have one, or the
		// next line fails on null.
		for (BodyActor actor : level.getBodyActors()) {
			if (actor instanceof ThornMobile) {
				thorn = (ThornMobile) actor;
			}
		}
		assertTrue(thorn.getBody().getLinearVelocity().x > 0);
		// Within 120 steps the thorn turns at a marker, and within 240 more it turns back.
		step(120);
		assertTrue(thorn.getBody().getLinearVelocity().x < 0);
		step(240);
		assertTrue(thorn.getBody().getLinearVelocity().x > 0);

		put(270, 264, 0);
		step(2);
		assertEquals(2, ball.getStats().getLives());
		// Touching the side spikes near x 270 costs a life and puts the ball back at x 80.
		assertEquals(80, x(), 1);

		Vector2 at = thorn.getBody().getPosition();
		ball.getBody().setTransform(at.x, at.y, 0);
		step(2);
		assertEquals(1, ball.getStats().getLives());

		put(690, 264, 0);
		roll(true, 8);
		assertEquals(0, ball.getStats().getLives());
		assertEquals(3, ticks);
	}

	@Test
	void powerUpsRunDown() {
		CharacterState ball = load("MyLevel/level2.tmx");
		put(380, 264, 0);
		step(2);
		assertTrue(ball.isSpeedActive());
		put(1000, 264, 0);
		step(60);
		// After 60 steps, one second, 9 seconds remain, so the speed power-up lasts 10.
		assertEquals(9, ball.getSpeedTimer().getRemaining(), 0.1f);
		ball.moveLeft();
		// -3.75 m/s is the boosted left speed, read before any step runs, so moveLeft sets the
		// velocity itself.
		assertEquals(-3.75f, velocity().x, 0.01f);
		// 545 more steps, about 9.08 seconds, run the timer past its end, and it reads exactly 0
		// rather than going negative.
		step(545);
		assertFalse(ball.isSpeedActive());
		assertEquals(0, ball.getSpeedTimer().getRemaining(), 0);
	}
}
