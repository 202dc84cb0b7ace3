/*
 * Holds every graphic, sound and font the screens draw with, all loaded through one AssetManager
 * that reads from the classpath. A screen calls loadSplash, which blocks until the splash textures
 * are in, then calls queueGame, then calls update each frame until it returns true. Only then are
 * the atlas, sounds, regions and portal animation (0.1 s a frame) set, so they are null before
 * that. unloadSplash frees the splash pieces without touching the game's assets.
 */
package com.solranex.Pikachu.core;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.ClasspathFileHandleResolver;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * The game's assets. The splash textures and font load at once in loadSplash. The game's atlas and
 * sounds are queued by queueGame and loaded step by step by update, and the fields below are filled
 * once all of them are in.
 */
public class GameContext {

	private static final String ATLAS = "MyGraphic/MyAtlas/MyFilterLinear/atlas.atlas";
	private static final String BACKGROUND = "MyGraphic/MySplash/background.png";
	private static final String FOREGROUND = "MyGraphic/MySplash/foreground.png";

	/* HUD size factor */
	public float scale = 1;

	public TextureAtlas atlas;
	public BitmapFont font;
	public Sound clickSound, enterSound, exitSound, tickSound;

	public Texture splashBackground, splashForeground;
	public BitmapFont splashFont;

	public TextureRegion springRegion, bumperRegion, launcherRegion, leverRegion, rampRegion;
	public TextureRegion smallCrawlerRegion, smallCrawlerAltRegion, smallCrawlerFinishedRegion, smallCrawlerFinishedAltRegion;
	public TextureRegion largeCrawlerRegion, largeCrawlerAltRegion, largeCrawlerFinishedRegion, largeCrawlerFinishedAltRegion;
	public TextureRegion fallingRockRegion, thornMobileRegion, powerUpRegion, ammoCrateRegion, ammoCrateEmptyRegion;
	public TextureRegion ballRegion;
	public Animation<TextureRegion> portalAnimation;

	/**
	 * Paths resolve on the classpath, so the asset files must be packed with the code.
	 */
	private final AssetManager manager = new AssetManager(new ClasspathFileHandleResolver());
	/**
	 * Without this flag, update called before queueGame would find the queue empty, report done,
	 * and let fill ask the manager for an atlas it never loaded.
	 */
	private boolean gameQueued;

	/* the splash screen's textures and font, loaded before anything is drawn */
	public void loadSplash() {
		manager.load(BACKGROUND, Texture.class);
		manager.load(FOREGROUND, Texture.class);
		// Blocks until both textures are loaded, so the splash can draw on its first frame.
		manager.finishLoading();
		splashBackground = manager.get(BACKGROUND);
		splashForeground = manager.get(FOREGROUND);
		// The font is made directly, not through the manager, so unloadSplash disposes it itself.
		splashFont = new BitmapFont();
	}

	public void unloadSplash() {
		// The manager disposes the textures it unloads, but the fields still point at them, so
		// nothing may draw them afterwards.
		manager.unload(BACKGROUND);
		manager.unload(FOREGROUND);
		splashFont.dispose();
	}

	public void queueGame() {
		manager.load(ATLAS, TextureAtlas.class);
		manager.load("MySound/click.wav", Sound.class);
		manager.load("MySound/enter.wav", Sound.class);
		manager.load("MySound/exit.wav", Sound.class);
		manager.load("MySound/tick.wav", Sound.class);
		gameQueued = true;
	}

	public boolean isGameQueued() {
		return gameQueued;
	}

	/**
	 * One loading step; true once everything queued is loaded. The first such step after queueGame
	 * fills the game's fields.
	 */
	public boolean update() {
		// Advances loading by one task and returns true once the manager has nothing left to load.
		boolean done = manager.update();
		// The null atlas makes fill run only once; later calls that also find the queue empty
		// leave the fields alone.
		if (done && gameQueued && atlas == null) {
			fill();
		}
		return done;
	}

	private void fill() {
		atlas = manager.get(ATLAS);
		font = new BitmapFont();
		clickSound = manager.get("MySound/click.wav");
		enterSound = manager.get("MySound/enter.wav");
		exitSound = manager.get("MySound/exit.wav");
		tickSound = manager.get("MySound/tick.wav");
		// findRegion returns null for a name the atlas lacks, so a missing region only shows up
		// when something draws it.
		springRegion = atlas.findRegion("spring");
		bumperRegion = atlas.findRegion("bumper");
		launcherRegion = atlas.findRegion("launcher");
		leverRegion = atlas.findRegion("lever");
		rampRegion = atlas.findRegion("ramp");
		smallCrawlerRegion = atlas.findRegion("smallCrawler");
		smallCrawlerAltRegion = atlas.findRegion("smallCrawlerAlt");
		smallCrawlerFinishedRegion = atlas.findRegion("smallCrawlerFinished");
		smallCrawlerFinishedAltRegion = atlas.findRegion("smallCrawlerFinishedAlt");
		largeCrawlerRegion = atlas.findRegion("largeCrawler");
		largeCrawlerAltRegion = atlas.findRegion("largeCrawlerAlt");
		largeCrawlerFinishedRegion = atlas.findRegion("largeCrawlerFinished");
		largeCrawlerFinishedAltRegion = atlas.findRegion("largeCrawlerFinishedAlt");
		fallingRockRegion = atlas.findRegion("fallingRock");
		thornMobileRegion = atlas.findRegion("thornMobile");
		powerUpRegion = atlas.findRegion("powerUp");
		ammoCrateRegion = atlas.findRegion("ammoCrate");
		ammoCrateEmptyRegion = atlas.findRegion("ammoCrateEmpty");
		ballRegion = atlas.findRegion("ball");
		// The portal's opening frames play once.
		portalAnimation = new Animation<TextureRegion>(0.1f, atlas.findRegions("portal"));
	}
}
