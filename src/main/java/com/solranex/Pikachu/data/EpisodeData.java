/*
 * Reads the episode list once at construction and keeps every level in one flat list, with firsts
 * marking where each episode begins. That turns an episode and level pair into a single index into
 * the per-difficulty lock, star and score tables. The current episode, level and difficulty are
 * shared state that the three inner views read and change.
 */
package com.solranex.Pikachu.data;

import java.util.ArrayList;

import com.badlogic.gdx.Gdx;

/**
 * The player's profile: the episodes and their levels, read from episodes.txt (a line an episode:
 * its name, then each level's map, comma separated), the progress through them on each of the three
 * difficulties, and the settings. All levels form one chain: after an episode's last level comes the
 * next episode's first.
 */
public class EpisodeData {

	private static final int DIFFICULTIES = 3;
	private static final int LEVELS_PER_ROW = 5;

	private final ArrayList<String> names = new ArrayList<String>();
	private final ArrayList<String> maps = new ArrayList<String>();
	/* index of each episode's first level in maps, and the level count at the end */
	private final ArrayList<Integer> firsts = new ArrayList<Integer>();

	/* per difficulty and level */
	private final boolean[][] unlocked;
	private final int[][] stars;
	private final int[][] highScores;

	private int episode;
	private int level = 1;
	private int difficulty;
	private boolean soundOn = true;

	private final Episodes episodes = new Episodes();
	private final Progress progress = new Progress();
	private final Settings settings = new Settings();

	public EpisodeData() {
		// \R matches any line break, so Unix and Windows line endings split alike. A line without
		// a comma, such as a blank line or a bare name, is skipped.
		for (String line : Gdx.files.internal("episodes.txt").readString().split("\\R")) {
			String[] parts = line.split(",");
			if (parts.length > 1) {
				names.add(parts[0].trim());
				// Recorded before the maps are added, so it is the index this episode's first
				// level gets. For example, "Forest, f1, f2" after an episode of 3 levels records 3
				// and adds maps 3 and 4.
				firsts.add(maps.size());
				for (int i = 1; i < parts.length; ++i) {
					maps.add(parts[i].trim());
				}
			}
		}
		// The closing entry lets getLevelCount and moveTo read firsts[e + 1] for the last episode
		// too. With episodes of 3 and 4 levels, firsts is [0, 3, 7].
		firsts.add(maps.size());
		// Rows are difficulties and columns are chain positions. Every cell starts false or 0, so
		// every level but the first starts locked, with no stars and no score.
		unlocked = new boolean[DIFFICULTIES][maps.size()];
		stars = new int[DIFFICULTIES][maps.size()];
		highScores = new int[DIFFICULTIES][maps.size()];
		// Episode 1 level 1 is open on every difficulty.
		for (int d = 0; d < DIFFICULTIES; ++d) {
			unlocked[d][0] = true;
		}
	}

	public Episodes getEpisodes() {
		return episodes;
	}

	public Progress getProgress() {
		return progress;
	}

	public Settings getSettings() {
		return settings;
	}

	/* position of a level in the chain */
	private int indexOf(int episode, int level) {
		// With firsts [0, 3, 7], episode 1 level 2 is 3 + 2 - 1 = 4.
		return firsts.get(episode) + level - 1;
	}

	private int current() {
		return indexOf(episode, level);
	}

	/* makes the level at this chain position the current one */
	private void moveTo(int index) {
		episode = 0;
		// Walks firsts until the next episode starts past index. With [0, 3, 7], index 3 stops at
		// episode 1 and gives level 3 - 3 + 1 = 1.
		while (firsts.get(episode + 1) <= index) {
			++episode;
		}
		level = index - firsts.get(episode) + 1;
	}

	public class Episodes {

		public int getCount() {
			return names.size();
		}

		public String getName(int index) {
			return names.get(index);
		}

		public boolean isLocked(int index) {
			return !progress.isEpisodeUnlocked(index);
		}
	}

	/**
	 * Stages are episodes counted from 0, levels are counted from 1 within their episode. Locks,
	 * stars and high scores are those of the current difficulty.
	 */
	public class Progress {

		public int getCurrentStage() {
			return episode;
		}

		public void setEpisode(int index) {
			episode = index;
		}

		/* an episode opens with its first level on the easy difficulty */
		public boolean isEpisodeUnlocked(int index) {
			return unlocked[0][indexOf(index, 1)];
		}

		public void nextEpisode() {
			if (episode < names.size() - 1) {
				++episode;
			}
		}

		public void previousEpisode() {
			if (episode > 0) {
				--episode;
			}
		}

		public void setLevel(int stage, int level) {
			episode = stage;
			EpisodeData.this.level = level;
		}

		public int getLevelNumber() {
			return level;
		}

		public int getLevelCount() {
			return firsts.get(episode + 1) - firsts.get(episode);
		}

		public int getLevelsPerRow() {
			return LEVELS_PER_ROW;
		}

		/* internal path of the current level's map */
		public String getMap() {
			return maps.get(current());
		}

		public boolean isLevelLocked(int stage, int level) {
			return !unlocked[difficulty][indexOf(stage, level)];
		}

		public boolean isLevelUnlocked(int stage, int level) {
			return !isLevelLocked(stage, level);
		}

		public int getLevelStars(int stage, int level) {
			return stars[difficulty][indexOf(stage, level)];
		}

		public int getStars() {
			return stars[difficulty][current()];
		}

		public void setStars(int stars) {
			EpisodeData.this.stars[difficulty][current()] = stars;
		}

		public int getHighScore() {
			return highScores[difficulty][current()];
		}

		public void setHighScore(int score) {
			highScores[difficulty][current()] = score;
		}

		/* the sum of every level's high score */
		public int getTotalScore() {
			int total = 0;
			// Runs over all three difficulties, not only the current one.
			for (int[] scores : highScores) {
				for (int score : scores) {
					total += score;
				}
			}
			return total;
		}

		public boolean hasNextLevel() {
			// Compares against the last chain position, so the end of one episode still has a next
			// level in the following episode.
			return current() < maps.size() - 1;
		}

		public boolean hasPreviousLevel() {
			return current() > 0;
		}

		/* the last level of the last episode */
		public boolean isLastLevel() {
			return !hasNextLevel();
		}

		public void advanceLevel() {
			// moveTo recomputes the episode, so advancing past an episode's last level lands on
			// level 1 of the next episode.
			moveTo(current() + 1);
		}

		public void previousLevel() {
			moveTo(current() - 1);
		}

		public void unlockNextLevel() {
			unlocked[difficulty][current() + 1] = true;
		}

		public int getDifficulty() {
			return difficulty;
		}

		public void setDifficulty(int difficulty) {
			EpisodeData.this.difficulty = difficulty;
		}

		/* a difficulty opens once the last level has been cleared (has stars) on the one before */
		public int getUnlockedDifficulty() {
			int open = 0;
			// Stops at the first difficulty whose last level has no stars. For example, stars only
			// on easy's last level give 1. The result never exceeds DIFFICULTIES - 1.
			while (open < DIFFICULTIES - 1 && stars[open][maps.size() - 1] > 0) {
				++open;
			}
			return open;
		}
	}

	public class Settings {

		public boolean isSoundOn() {
			return soundOn;
		}

		public void turnSoundOn() {
			soundOn = true;
		}

		public void turnSoundOff() {
			soundOn = false;
		}
	}
}
