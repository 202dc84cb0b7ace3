/*
 * Owns the Box2D world, the Tiled map and the renderers built from it, and load rebuilds all of
 * them from scratch. Tile cells become box fixtures on one static terrain body, and named map
 * objects are passed to the WorldLayers spawners or, for markers, added as terrain sensors. The
 * map renderer draws at 1/pixelsPerMetre, so map and bodies share one metre-based camera. dispose
 * frees everything load created and is safe to call again.
 */
package com.solranex.Pikachu.world.physics;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.MapObjects;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.assets.loaders.resolvers.ClasspathFileHandleResolver;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.solranex.Pikachu.contact.FixtureContactListener;
import com.solranex.Pikachu.world.WorldLayers;

import engine.core.common.util.geometry.GeometryUtils;
import engine.core.physics.box.definition.FixtureDefinition;
import engine.core.physics.box.factory.BodyFactory;
import engine.core.physics.box.factory.ShapeFactory;
import engine.core.physics.box.types.Direction;
import engine.core.physics.box.types.Size;
import toolkit.core.physics.box.data.UserData;

/**
 * The Box2D world and the loaded Tiled map. Every tile of the tile layers is a category-2 box
 * tagged with its tile's Type property (6 block, 7 and 8 spikes, 9 and 10 the pickups, which the
 * ball passes through); the objects of the "Objects" layer are spawned by name, with their
 * Direction, Size and Adjust properties; ThornMarker objects are where moving thorns turn back.
 * Sizes in the map are pixels, the world's are metres.
 */
public class World {
	/**
	 * Map pixels per world metre. Every conversion from map data to body coordinates divides by
	 * it.
	 */
	private float pixelsPerMetre;
	private com.badlogic.gdx.physics.box2d.World physicsWorld;
	private TiledMap map;
	private OrthogonalTiledMapRenderer mapRenderer;
	private Box2DDebugRenderer debugRenderer;
	private float mapWidth;
	private float mapHeight;
	
	public World(float pixelsPerMetre) {
		// The native Box2D library has to be loaded before load creates a world.
		Box2D.init();
		this.pixelsPerMetre = pixelsPerMetre;
	}
	
	/**
	 * Clears the world and builds it anew from the map, an internal .tmx file.
	 */
	public void load(String map, Vector2 gravity, boolean doSleep, WorldLayers layers, Batch batch) {
		// Frees the previous level first, so calling load repeatedly does not leak native worlds
		// or map textures.
		dispose();
		physicsWorld = new com.badlogic.gdx.physics.box2d.World(gravity, doSleep);
		physicsWorld.setContactListener(new FixtureContactListener());
		this.map = new TmxMapLoader(new ClasspathFileHandleResolver()).load(map);
		// With a unit scale of 1/pixelsPerMetre the renderer draws tiles in metres, matching the
		// bodies under the same camera.
		mapRenderer = new OrthogonalTiledMapRenderer(this.map, 1 / pixelsPerMetre, batch);
		debugRenderer = new Box2DDebugRenderer();
		
		MapProperties properties = this.map.getProperties();
		int tileWidth = properties.get("tilewidth", Integer.class);
		int tileHeight = properties.get("tileheight", Integer.class);
		// Example: 40 tiles of 32 pixels at 80 pixels per metre give 40 * 32 / 80 = 16 metres.
		mapWidth = properties.get("width", Integer.class) * tileWidth / pixelsPerMetre;
		mapHeight = properties.get("height", Integer.class) * tileHeight / pixelsPerMetre;
		
		// A default BodyDef is static, so every tile fixture sits on this one body that never
		// moves.
		Body terrain = physicsWorld.createBody(new BodyDef());
		for (MapLayer layer : this.map.getLayers()) {
			if (layer instanceof TiledMapTileLayer) {
				TiledMapTileLayer tiles = (TiledMapTileLayer) layer;
				for (int x = 0; x < tiles.getWidth(); ++x) {
					for (int y = 0; y < tiles.getHeight(); ++y) {
						if (tiles.getCell(x, y) != null) {
							// A tile with no Type property counts as 6.
							int type = tiles.getCell(x, y).getTile().getProperties().get("Type", 6, Integer.class);
							// Positions are tile centres in pixels. Cell (2, 3) with 32-pixel
							// tiles is centred at (80, 112), and the box factory scales it by
							// pixelsPerMetre. Types above 8 become sensors.
							addFixture(terrain, tileWidth, tileHeight,
									new Vector2((x + 0.5f) * tileWidth, (y + 0.5f) * tileHeight), type > 8, 2, type);
						}
					}
				}
			}
		}
		
		// The character comes first, since the spawns that count go into its stats, and the portal
		// before the level updates.
		MapObjects objects = this.map.getLayers().get("Objects").getObjects();
		layers.spawnCharacter(physicsWorld, objects.get("Character"), pixelsPerMetre);
		layers.spawnPortal(physicsWorld, objects.get("Portal"), pixelsPerMetre);
		for (MapObject object : objects) {
			Vector2 position = GeometryUtils.toPosition(object.getProperties());
			Direction direction = Direction.fromProperty(object, "Direction");
			// String.valueOf turns a missing name into "null", so an unnamed object falls through
			// the switch instead of throwing. Names with no case, including Character and Portal,
			// are skipped here.
			switch (String.valueOf(object.getName())) {
				case "Spring":
					layers.spawnSpring(physicsWorld, position, direction, pixelsPerMetre);
					break;
				case "Bumper":
					layers.spawnBumper(physicsWorld, position, direction, pixelsPerMetre);
					break;
				case "Ramp":
					layers.spawnRamp(physicsWorld, position, direction, pixelsPerMetre);
					break;
				case "Launcher":
					layers.spawnLauncher(physicsWorld, position, direction, pixelsPerMetre);
					break;
				case "Lever":
					layers.spawnLever(physicsWorld, position, direction, pixelsPerMetre);
					break;
				case "Crawler":
					layers.spawnCrawler(physicsWorld, position, direction, Size.fromProperty(object, "Size"), pixelsPerMetre);
					break;
				case "FallingRock":
					layers.spawnFallingRock(physicsWorld, position, direction,
							object.getProperties().get("Adjust", false, Boolean.class), pixelsPerMetre);
					break;
				case "ThornMobile":
					layers.spawnThornMobile(physicsWorld, object, pixelsPerMetre);
					break;
				case "PowerUpPickup":
					layers.spawnPowerUpPickup(physicsWorld, position, pixelsPerMetre);
					break;
				case "AmmoCrate":
					layers.spawnAmmoCrate(physicsWorld, position, pixelsPerMetre);
					break;
				case "ThornMarker":
					// The marker's size comes from its own width and height properties, in pixels.
					// It is a sensor with category 8 and type 15, so it is detected but never
					// blocks anything.
					addFixture(terrain, object.getProperties().get("width", Float.class),
							object.getProperties().get("height", Float.class), position, true, 8, 15);
					break;
			}
		}
	}
	
	private void addFixture(Body terrain, float width, float height, Vector2 position, boolean sensor, int category,
			int type) {
		BodyFactory.createFixture(terrain, new FixtureDefinition(ShapeFactory.createBox(width, height, pixelsPerMetre, position),
				0.2f, 0.0f, 0.0f, sensor, (short) category, (short) -1, (short) 0, new UserData(this, type)), true);
	}
	
	public com.badlogic.gdx.physics.box2d.World getPhysicsWorld() {
		return physicsWorld;
	}
	
	public void render(Viewport viewport) {
		// The stages leave the shared batch tinted by the last actor they drew.
		mapRenderer.getBatch().setColor(Color.WHITE);
		// The cast requires the viewport's camera to be orthographic.
		mapRenderer.setView((OrthographicCamera) viewport.getCamera());
		mapRenderer.render();
	}
	
	public void renderDebug(Viewport viewport) {
		// Draws the fixture outlines with the camera's combined matrix, which is in metres like
		// the bodies.
		debugRenderer.render(physicsWorld, viewport.getCamera().combined);
	}
	
	/* map size in metres */
	
	public float getMapWidth() {
		return mapWidth;
	}
	
	public float getMapHeight() {
		return mapHeight;
	}
	
	/**
	 * Frees the world and the map; the batch handed to load stays its owner's.
	 */
	public void dispose() {
		// load sets the map and both renderers together with physicsWorld, so this one check
		// covers all four. Nulling it makes a second dispose do nothing.
		if (physicsWorld != null) {
			physicsWorld.dispose();
			map.dispose();
			mapRenderer.dispose();
			debugRenderer.dispose();
			physicsWorld = null;
		}
	}
}
