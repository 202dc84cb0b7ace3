/*
 * Starts a real Game on the headless backend with a DesktopPlatform and checks two start-up paths.
 * In the first, the splash screen loads assets until the play screen shows the intro. In the
 * second, a MyDecrypt folder of plain files is turned during create into files at the game's asset
 * paths that no longer hold the plain text. Folders written under the local root are deleted after
 * each test, so one test's output can't be found by the next.
 */
package com.solranex.Pikachu.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.solranex.Pikachu.Game;
import com.solranex.Pikachu.Headless;
import com.solranex.Pikachu.desktop.DesktopPlatform;
import com.solranex.Pikachu.gamescreen.GameState;

class StartTest {

	/**
	 * Every asset path the MyDecrypt test writes. Each must reappear at the same path outside
	 * MyDecrypt.
	 */
	private static final String[] SOURCES = {"MyFont/font.fnt", "MyGraphic/MyAtlas/MyFilterLinear/atlas.atlas",
			"MyGraphic/MyAtlas/MyFilterLinear/atlas.png", "MyGraphic/MyAtlas/MyFilterNearest/atlas.atlas",
			"MyGraphic/MyAtlas/MyFilterNearest/atlas.png", "MyGraphic/MySkin/MyResolution1/skin.atlas",
			"MyGraphic/MySkin/MyResolution2/skin.atlas", "MyGraphic/MySkin/MyResolution3/skin.atlas",
			"MyGraphic/MySkin/MyResolution4/skin.atlas", "MyGraphic/MySkin/MyResolution1/skin.png",
			"MyGraphic/MySkin/MyResolution2/skin.png", "MyGraphic/MySkin/MyResolution3/skin.png",
			"MyGraphic/MySkin/MyResolution4/skin.png", "MyGraphic/MySkin/MyResolution4/skin2.png",
			"MyGraphic/MySkin/MyResolution1/skin.json", "MyGraphic/MySkin/MyResolution2/skin.json",
			"MyGraphic/MySkin/MyResolution3/skin.json", "MyGraphic/MySkin/MyResolution4/skin.json",
			"MyGraphic/MySplash/sub/splash.png", "MyGraphic/MyTileset/MyTilesetPrimary40x40.png",
			"MyGraphic/MyTileset/MyTilesetSecondary40x40.png", "MyGraphic/MyTileset/MyTilesetSecondary40x80.png",
			"MyGraphic/MyTileset/MyTilesetSecondary80x80.png", "MyLevel/episode/level.tmx"};

	@BeforeAll
	static void startBackend() {
		Headless.start();
	}

	@AfterEach
	void removeFolders() {
		// MyDecrypt and the three asset folders that the copy writes into.
		for (String folder : new String[] {"MyDecrypt", "MyFont", "MyGraphic", "MyLevel"}) {
			Gdx.files.local(folder).deleteDirectory();
		}
	}

	@Test
	void theSplashLoadsTheAssetsAndOpensTheIntro() {
		Game game = new Game(new DesktopPlatform());
		game.create();
		assertInstanceOf(SplashScreen.class, game.getScreen());
		// Renders at most 600 frames of a thirtieth of a second, twenty seconds of game time, and
		// stops as soon as the splash hands over to the play screen.
		for (int frame = 0; frame < 600 && !(game.getScreen() instanceof PlayScreen); frame++) {
			game.getScreen().render(1 / 30f);
		}
		// assertInstanceOf returns the screen already cast, and fails if loading didn't finish
		// within the 600 frames.
		PlayScreen play = assertInstanceOf(PlayScreen.class, game.getScreen());
		assertEquals(GameState.INTRO, play.getScreenType());
	}

	@Test
	void aMyDecryptFolderIsEncryptedIntoTheGameFolders() {
		for (String source : SOURCES) {
			// Each file starts with "plain" so the later check can tell whether its copy was
			// changed.
			Gdx.files.local("MyDecrypt/" + source).writeString("plain " + source, false);
		}
		Game game = new Game(new DesktopPlatform());
		game.create();
		for (String source : SOURCES) {
			FileHandle copy = Gdx.files.local(source);
			assertTrue(copy.exists(), source);
			assertFalse(copy.readString().contains("plain"), source);
		}
		// The game still opens on the splash screen after the copy.
		assertInstanceOf(SplashScreen.class, game.getScreen());
	}
}
