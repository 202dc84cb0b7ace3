/*
 * Spawns a dynamic thorn body from a map object named ThornMobile, reading direction, position
 * offset and velocity from its properties, and sets that velocity once the body exists. Each
 * update calls bounceBack, which flips the velocity only after outside code raises the moving flag
 * through setMoving(true), because within this class the flag is only ever written false.
 * Rendering goes through the inherited draw, with rotation reset to zero first.
 */
package com.solranex.Pikachu.actor;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;

import engine.core.common.graphics.render.Renderer;
import engine.core.common.util.geometry.GeometryUtils;
import engine.core.common.util.convert.PositionConverter;
import engine.core.physics.box.definition.BodyDefinition;
import engine.core.physics.box.definition.FixtureDefinition;
import toolkit.core.physics.box.data.UserData;
import engine.core.physics.box.factory.BodyFactory;
import engine.core.physics.box.factory.ShapeFactory;
import engine.core.physics.box.types.Direction;
import engine.toolkit.physics.box2d.map.PropertyReader;
import engine.toolkit.physics.box2d.motion.VelocityHelper;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.solranex.Pikachu.core.GameContext;

public class ThornMobile extends BodyActor {
	private final static Vector2 OFFSET = new Vector2(-1.0f, -1.0f);
	private Direction direction;
	private float offsetX;
	private float offsetY;
	private float velocityX;
	private float velocityY;
	private boolean moving;
	private GameContext owner;
	
	public ThornMobile(GameContext owner, World world, MapObject mapObject,
			float pixelsPerMetre) {
		super(pixelsPerMetre);
		setOwner(owner);
		// The name must equal "ThornMobile" exactly, or construction fails with a
		// RuntimeException; a null name fails earlier with a NullPointerException from equals.
		if (!mapObject.getName().equals("ThornMobile")) {
			throw new RuntimeException("Object Not named as ThornMobile");
		} else {
			// All properties are read before the body is created, because the spawn position adds
			// OffsetX and OffsetY and the initial velocity comes from these fields.
			setDirection(Direction.fromProperty(mapObject, "Direction"));
			setOffsetX(PropertyReader.readFloat(mapObject, "OffsetX", getPixelsPerMetre()));
			setOffsetY(PropertyReader.readFloat(mapObject, "OffsetY", getPixelsPerMetre()));
			// The raw VelocityX and VelocityY values are each passed with the direction to the
			// helper, which yields the horizontal or vertical component stored here.
			setVelocityX(VelocityHelper.horizontalComponent(PropertyReader.readFloat(mapObject, "VelocityX", getPixelsPerMetre())
					, getDirection()));
			setVelocityY(VelocityHelper.verticalComponent(PropertyReader.readFloat(mapObject, "VelocityY", getPixelsPerMetre())
					, getDirection()));
			setMoving(false);
			// The spawn point is the map position converted to world units plus the offsets. The
			// box is one pixel smaller than the region in each dimension, so a 16 by 16 region
			// gives 15 by 15.
			setBody(BodyFactory.createBody(world,
					new BodyDefinition(BodyDef.BodyType.DynamicBody,
							PositionConverter.toWorld(GeometryUtils.toPosition(mapObject.getProperties()),
									getPixelsPerMetre()).add(getOffsetX(), getOffsetY()),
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
							0.0f),
					new FixtureDefinition(ShapeFactory.createBox(getRegion().getRegionWidth() + OFFSET.x,
							getRegion().getRegionHeight() + OFFSET.y,
							getPixelsPerMetre(), Vector2.Zero),
							0.2f,
							0.0f,
							0.0f, 
							true,
							(short) 8,
							(short) 9,
							(short) 0,
							new UserData(this, 14)),
							true));
			
			VelocityHelper.setVelocity(getBody(),
					getVelocityX(),
					getVelocityY());
	
		}
	}
	
	public void setOwner(
			GameContext owner) {
		this.owner = owner;
	}
	
	@Override
	public void prepareDraw(Renderer renderer) {
		renderer.setRotation(0.0f);
	}
	
	public void setDirection(Direction direction) {
		this.direction = direction;
	}
	
	public void setMoving(boolean moving) {
		this.moving = moving;
	}
	
	@Override
	public void update(float delta) {
		bounceBack();
	}
	
	@Override
	public TextureRegion getRegion() {
		return getOwner().thornMobileRegion;
	}
	
	public void setOffsetX(float offsetX) {
		this.offsetX = offsetX;
	}

	public void setOffsetY(float offsetY) {
		this.offsetY = offsetY;
	}
	
	public GameContext getOwner() {
		return owner;
	}
	
	public void setVelocityX(float velocityX) {
		this.velocityX = velocityX;
	}
	
	public Direction getDirection() {
		return direction;
	}
	
	public float getOffsetX() {
		return offsetX;
	}
	
	public void setVelocityY(float velocityY) {
		this.velocityY = velocityY;
	}

	public float getOffsetY() {
		return offsetY;
	}
	
	public float getVelocityX() {
		return velocityX;
	}
	
	public float getVelocityY() {
		return velocityY;
	}
	
	public boolean isMoving() {
		return moving;
	}
	
	// Reverses the velocity once when the moving flag has been raised.
	public void bounceBack() {
		// For example, a velocity of (2, 0) becomes (-2, 0) and is pushed to the body; clearing
		// the flag first keeps the next update from flipping it back.
		if (isMoving()) {
			setMoving(false);
			setVelocityX(-getVelocityX());
			setVelocityY(-getVelocityY());
			VelocityHelper.setVelocity(getBody(),
					getVelocityX(),
					getVelocityY());
		}
	}
}
