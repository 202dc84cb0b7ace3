package com.solranex.Pikachu.world;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.solranex.Pikachu.core.GameContext;
import com.solranex.Pikachu.actor.BodyActor;
import com.solranex.Pikachu.actor.FallingRock;
import com.solranex.Pikachu.actor.ThornMobile;
import com.solranex.Pikachu.hazard.AmmoCrate;
import com.solranex.Pikachu.hazard.HazardBase;
import com.solranex.Pikachu.hazard.PowerUpPickup;
import com.solranex.Pikachu.level.interaction.Bumper;
import com.solranex.Pikachu.level.interaction.Crawler;
import com.solranex.Pikachu.level.interaction.InteractiveObject;
import com.solranex.Pikachu.level.interaction.Lever;
import com.solranex.Pikachu.level.interaction.Launcher;
import com.solranex.Pikachu.level.interaction.Portal;
import com.solranex.Pikachu.level.interaction.Ramp;
import com.solranex.Pikachu.level.interaction.Spring;
import com.solranex.Pikachu.game.level.state.CharacterState;
import com.solranex.Pikachu.state.StateListener;

import engine.core.common.graphics.render.Renderer;
import engine.core.physics.box.types.Direction;
import engine.core.physics.box.types.Size;
import com.badlogic.gdx.maps.MapObject;

/*
 * World render stages
 */

public class WorldLayers {
	
	/**
	 * A single Renderer, static, so every draw call below and every WorldLayers instance reuses
	 * the same one.
	 */
	private static final Renderer renderer = new Renderer();
	
	private GameContext game;
	private StateListener listener;
	
	private CharacterState levelState;
	private Portal portal;
	
	/**
	 * Three entity lists. update and render both walk them in the same order: interactive objects,
	 * then body actors, then hazards.
	 */
	private Array<InteractiveObject> interactiveObjects;
	private Array<BodyActor> bodyActors;
	private Array<HazardBase> hazards;
	
	/**
	 * Only the lists are created here. The character state and the portal stay null until
	 * spawnCharacter and spawnPortal run, and update and render both need them.
	 */
	public WorldLayers( GameContext game, StateListener listener ) {
		setGame( game );
		setListener( listener );
		
		setInteractiveObjects( new Array<InteractiveObject>() );
		setBodyActors( new Array<BodyActor>() );
		setHazards( new Array<HazardBase>() );
	}

	public GameContext getGame() {
		return game;
	}

	/**
	 * The goal check runs before the character state updates, so a collection made during this
	 * step is seen on the next one. With nothing to collect, 0 equals 0 and setOpening(true) is
	 * called on the first step. It is called again every step while the counts match and is never
	 * set back to false here.
	 */
	public void update( float step ) {
		if ( getLevelState().getStats().getCollected() == getLevelState().getStats().getTotal() ) {
			getPortal().setOpening( true );
		}
		
		getLevelState().update( step );
		getPortal().update( step );
		
		InteractiveObject.updateAll( step, getInteractiveObjects() );
		BodyActor.updateAll( step, getBodyActors() );
		HazardBase.updateAll( step, getHazards() );
	}
	
	/**
	 * The call order here is the draw order: portal first, then the three lists, then the
	 * character state, with the actor debug pass last.
	 */
	public void render( Batch batch ) {
		getPortal().render( renderer, batch );
		
		InteractiveObject.renderAll( renderer, batch, getInteractiveObjects() );
		BodyActor.drawAll( renderer, batch, getBodyActors() );
		HazardBase.drawAll( renderer, batch, getHazards() );
		
		getLevelState().render( renderer, batch );
		InteractiveObject.debugRenderAll( renderer, batch, getInteractiveObjects() );
	}
	
	/**
	 * Must run before spawnPowerUpPickup, spawnCrawler and spawnAmmoCrate, because those record
	 * counts in this state's stats.
	 */
	public void spawnCharacter(
			World world, MapObject object, float pixelsPerMetre ) {
		setLevelState(
				new CharacterState( getGame(), world, object, pixelsPerMetre, getListener() ) );
	}
	
	/**
	 * Adds one power-up to the stats for each pickup spawned.
	 */
	public void spawnPowerUpPickup(
			World world,
			Vector2 position,
			float pixelsPerMetre ) {
		getHazards().add(
				new PowerUpPickup(
						getGame(), world, position, pixelsPerMetre ) );
		
		getLevelState().getStats().addPowerUp();
	}
	
	/**
	 * Actors added by spawnBumper, spawnSpring, spawnRamp, spawnLever and spawnLauncher leave
	 * the stats unchanged.
	 */
	public void spawnBumper( 
			World world, 
			Vector2 position,
			Direction direction,
			float pixelsPerMetre ) {
		getInteractiveObjects().add(
				new Bumper( 
						getGame(), world, position, direction, pixelsPerMetre ) );
	}
	
	public void spawnCrawler( 
			World world, 
			Vector2 position,
			Direction direction,
			Size size,
			float pixelsPerMetre ) {
		getInteractiveObjects().add(
				new Crawler( 
						getGame(), world, position, direction, size, pixelsPerMetre ) );
		
		// Each crawler spawned adds one to the crawler count.
		getLevelState().getStats().addCrawler();
	}
	
	public void spawnFallingRock( 
			World world, 
			Vector2 position,
			Direction direction,
			boolean adjust,
			float pixelsPerMetre ) {
		getBodyActors().add(
				new FallingRock( 
						getGame(), world, position, direction, adjust, pixelsPerMetre ) );
	}
	
	public void setInteractiveObjects( Array<InteractiveObject> interactiveObjects ) {
		this.interactiveObjects = interactiveObjects;
	}
	
	public void setGame( GameContext game ) {
		this.game = game;
	}
	
	public void setLevelState( CharacterState levelState ) {
		this.levelState = levelState;
	}

	public void setListener( StateListener listener ) {
		this.listener = listener;
	}

	public void setPortal( Portal portal ) {
		this.portal = portal;
	}

	public StateListener getListener() {
		return listener;
	}

	/**
	 * Each call replaces the portal that update and render use.
	 */
	public void spawnPortal( World world, MapObject object, float pixelsPerMetre ) {
		setPortal(
				new Portal( getGame(), world, object, pixelsPerMetre ) );
	}
	
	public void spawnAmmoCrate( 
			World world, 
			Vector2 position,
			float pixelsPerMetre ) {
		getHazards().add(
				new AmmoCrate( getGame(), world, position, pixelsPerMetre ) );
		// Each crate spawned adds one to the ammo crate count.
		getLevelState().getStats().addAmmoCrate();
	}
	
	public void spawnSpring( 
			World world, 
			Vector2 position,
			Direction direction,
			float pixelsPerMetre ) {
		getInteractiveObjects().add(
				new Spring( getGame(), world, position, direction, pixelsPerMetre ) );
	}
	
	public void setBodyActors( Array<BodyActor> bodyActors ) {
		this.bodyActors = bodyActors;
	}
	
	public CharacterState getLevelState() {
		return levelState;
	}
	
	public void spawnThornMobile( 
			World world, 
			MapObject object,
			float pixelsPerMetre ) {
		getBodyActors().add(
				new ThornMobile( 
						getGame(), world, object, pixelsPerMetre ) );
	}
	
	public void spawnRamp( 
			World world, 
			Vector2 position,
			Direction direction,
			float pixelsPerMetre ) {
		getInteractiveObjects().add(
				new Ramp( getGame(), world, position, direction, pixelsPerMetre ) );
	}

	public void setHazards( 
			Array<HazardBase> hazards ) {
		this.hazards = hazards;
	}

	public Portal getPortal() {
		return portal;
	}

	public void spawnLever( 
			World world, 
			Vector2 position,
			Direction direction,
			float pixelsPerMetre ) {
		getInteractiveObjects().add(
				new Lever( getGame(), world, position, direction, pixelsPerMetre ) );
	}

	public Array<InteractiveObject> getInteractiveObjects() {
		return interactiveObjects;
	}

	public void spawnLauncher( 
			World world, 
			Vector2 position,
			Direction direction,
			float pixelsPerMetre ) {
		getInteractiveObjects().add(
				new Launcher( getGame(), world, position, direction, pixelsPerMetre ) );
	}

	public Array<BodyActor> getBodyActors() {
		return bodyActors;
	}

	public Array<HazardBase> getHazards() {
		return hazards;
	}
	
	/**
	 * Empties only the three lists. The character state, the portal and the stats counts are
	 * left as they are.
	 */
	public void clearLayers() {
		getInteractiveObjects().clear();
		getBodyActors().clear();
		getHazards().clear();
	}
}
