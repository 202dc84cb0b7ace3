/*
 * Starts the return from the level page to the episode page: the intro stage begins its
 * back-to-episode transition, the episode stage restores its layout from the profile, and the
 * level stage slides out.
 */
package com.solranex.Pikachu.gamescreen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class EpisodeClickListener extends ClickListener{

	final GameScreen screen;
	
	EpisodeClickListener(GameScreen screen){
		super();
		this.screen=screen;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		screen.getIntroStage().startBackToEpisodeTransition();
		screen.getEpisodeStage().updateRestoreEpisodes(screen.getGame().getGame().getProfile());
		screen.getLevelStage().slideOut();
	}

}
