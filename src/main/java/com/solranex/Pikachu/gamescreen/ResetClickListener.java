/*
 * Back button on the episode menu: starts the return to the intro screen and hides the lock;
 * GameScreen.updateIntroTransitions commits INTRO when both finish.
 */
package com.solranex.Pikachu.gamescreen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ResetClickListener extends ClickListener{

	final GameScreen screen;
	
	ResetClickListener(GameScreen screen){
		super();
		this.screen=screen;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		screen.getIntroStage().startIntroTransition();
		screen.getEpisodeStage().hideLock();
	}

}
