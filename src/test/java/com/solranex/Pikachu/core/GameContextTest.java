package com.solranex.Pikachu.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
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
		assertNotNull(assets.splashBackground);
		assertNotNull(assets.splashForeground);
		assertNotNull(assets.splashFont);
		while (!assets.update()) {
		}
		assertFalse(assets.isGameQueued());
		assertNull(assets.atlas);

		assets.queueGame();
		assertTrue(assets.isGameQueued());
		while (!assets.update()) {
		}
		assets.unloadSplash();
		for (Field field : GameContext.class.getFields()) {
			if (!field.getName().startsWith("splash")) {
				assertNotNull(field.get(assets), field.getName());
			}
			if (field.getType() == TextureRegion.class) {
				TextureRegion region = (TextureRegion) field.get(assets);
				assertTrue(region.getRegionWidth() > 0 && region.getRegionHeight() > 0, field.getName());
			}
		}
		assertEquals(4, assets.portalAnimation.getKeyFrames().length);
		for (String name : new String[] {"white", "lselect_keylock", "lselect_star", "lselect_star_grey",
				"buttonStageEpisodeBack", "buttonStageEpisodeRestore", "buttonStageEpisodeUnlock",
				"buttonStageEpisodeEpisode", "buttonStageLevelBack", "buttonStageLevelLevel",
				"buttonStageLevelDifficultyEasy", "buttonStageLevelDifficultyMedium",
				"buttonStageLevelDifficultyHard"}) {
			assertNotNull(assets.atlas.findRegion(name), name);
		}
	}
}
