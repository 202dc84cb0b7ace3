/*
 * Tests EpisodeData progress rules through a clear helper that copies the end-of-level steps.
 * Stars are kept as the best, the high score is recorded on difficulty 0, and the next level is
 * unlocked. The tests cover unlocking across episodes, per-difficulty records, difficulty
 * unlocking and the limits of navigation.
 */
package com.solranex.Pikachu.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.solranex.Pikachu.Headless;

/** The profile's rules, on the shipped episode list, played as GameScreen and the menus do. */
class EpisodeDataTest {

	private EpisodeData profile;
	private EpisodeData.Progress progress;

	@BeforeEach
	void load() {
		Headless.start();
		profile = new EpisodeData();
		progress = profile.getProgress();
	}

	/* clears the current level as GameScreen does at a level end with lives left */
	private void clear(int stars, int score) {
		// Stars only go up, so a worse replay keeps the best result.
		if (progress.getStars() < stars) {
			progress.setStars(stars);
		}
		// High scores are recorded on difficulty 0 alone, which the per-difficulty test relies on.
		if (progress.getDifficulty() == 0 && progress.getHighScore() < score) {
			progress.setHighScore(score);
		}
		if (progress.hasNextLevel()) {
			progress.unlockNextLevel();
		}
	}

	@Test
	void clearingALevelUnlocksTheNextAcrossEpisodes() {
		// A fresh profile has level 1 of episode 0 open, level 2 locked and episode 1 locked.
		assertTrue(progress.isLevelUnlocked(0, 1));
		assertTrue(progress.isLevelLocked(0, 2));
		assertTrue(profile.getEpisodes().isLocked(1));
		assertFalse(progress.isEpisodeUnlocked(1));

		progress.setLevel(0, 1);
		clear(2, 100);
		assertTrue(progress.isLevelUnlocked(0, 2));
		assertTrue(progress.isLevelLocked(0, 3));

		// Clearing levels 2 to the last in turn unlocks the first level of the next episode.
		for (int level = 2; level <= progress.getLevelCount(); ++level) {
			progress.setLevel(0, level);
			clear(1, 0);
		}
		assertFalse(profile.getEpisodes().isLocked(1));
		assertTrue(progress.isLevelUnlocked(1, 1));
		assertTrue(progress.isLevelLocked(1, 2));
	}

	@Test
	void starsAndHighScoresAreKeptPerLevelAndDifficulty() {
		progress.setLevel(0, 1);
		clear(2, 300);
		assertEquals(2, progress.getLevelStars(0, 1));
		assertEquals(0, progress.getLevelStars(0, 2));
		assertEquals(300, progress.getTotalScore());

		progress.setDifficulty(1);
		// Stars are stored per difficulty, so difficulty 1 starts at 0 and level 2 is locked again
		// there.
		assertEquals(0, progress.getStars());
		assertTrue(progress.isLevelLocked(0, 2));
		clear(3, 900);
		assertEquals(3, progress.getLevelStars(0, 1));
		// The 900 is not added because the high score is not set on difficulty 1.
		assertEquals(300, progress.getTotalScore());
		progress.setDifficulty(0);
		assertEquals(2, progress.getStars());
		assertEquals(300, progress.getHighScore());
	}

	@Test
	void aDifficultyOpensWhenTheLastLevelIsClearedOnTheOneBefore() {
		for (int difficulty = 0; difficulty < 3; ++difficulty) {
			assertEquals(difficulty, progress.getUnlockedDifficulty());
			progress.setDifficulty(difficulty);
			progress.setLevel(0, 1);
			// Each level is cleared before advancing, and the unlocked difficulty must not change
			// until the last level is cleared.
			while (progress.hasNextLevel()) {
				clear(1, 10);
				progress.advanceLevel();
				assertEquals(difficulty, progress.getUnlockedDifficulty());
			}
			clear(1, 10);
		}
		// After the top difficulty's last level is cleared, the unlocked difficulty stays at 2.
		assertEquals(2, progress.getUnlockedDifficulty());
	}

	@Test
	void navigationStopsAtTheEnds() {
		EpisodeData.Episodes episodes = profile.getEpisodes();
		// Going back from episode 0 stays at 0, and going forward two past the end stays on the
		// last episode.
		progress.previousEpisode();
		assertEquals(0, progress.getCurrentStage());
		for (int i = 0; i < episodes.getCount() + 2; ++i) {
			progress.nextEpisode();
		}
		assertEquals(episodes.getCount() - 1, progress.getCurrentStage());

		progress.setLevel(0, 1);
		assertFalse(progress.hasPreviousLevel());
		assertEquals("MyLevel/level1.tmx", progress.getMap());
		int count = progress.getLevelCount();
		for (int i = 1; i < count; ++i) {
			progress.advanceLevel();
		}
		assertEquals(count, progress.getLevelNumber());
		// Advancing past the last level of an episode moves to level 1 of the next one, and
		// previousLevel crosses back the same way.
		progress.advanceLevel();
		assertEquals(1, progress.getCurrentStage());
		assertEquals(1, progress.getLevelNumber());
		progress.previousLevel();
		assertEquals(0, progress.getCurrentStage());
		assertEquals(count, progress.getLevelNumber());

		// The final level of the final episode has no next level but does have a previous one.
		progress.setLevel(episodes.getCount() - 1, progress.getLevelCount());
		assertTrue(progress.isLastLevel());
		assertFalse(progress.hasNextLevel());
		assertTrue(progress.hasPreviousLevel());
	}
}
