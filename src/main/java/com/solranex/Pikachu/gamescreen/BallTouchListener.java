/*
 * Plays the shared click sound when a bound button is clicked, reading the profile's sound setting
 * on every click so a change to that setting applies to the very next click.
 */
package com.solranex.Pikachu.gamescreen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class BallTouchListener extends ClickListener{

	final GameScreen screen;
	
	BallTouchListener(GameScreen screen){
		super();
		this.screen=screen;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		if(screen.getGame().getGame().getProfile().getSettings().isSoundOn()){
			screen.getGame().getGame().getAssets().clickSound.play();
		}
	}

}
