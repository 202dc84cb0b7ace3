/*
 * Play button on the intro screen: starts the intro-to-episode transition and refreshes the
 * episode menu from the profile; GameScreen.updateStages commits EPISODE once both finish.
 */
package com.solranex.Pikachu.gamescreen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class IntroClickListener extends ClickListener{

	final GameScreen screen;
	
	IntroClickListener(GameScreen screen){
		super();
		this.screen=screen;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		screen.getIntroStage().startEpisodeTransition();
		screen.getEpisodeStage().updateEpisodes(screen.getGame().getGame().getProfile());
	}

}
