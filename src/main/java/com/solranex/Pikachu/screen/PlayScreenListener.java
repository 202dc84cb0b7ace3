/*
 * Forwards level state events to the HUD menu bar and to sound. PlayScreen passes one of these to
 * the WorldLayers it builds in show. Each callback reads the current level's stats through the
 * screen, pushes them to the menu bar, and then plays its own sound only when the profile's sound
 * setting is on.
 */
package com.solranex.Pikachu.screen;

import com.solranex.Pikachu.state.StateListener;

class PlayScreenListener implements StateListener {

	final PlayScreen screen;

	PlayScreenListener(PlayScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onEnter() {
		screen.getUi().getHudStage().menuBar().setCollected(screen.getLevel().getLevelState().getStats().getCollected());

		if(screen.getGame().getProfile().getSettings().isSoundOn()) {
			screen.getGame().getAssets().enterSound.play();
		}
	}

	/**
	 * Unlike onEnter, exiting refreshes the score as well as the collected count.
	 */
	@Override
	public void onExit() {
		screen.getUi().getHudStage().menuBar().setCollected(screen.getLevel().getLevelState().getStats().getCollected());
		screen.getUi().getHudStage().menuBar().setScore(screen.getLevel().getLevelState().getStats().getScore());

		if(screen.getGame().getProfile().getSettings().isSoundOn()) {
			screen.getGame().getAssets().exitSound.play();
		}
	}

	@Override
	public void onTick() {
		screen.getUi().getHudStage().menuBar().setLives(screen.getLevel().getLevelState().getStats().getLives());
		screen.getUi().getHudStage().menuBar().setScore(screen.getLevel().getLevelState().getStats().getScore());

		if(screen.getGame().getProfile().getSettings().isSoundOn()) {
			screen.getGame().getAssets().tickSound.play();
		}
	}

}
