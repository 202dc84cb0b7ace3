/*
 * Builds a rock body from a pixel position, optionally shrinking its box, and gives it a velocity
 * from its direction during construction. The owner must be set first because getRegion reads the
 * owner's fallingRockRegion to size the fixture. draw, prepareDraw and update are empty overrides,
 * so the shared passes neither render nor move a rock; its motion comes only from the physics
 * world.
 */
package com.solranex.Pikachu.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;

import engine.core.common.graphics.render.Renderer;
import engine.core.common.util.convert.PositionConverter;
import engine.core.physics.box.definition.BodyDefinition;
import engine.core.physics.box.definition.FixtureDefinition;
import toolkit.core.physics.box.data.UserData;
import engine.core.physics.box.factory.BodyFactory;
import engine.core.physics.box.factory.ShapeFactory;
import engine.core.physics.box.types.Direction;
import engine.toolkit.physics.box2d.motion.VelocityHelper;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.solranex.Pikachu.core.GameContext;

public class FallingRock extends BodyActor {
	private final static Vector2 OFFSET = new Vector2(-14.0f, -2.0f);
	private Direction direction;
	private GameContext owner;
	
	public FallingRock(GameContext owner,
			World world,
			Vector2 position,
			Direction direction,
			boolean adjust,
			float pixelsPerMetre) {
		super(pixelsPerMetre);
		setOwner(owner);
		setDirection(direction);
		// With adjust, OFFSET narrows the box by 14 pixels and shortens it by 2: a 32 by 16 region
		// gives an 18 by 14 box before scaling by pixelsPerMetre. Otherwise the box matches the
		// region.
		if (adjust) {
			// The two branches differ only in box size; the position goes through
			// PositionConverter.toWorld and the fixture carries a UserData wrapping this rock with
			// tag 13.
			setBody(BodyFactory.createBody(world,
					new BodyDefinition(BodyDefinition.DEFAULT_BODY_TYPE,
							PositionConverter.toWorld(position, getPixelsPerMetre()),
							0.0f,
							BodyDefinition.DEFAULT_LINEAR_VELOCITY,
							0.0f,
							0.0f,
							0.0f,
							true,
							true,
							false,
							false,
							true,
							1.0f),
					new FixtureDefinition(ShapeFactory.createBox(getRegion().getRegionWidth() + OFFSET.x,
							getRegion().getRegionHeight() + OFFSET.y,
							pixelsPerMetre, Vector2.Zero),
							0.2f,
							0.0f,
							0.0f,
							false,
							(short) 8,
							(short) -1,
							(short) 0,
							new UserData(this, 13)),
							true));
		} else {
			setBody(BodyFactory.createBody(world,
					new BodyDefinition(BodyDefinition.DEFAULT_BODY_TYPE,
							PositionConverter.toWorld(position, getPixelsPerMetre()),
							0.0f,
							BodyDefinition.DEFAULT_LINEAR_VELOCITY,
							0.0f,
							0.0f,
							0.0f,
							true,
							true,
							false,
							false,
							true,
							1.0f),
					new FixtureDefinition(ShapeFactory.createBox(getRegion().getRegionWidth(),
							getRegion().getRegionHeight(), pixelsPerMetre, Vector2.Zero), 0.2f,
							0.0f,
							0.0f, 
							false,
							(short) 8,
							(short) -1,
							(short) 0,
							new UserData(this, 13)),
							true));
		}
		
		// Runs after setBody so the body exists; the helper receives Direction.Up along with the
		// stored direction.
		VelocityHelper.applyDirection(getBody(),
				Direction.Up,
				getDirection());
	}
	
	public void setOwner(
			GameContext owner) {
		this.owner = owner;
	}
	
	@Override
	public void prepareDraw(Renderer renderer) {
		
	}
	
	/**
	 * Replaces the base draw entirely, so renderer.draw is never reached for a rock.
	 */
	@Override
	public void draw(Renderer renderer, Batch batch) {
		
	}
	
	public void setDirection(Direction direction) {
		this.direction = direction;
	}
	
	@Override
	public void update(float delta) {
		
	}
	
	@Override
	public TextureRegion getRegion() {
		return getOwner().fallingRockRegion;
	}
	
	public GameContext getOwner() {
		return owner;
	}
	
	public Direction getDirection() {
		return direction;
	}
}
