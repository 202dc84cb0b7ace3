/*
 * Loads the splash assets, then the game assets, to completion, unloads the splash, and checks
 * every public field of GameContext by reflection.
 */
package com.solranex.Pikachu.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.solranex.Pikachu.Headless;

/** The assets load as SplashScreen drives them: splash first, then the game's, step by step. */
class GameContextTest {

	@Test
	void loadsEveryRegionTheGameReads() throws Exception {
		Headless.start();
		GameContext assets = new GameContext();
		assets.loadSplash();
		while (!assets.update()) {
		}
		assets.queueGame();
		while (!assets.update()) {
		}
		// After this the splash fields may be empty, which is why the null check skips them below.
		assets.unloadSplash();
		for (Field field : GameContext.class.getFields()) {
			if (!field.getName().startsWith("splash")) {
				assertNotNull(field.get(assets), field.getName());
			}
			// Region fields are also checked for positive width and height, which catches an entry
			// that loaded with no area.
			if (field.getType() == TextureRegion.class) {
				TextureRegion region = (TextureRegion) field.get(assets);
				assertTrue(region.getRegionWidth() > 0 && region.getRegionHeight() > 0, field.getName());
			}
		}
		// The portal animation must have exactly four frames.
		assertEquals(4, assets.portalAnimation.getKeyFrames().length);
	}
}
