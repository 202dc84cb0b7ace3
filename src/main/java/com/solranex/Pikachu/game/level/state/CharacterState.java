/*
 * Drives the ball in a level. It builds a Box2D body with four sensor fixtures, takes movement
 * calls from input, and receives contact counts and flags from the contact listener while the
 * world steps. update, called after each step, advances the timers and spends the flags on
 * velocity changes, lives and the portal exit. It then sets the body's velocity and gravity scale
 * and picks the animation. render draws the ball region at the body, turned by a rotation worked
 * out from the distance rolled, because the body itself never turns.
 */
package com.solranex.Pikachu.game.level.state;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.World;
import com.solranex.Pikachu.core.GameContext;
import com.solranex.Pikachu.state.PlayerStats;
import com.solranex.Pikachu.state.StateListener;

import engine.core.common.graphics.render.Renderer;
import engine.core.common.util.convert.PositionConverter;
import engine.core.common.util.geometry.GeometryUtils;
import engine.core.physics.box.definition.BodyDefinition;
import engine.core.physics.box.definition.FixtureDefinition;
import engine.core.physics.box.factory.BodyFactory;
import engine.core.physics.box.factory.ShapeFactory;
import engine.toolkit.physics.box2d.map.AnimationState;
import toolkit.core.physics.box.data.UserData;

/**
 * The ball and its level state. Contacts only count and raise flags while the world steps; update
 * acts on them after the step. Speeds are in metres a second.
 */
public class CharacterState {
	/**
	 * Rolling speed and the kicks in metres a second. With a power-up on, rolling is 2.5 × 1.5 =
	 * 3.75 and a jump is 5 × 1.5 = 7.5.
	 */
	private static final float SPEED = 2.5f;
	private static final float JUMP = 5.0f;
	private static final float SPRING = 8.0f;
	private static final float LAUNCH = 6.0f;
	private static final float RAMP = 6.0f;
	/** The speed and jump power-ups multiply by this. */
	private static final float BOOST = 1.5f;
	/**
	 * Timer lengths in milliseconds: a power-up lasts 10 s and an interaction half a second.
	 */
	private static final int POWER_UP = 10000;
	private static final int INTERACTION = 500;
	
	private GameContext owner;
	private Body body;
	private float pixelsPerMetre;
	private StateListener listener;
	private PlayerStats stats;
	private AnimationState animation;
	private final Input input = new Input();
	/**
	 * Degrees the ball region is drawn turned by; the value builds up while the ball rolls.
	 */
	private float rotation;
	/** 1 when last moved right, -1 left. */
	private float facing = 1;
	
	/* contacts being touched, by sensor and kind */
	private int blocksTop;
	/**
	 * These are counts, not flags, because a sensor can touch several fixtures at once and must
	 * stay in contact until the last of them is released.
	 */
	private int blocksBottom;
	private int hazards;
	private int pickupsA;
	private int pickupsB;
	
	/**
	 * Raised during the step and cleared by update once it has acted on them. hit is cleared even
	 * during immunity, so a hit then costs nothing.
	 */
	private boolean hit;
	private boolean bumped;
	private boolean springJumping;
	private boolean ramping;
	private boolean launching;
	private boolean leverPulled;
	/**
	 * exited is never cleared here, so onExit fires at most once.
	 */
	private boolean inPortal;
	private boolean exited;
	
	/**
	 * Only passing a ring (a crawler's middle) starts immunity, so each start counts a ring.
	 */
	private final StateTimer immunity = new StateTimer(0) {
		@Override
		public void start() {
			// The ring is counted and onEnter called on every start, even when the timer was
			// already running and super.start left it alone. With a duration of 0, the first
			// update after a start ends the immunity unless setDuration has given it more time.
			super.start();
			getStats().collectCoin();
			getListener().onEnter();
		}
	};
	private final StateTimer interactionTimer = new StateTimer(INTERACTION);
	private final StateTimer speedTimer = new StateTimer(POWER_UP);
	private final StateTimer gravityTimer = new StateTimer(POWER_UP);
	private final StateTimer jumpTimer = new StateTimer(POWER_UP);
	
	/**
	 * A dynamic circle the size of the ball region, which keeps its rotation so that the sensors
	 * stay put: 2 over the top and sides, 3 under the bottom, 4 a small ring sensor in the middle
	 * and 5 the pickup sensor round the ball. 2 and 3 see terrain (2) and interactions (4), 4 only
	 * interactions, 5 terrain, rocks and thorns (8) and hazards (16), so one contact reports each
	 * hit or pickup. The solid circle's category (32) is none the contact listener reads.
	 */
	public CharacterState(GameContext owner, World world, MapObject object, float pixelsPerMetre, StateListener listener) {
		this.owner = owner;
		this.pixelsPerMetre = pixelsPerMetre;
		this.listener = listener;
		// Half the region's width in pixels, which is the ball's radius; every shape below is
		// sized from it along with pixelsPerMetre.
		float size = owner.ballRegion.getRegionWidth() / 2f;
		Vector2 position = PositionConverter.toWorld(GeometryUtils.toPosition(object.getProperties()), pixelsPerMetre);
		body = BodyFactory.createBody(world,
				new BodyDefinition(BodyType.DynamicBody, position, 0.0f, BodyDefinition.DEFAULT_LINEAR_VELOCITY,
						0.0f, 0.0f, 0.0f, true, true, true, false, true, 1.0f),
				new FixtureDefinition(ShapeFactory.createCircle(size, pixelsPerMetre, Vector2.Zero), 0.2f, 1.0f, 0.3f, false,
						(short) 32, (short) -1, (short) 0, FixtureDefinition.DEFAULT_USER_DATA),
				true);
		// Centred a quarter radius plus 1 px above the ball's centre, and 4 px wider than the
		// ball, so it reaches over the top and sides.
		addSensor(ShapeFactory.createBox(size * 2 + 4, size * 1.5f + 2, pixelsPerMetre, new Vector2(0, size / 4 + 1)), 2 | 4, 2);
		// Centred on the ball's lowest point, one radius below its centre.
		addSensor(ShapeFactory.createBox(size, 4, pixelsPerMetre, new Vector2(0, -size)), 2 | 4, 3);
		addSensor(ShapeFactory.createCircle(size / 3, pixelsPerMetre, Vector2.Zero), 4, 4);
		// 2 px larger than the solid circle, so pickups and hazards touch it just before the ball
		// itself does.
		addSensor(ShapeFactory.createCircle(size + 2, pixelsPerMetre, Vector2.Zero), 2 | 8 | 16, 5);
		
		animation = AnimationState.Idle;
		// The stats get a copy of the spawn point, which is where a lost life sends the ball back
		// to.
		stats = new PlayerStats(animation, new Vector2(position));
	}
	
	private void addSensor(Shape shape, int mask, int type) {
		BodyFactory.createFixture(body, new FixtureDefinition(shape, 0.0f, 0.0f, 0.0f, true, (short) 1, (short) mask,
				(short) 0, new UserData(this, type)), true);
	}
	
	/* movement: ignored while input is off */
	
	public void moveLeft() {
		if (getInput().isEnabled()) {
			facing = -1;
			// Only the horizontal speed is replaced, so a jump or fall carries on.
			body.setLinearVelocity(-getSpeed(), body.getLinearVelocity().y);
		}
	}
	
	public void moveRight() {
		if (getInput().isEnabled()) {
			facing = 1;
			body.setLinearVelocity(getSpeed(), body.getLinearVelocity().y);
		}
	}
	
	/**
	 * Stops the rolling on the ground; in the air the ball keeps its way.
	 */
	public void stop() {
		if (getInput().isEnabled() && isGrounded()) {
			body.setLinearVelocity(0, body.getLinearVelocity().y);
		}
	}
	
	public void jump() {
		if (getInput().isEnabled() && isGrounded()) {
			// With both the jump and gravity power-ups on, the ball leaves at 5 × 1.5 × -1 = -7.5
			// m/s, upward against the turned gravity.
			body.setLinearVelocity(body.getLinearVelocity().x, JUMP * (isJumpActive() ? BOOST : 1) * getUp());
		}
	}
	
	private float getSpeed() {
		return SPEED * (isSpeedActive() ? BOOST : 1);
	}
	
	/**
	 * The gravity power-up turns gravity over; the top sensor is then the ball's ground.
	 */
	private float getUp() {
		return isGravityActive() ? -1 : 1;
	}
	
	private boolean isGrounded() {
		// With gravity turned, the ball rests against blocks above it, which the top sensor
		// counts.
		return (isGravityActive() ? blocksTop : blocksBottom) > 0;
	}
	
	/* contacts and releases, from the contact listener */
	
	public void contactBlockTop() {
		++blocksTop;
	}
	
	public void releaseBlockTop() {
		--blocksTop;
	}
	
	public void contactBlockBottom() {
		++blocksBottom;
	}
	
	public void releaseBlockBottom() {
		--blocksBottom;
	}
	
	/* spikes of both kinds hurt while touched */
	
	public void contactHazardTop() {
		++hazards;
	}
	
	public void releaseHazardTop() {
		--hazards;
	}
	
	public void contactHazardSide() {
		++hazards;
	}
	
	public void releaseHazardSide() {
		--hazards;
	}
	
	/* pickup A holds the speed power-up full while touched, pickup B the jump one */
	
	public void contactPickupA() {
		++pickupsA;
	}
	
	public void releasePickupA() {
		--pickupsA;
	}
	
	public void contactPickupB() {
		++pickupsB;
	}
	
	public void releasePickupB() {
		--pickupsB;
	}
	
	/* flags the interactions and hazards raise */
	
	public void setHit(boolean hit) {
		this.hit = hit;
	}
	
	public void setBumped(boolean bumped) {
		this.bumped = bumped;
	}
	
	public void setSpringJumping(boolean springJumping) {
		this.springJumping = springJumping;
	}
	
	public void setRamping(boolean ramping) {
		this.ramping = ramping;
	}
	
	public void setLaunching(boolean launching) {
		this.launching = launching;
	}
	
	public void setLeverPulled(boolean leverPulled) {
		this.leverPulled = leverPulled;
	}
	
	public void setInPortal(boolean inPortal) {
		this.inPortal = inPortal;
	}
	
	/**
	 * Runs the timers, then acts on what the last step raised: a hit or a touched spike costs a
	 * life unless immune and takes the ball back to the last checkpoint; a spring throws it up, a
	 * bumper back and up; a ramp drives it on the way it was last moved, and a launcher up, while
	 * the interaction timer runs; a lever turns gravity over for the gravity power-up's time; in
	 * the portal the ball is held until the interaction timer runs out, and then leaves the level.
	 */
	public void update(float delta) {
		immunity.update(delta);
		interactionTimer.update(delta);
		speedTimer.update(delta);
		gravityTimer.update(delta);
		jumpTimer.update(delta);
		
		// Changes to this vector reach the body only through setLinearVelocity below, so every
		// rule in this method edits it first.
		Vector2 velocity = body.getLinearVelocity();
		// hazards stays above 0 until the contact listener reports the release, while hit is a
		// one-step flag that is cleared below either way.
		if ((hit || hazards > 0) && !getImmunity().isAvailable()) {
			stats.loseLife();
			stats.recordHit();
			body.setTransform(stats.getPosition(), 0);
			// The ball restarts from standstill, though the flags below can still kick it during
			// this same update.
			velocity.setZero();
			animation = stats.getAnimation();
			getListener().onTick();
		}
		hit = false;
		
		// The pickup is held while touched: the timer restarts on every update, so the 10 s count
		// only begins once the pickup is released.
		if (pickupsA > 0) {
			speedTimer.restart();
		}
		if (pickupsB > 0) {
			jumpTimer.restart();
		}
		if (leverPulled) {
			leverPulled = false;
			gravityTimer.restart();
		}
		if (springJumping) {
			springJumping = false;
			velocity.y = SPRING * getUp();
		}
		if (bumped) {
			bumped = false;
			// Rolling right at 2.5 m/s into a bumper sends the ball left at 2.5 m/s and up at 5
			// m/s.
			velocity.set(-velocity.x, JUMP * getUp());
		}
		// Once the interaction timer stops, the flag stays off until it is set again, so a ramp or
		// launcher drives the ball only while that timer runs.
		ramping &= interactionTimer.isAvailable();
		launching &= interactionTimer.isAvailable();
		if (ramping) {
			velocity.x = RAMP * facing;
		}
		if (launching) {
			velocity.y = LAUNCH * getUp();
		}
		if (inPortal) {
			velocity.setZero();
			if (!exited && !interactionTimer.isAvailable()) {
				exited = true;
				getListener().onExit();
			}
		}
		body.setLinearVelocity(velocity);
		// A gravity scale of -1 turns gravity over while the gravity power-up runs.
		body.setGravityScale(getUp());
		
		// Chosen from the final velocity of this update, after every kick.
		animation = !isGrounded() ? AnimationState.Jumping
				: velocity.x != 0 ? AnimationState.Rolling : AnimationState.Idle;
		// The body keeps its rotation; the region rolls by the way gone over the ball's radius.
		rotation -= velocity.x * delta / (owner.ballRegion.getRegionWidth() / 2f / pixelsPerMetre) * MathUtils.radDeg;
	}
	
	public void render(Renderer renderer, Batch batch) {
		renderer.setRotation(rotation);
		renderer.draw(owner.ballRegion, batch, body.getPosition(), pixelsPerMetre);
	}
	
	/**
	 * Over when the ball has left through the portal or has no lives left; a revive that gives
	 * lives back lets the level go on.
	 */
	public boolean isFinished() {
		return exited || stats.getLives() <= 0;
	}
	
	public void setLives(int lives) {
		stats.setLives(lives);
	}
	
	public boolean isSpeedActive() {
		return speedTimer.isAvailable();
	}
	
	public boolean isGravityActive() {
		return gravityTimer.isAvailable();
	}
	
	public boolean isJumpActive() {
		return jumpTimer.isAvailable();
	}
	
	public StateTimer getSpeedTimer() {
		return speedTimer;
	}
	
	public StateTimer getGravityTimer() {
		return gravityTimer;
	}
	
	public StateTimer getJumpTimer() {
		return jumpTimer;
	}
	
	/**
	 * The jump power-up is the bounce power that ramps, launchers and levers use up.
	 */
	public StateTimer getBouncePower() {
		return jumpTimer;
	}
	
	public StateTimer getImmunity() {
		return immunity;
	}
	
	public StateTimer getInteractionTimer() {
		return interactionTimer;
	}
	
	public Input getInput() {
		return input;
	}
	
	public PlayerStats getStats() {
		return stats;
	}
	
	public AnimationState getAnimation() {
		return animation;
	}
	
	public StateListener getListener() {
		return listener;
	}
	
	public Body getBody() {
		return body;
	}
	
	/**
	 * The switch that stops the ball taking input, e.g. while the HUD leaves or restarts the level.
	 */
	public static class Input {
		/**
		 * Starts enabled, so the ball answers input from the first frame.
		 */
		private boolean enabled = true;
		
		public void setEnabled(boolean enabled) {
			this.enabled = enabled;
		}
		
		public boolean isEnabled() {
			return enabled;
		}
	}
}
