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

/*
 * World render stages
 */

public class WorldLayers {
	
	/**
	 * A single Renderer, static, so every draw call below and every WorldLayers instance reuses
	 * the same one.
	 */
	private static final Renderer transform = new Renderer();
	
	private GameContext game;
	private StateListener level;
	
	private CharacterState levelState;
	private Portal controller;
	
	/**
	 * Three entity lists. update and render both walk them in the same order: actors, then
	 * effects, then projectiles.
	 */
	private Array<InteractiveObject> actorLayers;
	private Array<BodyActor> effectLayers;
	private Array<HazardBase> projectileLayers;
	
	/**
	 * Only the lists are created here. The character state and the controller stay null until
	 * spawnCharacter and spawnStage run, and update and render both need them.
	 */
	public WorldLayers( GameContext game, StateListener level ) {
		setGame( game );
		setLevel( level );
		
		setActorLayers( new Array<InteractiveObject>() );
		setEffectLayers( new Array<BodyActor>() );
		setProjectileLayers( new Array<HazardBase>() );
	}

	public GameContext getGame() {
		return game;
	}

	/**
	 * The goal check runs before the character state updates, so a collection made during this
	 * step is seen on the next one. With nothing to collect, 0 equals 0 and setActive2(true) is
	 * called on the first step. It is called again every step while the counts match and is never
	 * set back to false here.
	 */
	public void update( float step ) {
		if ( getLevelState().getStats().getCollected() == getLevelState().getStats().getTotal() ) {
			getController().setActive2( true );
		}
		
		getLevelState().update( step );
		getController().update( step );
		
		InteractiveObject.updateAll( step, getActorLayers() );
		BodyActor.updateAll( step, getEffectLayers() );
		HazardBase.updateAll( step, getProjectileLayers() );
	}
	
	/**
	 * The call order here is the draw order: controller first, then the three lists, then the
	 * character state, with the actor debug pass last.
	 */
	public void render( Batch batch ) {
		getController().render( transform, batch );
		
		InteractiveObject.renderAll( transform, batch, getActorLayers() );
		BodyActor.drawAll( transform, batch, getEffectLayers() );
		HazardBase.drawAll( transform, batch, getProjectileLayers() );
		
		getLevelState().render( transform, batch );
		InteractiveObject.debugRenderAll( transform, batch, getActorLayers() );
	}
	
	/**
	 * Must run before spawnProjectile, spawnExtraActor and spawnBullet, because those record
	 * counts in this state's stats.
	 */
	public void spawnCharacter(
			World world, com.badlogic.gdx.maps.MapObject stage, float scale ) {
		setLevelState(
				new CharacterState( getGame(), world, stage, scale, getLevel() ) );
	}
	
	/**
	 * Adds one power-up to the stats for each pickup spawned.
	 */
	public void spawnProjectile(
			World world,
			Vector2 parameters,
			float scale ) {
		getProjectileLayers().add(
				new PowerUpPickup(
						getGame(), world, parameters, scale ) );
		
		getLevelState().getStats().addPowerUp();
	}
	
	/**
	 * Actors added by spawnActor, spawnBlock, spawnActorEffect, spawnHazard and spawnPickup leave
	 * the stats unchanged.
	 */
	public void spawnActor( 
			World world, 
			Vector2 parameters,
			Direction bounds,
			float scale ) {
		getActorLayers().add(
				new Bumper( 
						getGame(), world, parameters, bounds, scale ) );
	}
	
	public void spawnExtraActor( 
			World world, 
			Vector2 parameters,
			Direction bounds,
			Size scale,
			float size ) {
		getActorLayers().add(
				new Crawler( 
						getGame(), world, parameters, bounds, scale, size ) );
		
		// Each crawler spawned adds one to the crawler count.
		getLevelState().getStats().addCrawler();
	}
	
	public void spawnEffect( 
			World world, 
			Vector2 parameters,
			Direction bounds,
			boolean key,
			float size ) {
		getEffectLayers().add(
				new FallingRock( 
						getGame(), world, parameters, bounds, key, size ) );
	}
	
	public void setActorLayers( Array<InteractiveObject> actorLayers ) {
		this.actorLayers = actorLayers;
	}
	
	public void setGame( GameContext game ) {
		this.game = game;
	}
	
	public void setLevelState( CharacterState levelState ) {
		this.levelState = levelState;
	}

	public void setLevel( StateListener level ) {
		this.level = level;
	}

	public void setController( Portal controller ) {
		this.controller = controller;
	}

	public StateListener getLevel() {
		return level;
	}

	/**
	 * Each call replaces the controller that update and render use.
	 */
	public void spawnStage( World world, com.badlogic.gdx.maps.MapObject stage, float step ) {
		setController(
				new Portal( getGame(), world, stage, step ) );
	}
	
	public void spawnBullet( 
			World world, 
			Vector2 parameters,
			float size ) {
		getProjectileLayers().add(
				new AmmoCrate( getGame(), world, parameters, size ) );
		// Each crate spawned adds one to the ammo crate count.
		getLevelState().getStats().addAmmoCrate();
	}
	
	public void spawnBlock( 
			World world, 
			Vector2 parameters,
			Direction bounds,
			float size ) {
		getActorLayers().add(
				new Spring( getGame(), world, parameters, bounds, size ) );
	}
	
	public void setEffectLayers( Array<BodyActor> effectLayers ) {
		this.effectLayers = effectLayers;
	}
	
	public CharacterState getLevelState() {
		return levelState;
	}
	
	public void spawnEffectSprite( 
			World world, 
			com.badlogic.gdx.maps.MapObject parameters,
			float size ) {
		getEffectLayers().add(
				new ThornMobile( 
						getGame(), world, parameters, size ) );
	}
	
	public void spawnActorEffect( 
			World world, 
			Vector2 parameters,
			Direction bounds,
			float size ) {
		getActorLayers().add(
				new Ramp( getGame(), world, parameters, bounds, size ) );
	}

	public void setProjectileLayers( 
			Array<HazardBase> projectileLayers ) {
		this.projectileLayers = projectileLayers;
	}

	public Portal getController() {
		return controller;
	}

	public void spawnHazard( 
			World world, 
			Vector2 parameters,
			Direction bounds,
			float size ) {
		getActorLayers().add(
				new Lever( getGame(), world, parameters, bounds, size ) );
	}

	public Array<InteractiveObject> getActorLayers() {
		return actorLayers;
	}

	public void spawnPickup( 
			World world, 
			Vector2 parameters,
			Direction bounds,
			float size ) {
		getActorLayers().add(
				new Launcher( getGame(), world, parameters, bounds, size ) );
	}

	public Array<BodyActor> getEffectLayers() {
		return effectLayers;
	}

	public Array<HazardBase> getProjectileLayers() {
		return projectileLayers;
	}
	
	/**
	 * Empties only the three lists. The character state, the controller and the stats counts are
	 * left as they are.
	 */
	public void clearLayers() {
		getActorLayers().clear();
		getEffectLayers().clear();
		getProjectileLayers().clear();
	}
}
