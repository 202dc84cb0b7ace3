/*
 * Bound to the HUD menu bar's pause button: checks the white and strip B panels and raises no
 * request.
 */
package com.solranex.Pikachu.gamescreen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ResumeClickListener extends ClickListener{

	final GameScreen screen;
	
	ResumeClickListener(GameScreen screen){
		super();
		this.screen=screen;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		screen.getHudStage().checkWhiteB();
		screen.getHudStage().checkStripB();
	}

}
