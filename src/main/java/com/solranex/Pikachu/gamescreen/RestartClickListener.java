/*
 * Bound to the strip's resume button: checks the white and strip A panels and raises no exit or
 * restart request.
 */
package com.solranex.Pikachu.gamescreen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class RestartClickListener extends ClickListener{

	final GameScreen screen;
	
	RestartClickListener(GameScreen screen){
		super();
		this.screen=screen;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		screen.getHudStage().checkWhiteA();
		screen.getHudStage().checkStripA();
	}

}
