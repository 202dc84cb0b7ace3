package com.solranex.Pikachu.hazard;

import com.badlogic.gdx.math.aq;
import com.badlogic.gdx.physics.box2d.World;

import com.solranex.Pikachu.game.level.state.CharacterState;

import engine.toolkit.common.util.geometry.VectorFactory;
import engine.toolkit.common.util.units.UnitConverter;
import engine.toolkit.physics.box2d.definition.BodyDefinition;
import engine.toolkit.physics.box2d.definition.FixtureDefinition;
import engine.toolkit.physics.box2d.factory.BodyFactory;
import engine.toolkit.physics.box2d.factory.ShapeFactory;

/**
 * Same body and fixture setup as AmmoCrate, but once removed it is no longer drawn, as draw is not
 * overridden.
 */
public class PowerUpPickup extends HazardBase {
	private com.solranex.Pikachu.core.GameContext owner;
	
	public PowerUpPickup(com.solranex.Pikachu.core.GameContext owner, World world, aq position, float radius) {
		super(radius);
		setOwner(owner);
		// owner is already set for getRegion; the box is the region plus 4 each way.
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
				new FixtureDefinition(ShapeFactory
						.createBoxOfSize(VectorFactory
								.create(getRegion().s() + 4.0f,
										getRegion().t() + 4.0f),
										getRadius(), aq.c),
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
	
	public com.solranex.Pikachu.core.GameContext getOwner() {
		return owner;
	}

	public void setOwner(com.solranex.Pikachu.core.GameContext owner) {
		this.owner = owner;
	}
	
	@Override
	public void onHit(CharacterState whom) {
		// Adds one life, one gem and 1000 ammo; the gem lowers getCoinBalance and the total score
		// by one.
		whom.getStats().gainLife();
		whom.getStats().collectGem();
		whom.getStats().addAmmo(1000);
	}
	
	@Override
	public com.badlogic.gdx.graphics.g2d.aq getRegion() {
		return getOwner().powerUpRegion;
	}
}
