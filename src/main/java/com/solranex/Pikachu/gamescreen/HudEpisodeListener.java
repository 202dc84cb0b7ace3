/*
 * Retry button on the right pad: raises a restart request, which GameScreen.updateHudStage
 * services by reloading the level, and checks the white and right A panels.
 */
package com.solranex.Pikachu.gamescreen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class HudEpisodeListener extends ClickListener{

	final GameScreen screen;
	
	HudEpisodeListener(GameScreen screen){
		super();
		this.screen=screen;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		screen.getHudStage().requestRestart();
		screen.getHudStage().checkWhiteA();
		screen.getHudStage().checkRightA();
	}

}
