/*
 * Drives a real PlayScreen on the headless backend, taps HUD buttons through the stage's own
 * input, and steps frames at 1/60 s. It checks pause, restart, sound, exit, level complete,
 * ending, game over and retry, plus the bar labels and on-screen controls. Helpers start a level
 * as the menu does, move the ball in map pixels, and force a clear or a loss.
 */
package com.solranex.Pikachu.gamescreen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplicationLogger;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.solranex.Pikachu.Game;
import com.solranex.Pikachu.Headless;
import com.solranex.Pikachu.data.EpisodeData;
import com.solranex.Pikachu.game.level.state.CharacterState;
import com.solranex.Pikachu.levelselect.StageLevelButton;
import com.solranex.Pikachu.screen.PlayScreen;
import com.solranex.Pikachu.ui.controls.ControlPanel;
import com.solranex.Pikachu.ui.controls.menu.MenuBar;
import com.solranex.Pikachu.ui.controls.panels.scroll.ScrollBar;

/** The HUD jobs: real touches on the HUD stage in play, then frames of the game. */
class HudJobsTest {

	private Game game;
	private EpisodeData.Progress progress;
	private PlayScreen play;
	private ControlPanel hud;

	@BeforeEach
	void openTheGame() {
		game = Headless.game();
		progress = game.getProfile().getProgress();
		play = new PlayScreen(game);
		play.show();
		// A 570 by 320 screen, which the touch coordinates are projected onto.
		play.resize(570, 320);
		hud = play.getUi().getHudStage();
	}

	/** Loads the current level and starts play as the level menu's play transition does. */
	private CharacterState start() {
		play.loadLevel();
		hud.startPlay();
		play.setScreenType(GameState.PLAY);
		// 30 frames let the level and HUD settle before any checks.
		run(30);
		return play.getLevel().getLevelState();
	}

	private void run(int frames) {
		for (int frame = 0; frame < frames; frame++) {
			play.render(1 / 60f);
		}
	}

	private void click(Actor actor) {
		Headless.click(hud, actor);
		// Each tap is followed by 60 frames, a full second, so the panel slides and fades can
		// finish.
		run(60);
	}

	/** Puts the ball at a map position, in pixels from the map's top. */
	private void put(CharacterState ball, float x, float y) {
		// Converts map pixels to metres at 80 per metre, with y flipped against a 320-pixel map:
		// (160, 240) becomes (2, 1).
		ball.getBody().setTransform(x / 80, (320 - y) / 80, 0);
		ball.getBody().setLinearVelocity(0, 0);
	}

	/** Through the portal, after a hit that costs one of the three stars. */
	private void clear(CharacterState ball) {
		// The hit has to register in the frames before the portal, or the clear would keep all
		// three stars.
		ball.setHit(true);
		run(2);
		ball.setInPortal(true);
		run(90);
	}

	private void lose(CharacterState ball) {
		// With one life left, a single hit ends the level.
		ball.setLives(1);
		ball.setHit(true);
		run(60);
	}

	private boolean shown(Actor panel) {
		// A panel counts as shown only when it is visible, fully opaque and its children take
		// touch.
		return panel.isVisible() && panel.getColor().a == 1 && panel.getTouchable() == Touchable.childrenOnly;
	}

	@Test
	void pauseDimsShowsThePanelAndFreezesPlayUntilResume() {
		CharacterState ball = start();
		assertEquals(0, hud.whiteBackground().getColor().a);
		assertEquals(0, hud.blackBackground().getColor().a);
		click(hud.menuBar().getPauseButton());
		assertEquals(.5f, hud.whiteBackground().getColor().a);
		assertTrue(shown(hud.controlStrip()));
		assertEquals(Touchable.disabled, hud.menuBar().getPauseButton().getTouchable());
		float y = ball.getBody().getPosition().y;
		// The velocity is set while paused, and y must stay the same across 30 frames, which
		// proves physics is frozen.
		ball.getBody().setLinearVelocity(0, 5);
		run(30);
		assertEquals(y, ball.getBody().getPosition().y);

		click(hud.controlStrip().getResumeButton());
		assertEquals(0, hud.whiteBackground().getColor().a);
		assertFalse(hud.controlStrip().isOpen());
		assertEquals(Touchable.enabled, hud.menuBar().getPauseButton().getTouchable());
		ball.getBody().setLinearVelocity(0, 5);
		run(2);
		// After resume the same velocity moves the ball within two frames.
		assertTrue(ball.getBody().getPosition().y > y);
	}

	@Test
	void thePauseButtonsRestartToggleSoundAndExitToTheRefreshedGrid() {
		CharacterState ball = start();
		Vector2 first = ball.getBody().getPosition().cpy();
		// The ball is moved first, so the restart check proves it went back to its spawn point.
		put(ball, 600, 100);
		click(hud.menuBar().getPauseButton());
		click(hud.controlStrip().getSoundButton());
		assertFalse(game.getProfile().getSettings().isSoundOn());
		click(hud.controlStrip().getSoundButton());
		assertTrue(game.getProfile().getSettings().isSoundOn());
		click(hud.controlStrip().getRestartButton());
		ball = play.getLevel().getLevelState();
		assertEquals(first.x, ball.getBody().getPosition().x, 0.01f);
		assertFalse(hud.controlStrip().isOpen());
		assertEquals(0, hud.whiteBackground().getColor().a);

		StageLevelButton tile = play.getUi().getLevelStage().getLevelGrid().getLevelButtons().get(0);
		// The grid is checked before and after exit to show that it is refreshed from the stars
		// set just before.
		assertTrue(tile.getGrayStar2().isVisible());
		progress.setStars(2);
		click(hud.menuBar().getPauseButton());
		click(hud.controlStrip().getExitButton());
		assertEquals(GameState.LEVEL, play.getScreenType());
		assertFalse(tile.getGrayStar2().isVisible());
		assertFalse(tile.getGoldStar3().isVisible());
		// Out of play the HUD's unseen buttons take no touch.
		click(hud.menuBar().getPauseButton());
		assertFalse(hud.controlStrip().isOpen());
	}

	@Test
	void aClearedLevelShowsItsStarsAndScoreKeepsTheHighScoreOnEasyAndReplays() {
		List<String> log = new ArrayList<String>();
		// Log messages are captured so the submitted score can be checked.
		Gdx.app.setApplicationLogger(new HeadlessApplicationLogger() {
			@Override
			public void log(String tag, String message) {
				log.add(message);
			}
		});
		// The platform is signed in so that clearing the level submits its score.
		game.getPlatform().signIn();
		CharacterState ball = start();
		put(ball, 160, 240);
		run(2);
		clear(ball);
		assertTrue(log.contains("score submitted: 500"));
		ScrollBar complete = hud.scrollBar();
		assertTrue(shown(complete));
		assertEquals(.5f, hud.whiteBackground().getColor().a);
		assertEquals("500", complete.getScoreLabel().getText().toString());
		assertTrue(complete.getGoldStars()[1].isVisible());
		assertFalse(complete.getGoldStars()[2].isVisible());
		assertEquals(2, progress.getStars());
		assertEquals(500, progress.getHighScore());
		assertTrue(progress.isLevelUnlocked(0, 2));

		// On difficulty 1 the replay keeps 2 stars, but the high score reads 0 because it is
		// recorded on difficulty 0 alone.
		progress.setDifficulty(1);
		click(complete.getReplayButton());
		ball = play.getLevel().getLevelState();
		assertFalse(ball.isFinished());
		assertFalse(complete.isVisible() && complete.getColor().a > 0);
		put(ball, 160, 240);
		run(2);
		clear(ball);
		assertEquals(2, progress.getStars());
		assertEquals(0, progress.getHighScore());
	}

	@Test
	void completesNextAdvancesAndItsMenuExits() {
		clear(start());
		click(hud.scrollBar().getNextButton());
		assertEquals(2, progress.getLevelNumber());
		assertFalse(play.getLevel().getLevelState().isFinished());
		clear(play.getLevel().getLevelState());
		click(hud.scrollBar().getMenuButton());
		assertEquals(GameState.LEVEL, play.getScreenType());
	}

	@Test
	void nextOnTheLastLevelShowsTheEndingWhoseMenuExits() {
		// Level 3 of episode 1 is treated as the last level, so next shows the ending panel
		// instead of advancing.
		progress.setLevel(1, 3);
		clear(start());
		click(hud.scrollBar().getNextButton());
		assertTrue(shown(hud.tray()));
		assertEquals(.5f, hud.whiteBackground().getColor().a);
		click(hud.tray().getMenuButton());
		assertEquals(GameState.LEVEL, play.getScreenType());
	}

	@Test
	void aLostLevelShowsGameOverAndShareRevivesWithThreeLives() {
		CharacterState ball = start();
		lose(ball);
		// A lost level shows the game-over panel, and share restores three lives and clears the
		// dim.
		assertTrue(shown(hud.leftPad()));
		click(hud.leftPad().getShareButton());
		assertEquals(3, ball.getStats().getLives());
		assertEquals("3", hud.menuBar().getLivesLabel().getText().toString());
		assertFalse(hud.leftPad().isVisible());
		assertEquals(0, hud.whiteBackground().getColor().a);
		lose(ball);
		// A second loss must show the panel again.
		assertTrue(shown(hud.leftPad()), "a second loss is handled again");
	}

	@Test
	void continueShowsTheRetryPanelWhoseRetryRestartsAndMenuExits() {
		lose(start());
		click(hud.leftPad().getContinueButton());
		// Continue shows the retry panel, and the pause button takes no touch while it is up.
		assertTrue(shown(hud.rightPad()));
		assertEquals(Touchable.disabled, hud.menuBar().getPauseButton().getTouchable());
		click(hud.rightPad().getRetryButton());
		assertFalse(play.getLevel().getLevelState().isFinished());
		assertFalse(hud.rightPad().isVisible());
		assertEquals("3", hud.menuBar().getLivesLabel().getText().toString());
		lose(play.getLevel().getLevelState());
		click(hud.leftPad().getContinueButton());
		click(hud.rightPad().getMenuButton());
		assertEquals(GameState.LEVEL, play.getScreenType());
	}

	@Test
	void theBarShowsLivesRingsScoreAndPowerUpTimeAsTheyChange() {
		CharacterState ball = start();
		MenuBar bar = hud.menuBar();
		assertEquals("0/2", bar.getRingsLabel().getText().toString());
		put(ball, 200, 264);
		// Holding right for 25 frames from this spot collects one of the level's two rings.
		Headless.touch(hud, hud.toolBar().getRightButton(), true);
		run(25);
		Headless.touch(hud, hud.toolBar().getRightButton(), false);
		assertEquals("1/2", bar.getRingsLabel().getText().toString());
		put(ball, 160, 240);
		run(40);
		// The hit costs a life, leaving 2, and the label shows the score of 500.
		ball.setHit(true);
		run(2);
		assertEquals("2", bar.getLivesLabel().getText().toString());
		assertEquals("500", bar.getScoreLabel().getText().toString());
		assertEquals("0", bar.getPowerUpLabel().getText().toString());
		ball.getSpeedTimer().restart();
		// A restarted speed timer reads 9 after 61 frames, just over a second.
		run(61);
		assertEquals("9", bar.getPowerUpLabel().getText().toString());
	}

	@Test
	void theOnScreenControlsMoveAndJumpTheBall() {
		CharacterState ball = start();
		float x = ball.getBody().getPosition().x;
		Headless.touch(hud, hud.toolBar().getRightButton(), true);
		run(20);
		Headless.touch(hud, hud.toolBar().getRightButton(), false);
		assertTrue(ball.getBody().getPosition().x > x + .2f);
		x = ball.getBody().getPosition().x;
		Headless.touch(hud, hud.toolBar().getLeftButton(), true);
		run(20);
		Headless.touch(hud, hud.toolBar().getLeftButton(), false);
		assertTrue(ball.getBody().getPosition().x < x - .2f);
		// 30 idle frames pass before the jump, and after it the ball must be rising faster than 2
		// m/s.
		run(30);
		Headless.touch(hud, hud.toolBar().getJumpButton(), true);
		run(2);
		Headless.touch(hud, hud.toolBar().getJumpButton(), false);
		assertTrue(ball.getBody().getLinearVelocity().y > 2);
	}
}
