package com.solranex.Pikachu.actor;

import com.badlogic.gdx.graphics.g2d.d_2;
import com.badlogic.gdx.math.aq;
import com.badlogic.gdx.physics.box2d.World;

import engine.toolkit.common.graphics.render.SpriteRenderer;
import engine.toolkit.common.util.units.UnitConverter;
import engine.toolkit.physics.box2d.definition.BodyDefinition;
import engine.toolkit.physics.box2d.definition.FixtureDefinition;
import engine.toolkit.physics.box2d.definition.FixtureUserData;
import engine.toolkit.physics.box2d.factory.BodyFactory;
import engine.toolkit.physics.box2d.factory.ShapeFactory;
import engine.toolkit.physics.box2d.map.Direction;
import engine.toolkit.physics.box2d.motion.VelocityHelper;

/**
 * The body is built and set moving in the constructor; update and drawing are empty, so the rock
 * is never rendered.
 */
public class FallingRock extends BodyActor {
	/**
	 * Applied only when adjust is true, e.g. a 64x32 region gives a 50x30 box.
	 */
	private final static aq OFFSET = new aq(-14.0f, -2.0f);
	private Direction direction;
	private com.solranex.Pikachu.core.GameContext owner;
	
	public FallingRock(com.solranex.Pikachu.core.GameContext owner,
			World world,
			aq position,
			Direction direction,
			boolean adjust,
			float radius) {
		super(radius);
		// Must precede body creation, since getRegion reads the region from the owner.
		setOwner(owner);
		setDirection(direction);
		// Both branches match except for box size; the body settings and user-data tag 13 are the
		// same.
		if (adjust) {
			setBody(BodyFactory.createBody(world,
					new BodyDefinition(BodyDefinition.DEFAULT_TYPE,
							UnitConverter.toWorld(position, getRadius()),
							0.0f,
							BodyDefinition.DEFAULT_VELOCITY,
							0.0f,
							0.0f,
							0.0f,
							true,
							true,
							false,
							false,
							true,
							1.0f),
					new FixtureDefinition(ShapeFactory.createBox(getRegion().s() + OFFSET.d,
							getRegion().t() + OFFSET.e,
							radius, aq.c),
							0.2f,
							0.0f,
							0.0f,
							false,
							(short) 8,
							(short) -1,
							(short) 0,
							new FixtureUserData(this, 13)),
							true));
		} else {
			setBody(BodyFactory.createBody(world,
					new BodyDefinition(BodyDefinition.DEFAULT_TYPE,
							UnitConverter.toWorld(position, getRadius()),
							0.0f,
							BodyDefinition.DEFAULT_VELOCITY,
							0.0f,
							0.0f,
							0.0f,
							true,
							true,
							false,
							false,
							true,
							1.0f),
					new FixtureDefinition(ShapeFactory.createBox(getRegion().s(),
							getRegion().t(), radius, aq.c), 0.2f,
							0.0f,
							0.0f, 
							false,
							(short) 8,
							(short) -1,
							(short) 0,
							new FixtureUserData(this, 13)),
							true));
		}
		
		// Reads the stored direction, so setDirection must have run before this.
		VelocityHelper.applyDirection(getBody(),
				Direction.Up,
				getDirection());
	}
	
	public void setOwner(
			com.solranex.Pikachu.core.GameContext owner) {
		this.owner = owner;
	}
	
	@Override
	public void prepareDraw(SpriteRenderer spriteBatch) {
		
	}
	
	/**
	 * Does not call super, so nothing is drawn for this actor.
	 */
	@Override
	public void draw(SpriteRenderer spriteBatch, d_2 camera) {
		
	}
	
	public void setDirection(Direction direction) {
		this.direction = direction;
	}
	
	@Override
	public void update(float delta) {
		
	}
	
	@Override
	public com.badlogic.gdx.graphics.g2d.aq getRegion() {
		return getOwner().fallingRockRegion;
	}
	
	public com.solranex.Pikachu.core.GameContext getOwner() {
		return owner;
	}
	
	public Direction getDirection() {
		return direction;
	}
}
