/*
 * Drives the menu screens of a headless PlayScreen by clicking actors through the stages
 * GameScreen builds, then rendering 90 frames so each transition finishes before the test asserts.
 * Each test starts from openTheIntro, which starts the backend, copies every logged message into
 * log and replaces the click sound with a proxy that counts play calls. The helpers chain:
 * openLevels goes through openEpisodes, which clicks Play on the intro, so a test can start from
 * whichever menu it needs. Assertions read the GameState, stage root positions, touchability and
 * the shared progress object that the menus write.
 */
package com.solranex.Pikachu.gamescreen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplicationLogger;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Array;
import com.solranex.Pikachu.Game;
import com.solranex.Pikachu.Headless;
import com.solranex.Pikachu.data.EpisodeData;
import com.solranex.Pikachu.episodeselect.EpisodeButton;
import com.solranex.Pikachu.levelselect.DifficultySelector;
import com.solranex.Pikachu.levelselect.StageLevelButton;
import com.solranex.Pikachu.screen.PlayScreen;
import com.solranex.Pikachu.ui.gamescreen.intro.IntroMenu;

/** The menu jobs: real clicks on the stages as GameScreen builds them, then frames of the game. */
class MenuJobsTest {

	/**
	 * Every message the app logs during a test, in order. The leaderboard and more-games tests
	 * look for the platform's messages here.
	 */
	private final List<String> log = new ArrayList<String>();
	/**
	 * Counts only calls named play on the proxied click sound. Stop, loop and other calls add
	 * nothing.
	 */
	private int clickSounds;
	private Game game;
	/**
	 * The profile's own progress object, so changes made here are what the menus read, and changes
	 * made by clicks can be asserted here.
	 */
	private EpisodeData.Progress progress;
	private PlayScreen play;
	private GameScreen ui;
	private IntroMenu intro;

	@BeforeEach
	void openTheIntro() {
		Headless.start();
		// Set after Headless.start so that this logger is the one in use. The override keeps the
		// message and drops the tag.
		Gdx.app.setApplicationLogger(new HeadlessApplicationLogger() {
			@Override
			public void log(String tag, String message) {
				log.add(message);
			}
		});
		game = Headless.game();
		// A dynamic proxy implements the Sound interface, so no audio is needed, and each play
		// overload increments clickSounds.
		game.getAssets().clickSound = (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(),
				new Class<?>[] {Sound.class}, (proxy, method, args) -> {
					clickSounds += method.getName().equals("play") ? 1 : 0;
					// Methods that return long (play and loop return sound ids) get 0L, because a
					// null can't be unboxed to a primitive. Void methods ignore the null.
					return method.getReturnType() == long.class ? 0L : null;
				});
		progress = game.getProfile().getProgress();
		play = new PlayScreen(game);
		play.show();
		// The 570 by 320 size is where the back tests get the root x of 570 for a menu that has
		// slid off.
		play.resize(570, 320);
		ui = play.getUi();
		intro = ui.getIntroStage();
	}

	/** Clicks the actor through its stage, then lets the game run a second and a half. */
	private void click(Stage stage, Actor actor) {
		Headless.click(stage, actor);
		// Running frames after the click lets any sliding transition finish before the caller
		// asserts.
		run();
	}

	private void run() {
		// 90 frames of a sixtieth of a second each give the second and a half promised in the
		// click comment.
		for (int frame = 0; frame < 90; frame++) {
			play.render(1 / 60f);
		}
	}

	private Array<EpisodeButton> openEpisodes() {
		click(intro, intro.getPlayButton());
		return ui.getEpisodeStage().getEpisodeList().getEpisodes();
	}

	private Array<StageLevelButton> openLevels() {
		// The first episode's preview is unlocked on a fresh profile, as
		// aLockedEpisodeIsIgnoredAndAnUnlockedOneOpensItsLevels shows, so this click opens the
		// level menu.
		click(ui.getEpisodeStage(), openEpisodes().get(0).getPreview());
		return ui.getLevelStage().getLevelGrid().getLevelButtons();
	}

	@Test
	void playOpensTheEpisodeMenu() {
		openEpisodes();
		assertEquals(GameState.EPISODE, play.getScreenType());
		// A root x of 0 means the episode stage has slid fully onto the screen.
		assertEquals(0, ui.getEpisodeStage().getRoot().getX());
		assertEquals(Touchable.enabled, ui.getEpisodeStage().getBackButton().getTouchable());
	}

	@Test
	void backReturnsToTheIntro() {
		openEpisodes();
		click(ui.getEpisodeStage(), ui.getEpisodeStage().getBackButton());
		assertEquals(GameState.INTRO, play.getScreenType());
		// 570 is the width given to resize, so the episode stage has moved off to the right edge.
		assertEquals(570, ui.getEpisodeStage().getRoot().getX());
		// Opening it again checks that going back leaves the intro able to start the same
		// transition a second time.
		openEpisodes();
		assertEquals(GameState.EPISODE, play.getScreenType());
	}

	@Test
	void previousAndNextMoveTheEpisodeAndRefreshTheList() {
		Array<EpisodeButton> episodes = openEpisodes();
		progress.setLevel(0, 3);
		progress.unlockNextLevel();
		// The unlock happens after the list was built, so episode 1's preview stays disabled until
		// a click refreshes the list.
		assertTrue(episodes.get(1).getPreview().isDisabled());
		click(ui.getEpisodeStage(), ui.getEpisodeStage().getNextButton());
		assertEquals(1, progress.getCurrentStage());
		// The Next click refreshed the list, so the earlier unlock now shows.
		assertFalse(episodes.get(1).getPreview().isDisabled());
		click(ui.getEpisodeStage(), ui.getEpisodeStage().getPreviousButton());
		assertEquals(0, progress.getCurrentStage());
	}

	@Test
	void aLockedEpisodeIsIgnoredAndAnUnlockedOneOpensItsLevels() {
		Array<EpisodeButton> episodes = openEpisodes();
		// Episode 1 is locked on this profile, so clicking it leaves the state at EPISODE.
		click(ui.getEpisodeStage(), episodes.get(1).getPreview());
		assertEquals(GameState.EPISODE, play.getScreenType());
		click(ui.getEpisodeStage(), episodes.get(0).getPreview());
		assertEquals(GameState.LEVEL, play.getScreenType());
		assertEquals(0, progress.getCurrentStage());
		assertEquals(Touchable.enabled, ui.getLevelStage().getBackButton().getTouchable());
	}

	@Test
	void backFromTheLevelsReturnsToTheEpisodes() {
		openLevels();
		click(ui.getLevelStage(), ui.getLevelStage().getBackButton());
		assertEquals(GameState.EPISODE, play.getScreenType());
		assertEquals(570, ui.getLevelStage().getRoot().getX());
		click(ui.getEpisodeStage(), ui.getEpisodeStage().getEpisodeList().getEpisodes().get(0).getPreview());
		assertEquals(GameState.LEVEL, play.getScreenType());
	}

	@Test
	void aDifficultyIsTakenOnlyWhenUnlockedAndRefreshesTheGrid() {
		// Stars on the last level open medium; level 2 is open on easy only.
		progress.setLevel(1, 3);
		progress.setStars(1);
		progress.setLevel(0, 1);
		progress.unlockNextLevel();
		StageLevelButton second = openLevels().get(1);
		DifficultySelector difficulty = ui.getLevelStage().getDifficultySelector();
		// A null stage means the hard button was never added, so it can't be clicked at all.
		assertNull(difficulty.getHardButton().getStage());
		assertFalse(second.getBackground().isDisabled());
		click(ui.getLevelStage(), difficulty.getMediumButton());
		assertEquals(1, progress.getDifficulty());
		// Level 2 is open on easy only, so switching to medium redraws its button as disabled.
		assertTrue(second.getBackground().isDisabled());
		click(ui.getLevelStage(), difficulty.getEasyButton());
		assertEquals(0, progress.getDifficulty());
		assertFalse(second.getBackground().isDisabled());
		// Calls configure directly. With 3 as the second argument, the label reads "3".
		second.configure(0, 3, false, 0);
		assertEquals("3", second.getLevelLabel().getText().toString());
	}

	@Test
	void aLockedLevelIsIgnoredAndAnUnlockedOneLoadsAndStartsPlay() {
		Array<StageLevelButton> levels = openLevels();
		// Level 2 is still locked on a fresh profile, so clicking it keeps the LEVEL state.
		click(ui.getLevelStage(), levels.get(1).getBackground());
		assertEquals(GameState.LEVEL, play.getScreenType());
		click(ui.getLevelStage(), levels.get(0).getBackground());
		assertEquals(GameState.PLAY, play.getScreenType());
		// Clicking index 0 gives level number 1, so level numbers count from one.
		assertEquals(1, progress.getLevelNumber());
		// A positive map width shows that the level's map was actually loaded into the world.
		assertTrue(play.getWorld().getMapWidth() > 0);
	}

	@Test
	void theLeaderboardSignsInThenSubmitsTheTotalScoreAndShowsTheBoard() {
		progress.setHighScore(120);
		// The first click only signs in. Nothing is submitted before the player is signed in.
		click(intro, intro.getLeaderboardButton());
		assertTrue(game.getPlatform().isSignedIn());
		assertFalse(log.contains("score submitted: 120"));
		// The second click, made while signed in, submits the high score and opens the board.
		click(intro, intro.getLeaderboardButton());
		assertTrue(log.contains("score submitted: 120"));
		assertTrue(log.contains("leaderboard: best score 120"));
	}

	@Test
	void moreGamesOpensThePlatformPage() {
		click(intro, intro.getMoreGamesButton());
		assertTrue(log.contains("more games"));
	}

	@Test
	void theClickSoundPlaysOnlyWhileSoundIsOn() {
		// More games plays the click sound without changing the screen, so the count is easy to
		// isolate.
		click(intro, intro.getMoreGamesButton());
		assertEquals(1, clickSounds);
		game.getProfile().getSettings().turnSoundOff();
		click(intro, intro.getMoreGamesButton());
		// The count is still 1 after the second click because sound is off.
		assertEquals(1, clickSounds);
	}

	@Test
	void pausedStagesHoldTheirTransitions() {
		// While the stages are paused, the click is taken, but the 90 frames don't advance the
		// transition.
		ui.setStagesPaused(true);
		click(intro, intro.getPlayButton());
		assertEquals(GameState.INTRO, play.getScreenType());
		ui.setStagesPaused(false);
		// After unpausing, running frames finishes the held transition without a second click.
		run();
		assertEquals(GameState.EPISODE, play.getScreenType());
	}
}
