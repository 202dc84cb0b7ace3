/*
 * More-games button on the intro screen: passes the request to the platform and changes no game or
 * menu state.
 */
package com.solranex.Pikachu.gamescreen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class PauseClickListener extends ClickListener{

	final GameScreen screen;
	
	PauseClickListener(GameScreen screen){
		super();
		this.screen=screen;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		screen.getGame().getGame().getPlatform().showMoreGames();
	}

}
