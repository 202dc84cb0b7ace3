/*
 * Static pickup that, when a character hits it, records the character's animation and the crate's
 * position in the stats, counts a bomb and adds 500 ammo. Its box is 4 pixels wider and taller
 * than the region, so 16 by 16 becomes 20 by 20, and the fixture's user data is the crate itself.
 * After removal it keeps drawing the owner's empty-crate region at the body position instead of
 * vanishing.
 */
package com.solranex.Pikachu.hazard;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;

import com.solranex.Pikachu.game.level.state.CharacterState;

import engine.core.common.graphics.render.Renderer;
import engine.toolkit.common.util.geometry.VectorFactory;
import engine.core.common.util.convert.PositionConverter;
import engine.core.physics.box.definition.BodyDefinition;
import engine.core.physics.box.definition.FixtureDefinition;
import engine.core.physics.box.factory.BodyFactory;
import engine.core.physics.box.factory.ShapeFactory;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.solranex.Pikachu.core.GameContext;

public class AmmoCrate extends HazardBase {
	
	private GameContext owner;
	
	public AmmoCrate(GameContext owner, World world, Vector2 position, float pixelsPerMetre) {
		super(pixelsPerMetre);
		// The owner is set before the body because getRegion, which sizes the box, reads the
		// owner's ammoCrateRegion.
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
		whom.getStats().setAnimation(whom.getAnimation());
		whom.getStats().setPosition(getBody().getPosition());
		whom.getStats().collectBomb();
		whom.getStats().addAmmo(500);
	}
	
	@Override
	public void draw(Renderer renderer,
			Batch batch) {
		if (!isRemoved()) {
			super.draw(renderer, batch);
		} else {
			// The body is deactivated but still present, so its position stays readable for this
			// fallback draw; prepareDraw resets rotation first.
			prepareDraw(renderer);
			renderer.draw(getOwner().ammoCrateEmptyRegion, batch, getBody().getPosition(), getPixelsPerMetre());
		}
	}
	
	@Override
	public TextureRegion getRegion() {
		return getOwner().ammoCrateRegion;
	}
}
