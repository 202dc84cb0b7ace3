/*
 * Previous button on the episode menu: steps the profile back one episode, then redraws the
 * episode list from the profile so the list matches the stored episode.
 */
package com.solranex.Pikachu.gamescreen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class LevelSelectClickListener extends ClickListener{

	final GameScreen screen;
	
	LevelSelectClickListener(GameScreen screen){
		super();
		this.screen=screen;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		screen.getGame().getGame().getProfile().getProgress().previousEpisode();
		screen.getEpisodeStage().getEpisodeList().updateEpisodes(screen.getGame().getGame().getProfile());
	}

}
