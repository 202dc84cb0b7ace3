/*
 * Pickup that, on hit, adds a life, counts a gem and adds 1000 ammo to the character's stats, and
 * is then hidden by the base draw once removed. Its box is 4 pixels larger than the region in each
 * dimension, and the fixture's user data is the pickup itself. Because getCoinBalance subtracts
 * gems, each pickup lowers that balance by one, while getScore, which returns ammo, rises by 1000.
 */
package com.solranex.Pikachu.hazard;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;

import com.solranex.Pikachu.game.level.state.CharacterState;

import engine.toolkit.common.util.geometry.VectorFactory;
import engine.core.common.util.convert.PositionConverter;
import engine.core.physics.box.definition.BodyDefinition;
import engine.core.physics.box.definition.FixtureDefinition;
import engine.core.physics.box.factory.BodyFactory;
import engine.core.physics.box.factory.ShapeFactory;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.solranex.Pikachu.core.GameContext;

public class PowerUpPickup extends HazardBase {
	private GameContext owner;
	
	public PowerUpPickup(GameContext owner, World world, Vector2 position, float pixelsPerMetre) {
		super(pixelsPerMetre);
		// The owner is set before the body because getRegion, which sizes the box, reads the
		// owner's powerUpRegion.
		setOwner(owner);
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
				new FixtureDefinition(ShapeFactory
						.createBoxOfSize(VectorFactory
								.create(getRegion().getRegionWidth() + 4.0f,
										getRegion().getRegionHeight() + 4.0f),
										getPixelsPerMetre(), Vector2.Zero),
										0.2f,
										0.0f,
										0.0f,
										true,
										(short) 16,
										(short) -1,
										(short) 0,
										this),
										true));
	}
	
	public GameContext getOwner() {
		return owner;
	}

	public void setOwner(GameContext owner) {
		this.owner = owner;
	}
	
	@Override
	public void onHit(CharacterState whom) {
		whom.getStats().gainLife();
		whom.getStats().collectGem();
		whom.getStats().addAmmo(1000);
	}
	
	@Override
	public TextureRegion getRegion() {
		return getOwner().powerUpRegion;
	}
}
