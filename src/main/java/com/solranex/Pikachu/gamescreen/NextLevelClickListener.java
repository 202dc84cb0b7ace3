/*
 * Next button on the episode menu: works like LevelSelectClickListener in the opposite direction,
 * stepping the stored episode forward before redrawing.
 */
package com.solranex.Pikachu.gamescreen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class NextLevelClickListener extends ClickListener{

	final GameScreen screen;
	
	NextLevelClickListener(GameScreen screen){
		super();
		this.screen=screen;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		screen.getGame().getGame().getProfile().getProgress().nextEpisode();
		screen.getEpisodeStage().getEpisodeList().updateEpisodes(screen.getGame().getGame().getProfile());
	}

}
