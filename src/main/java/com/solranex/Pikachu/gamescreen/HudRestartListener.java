/*
 * Continue button on the left pad: only checks the left A and right B panels and raises no exit or
 * restart request.
 */
package com.solranex.Pikachu.gamescreen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class HudRestartListener extends ClickListener{

	final GameScreen screen;
	
	HudRestartListener(GameScreen screen){
		super();
		this.screen=screen;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		screen.getHudStage().checkLeftA();
		screen.getHudStage().checkRightB();
	}

}
