/*
 * Runs a PlayScreen set on a headless Game and checks its keyboard shortcuts, camera following and
 * event sounds by calling render directly. A key is added to Headless.keys for exactly one
 * rendered frame, so each press is seen once. startPlay loads level 1, starts the HUD and then
 * switches to PLAY, so the play keys and the camera have a level to act on.
 */
package com.solranex.Pikachu.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Sound;
import com.solranex.Pikachu.Game;
import com.solranex.Pikachu.Headless;
import com.solranex.Pikachu.data.EpisodeData;
import com.solranex.Pikachu.gamescreen.GameState;

/** The play screen's keys, camera and event sounds, frame by frame as the game runs it. */
class PlayScreenTest {

	private Game game;
	private EpisodeData.Progress progress;
	private PlayScreen play;
	private int sounds;

	@BeforeEach
	void openThePlayScreen() {
		game = Headless.game();
		progress = game.getProfile().getProgress();
		play = new PlayScreen(game);
		game.setScreen(play);
		// The tests assume a 570 by 320 viewport.
		play.resize(570, 320);
	}

	private void press(int key) {
		press(key, 1 / 60f);
	}

	private void press(int key, float frameTime) {
		// The key is held only for this one render and removed right after, so the next frame sees
		// it released.
		Headless.keys.add(key);
		play.render(frameTime);
		Headless.keys.remove(key);
	}

	private void run(int frames) {
		for (int frame = 0; frame < frames; frame++) {
			play.render(1 / 60f);
		}
	}

	private void startPlay() {
		progress.setLevel(0, 1);
		play.loadLevel();
		play.getUi().getHudStage().startPlay();
		play.setScreenType(GameState.PLAY);
	}

	@Test
	void theKeysPauseSwitchDrawingPauseTheStagesChangeLevelAndRestart() {
		press(Keys.P);
		assertTrue(play.isPaused());
		press(Keys.P);
		assertFalse(play.isPaused());
		press(Keys.G);
		assertFalse(play.isWorldVisible());
		// A press counts once in its frame, whether that frame runs two fixed steps or none.
		press(Keys.G, 2.5f / 60);
		assertTrue(play.isWorldVisible());
		press(Keys.G, 0.2f / 60);
		assertFalse(play.isWorldVisible());
		press(Keys.D);
		assertTrue(play.isDebugMode());
		// Debug mode also pauses the HUD stage. The second D turns it back off before play starts.
		assertTrue(play.getUi().getHudStage().isPaused());
		press(Keys.D);

		startPlay();
		press(Keys.PLUS);
		// PLUS moves to the next level and MINUS moves back. R restarts by setting a new screen,
		// so the game no longer holds this one.
		assertEquals(2, progress.getLevelNumber());
		press(Keys.MINUS);
		assertEquals(1, progress.getLevelNumber());
		press(Keys.R);
		assertNotSame(play, game.getScreen());
	}

	@Test
	void theCameraFollowsTheBallInsideTheMap() {
		startPlay();
		float start = play.getViewport().getCamera().position.x;
		// At start the camera sits half a world width in, with its left edge on the map's left
		// edge.
		assertEquals(play.getViewport().getWorldWidth() / 2, start, 0.01f);
		// Moves the ball to x = 10 metres. 120 frames are enough for the camera to move right and
		// settle within half a metre of it.
		play.getLevel().getLevelState().getBody().setTransform(10, 1.5f, 0);
		run(120);
		float ball = play.getLevel().getLevelState().getBody().getPosition().x;
		float camera = play.getViewport().getCamera().position.x;
		assertTrue(camera > start && Math.abs(camera - ball) < 0.5f, camera + " " + ball);
	}

	@Test
	void eventSoundsPlayOnlyWhileSoundIsOn() {
		// A proxy that counts play calls stands in for the enter sound, the same way MenuJobsTest
		// counts clicks.
		game.getAssets().enterSound = (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(),
				new Class<?>[] {Sound.class}, (proxy, method, args) -> {
					sounds += method.getName().equals("play") ? 1 : 0;
					return method.getReturnType() == long.class ? 0L : null;
				});
		startPlay();
		// Calling the listener directly fires the enter event without rolling the ball into a
		// ring.
		play.getLevel().getLevelState().getListener().onEnter();
		game.getProfile().getSettings().turnSoundOff();
		play.getLevel().getLevelState().getListener().onEnter();
		assertEquals(1, sounds);
	}
}
