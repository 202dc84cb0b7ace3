/*
 * Menu button on the ending tray: raises an exit request, which GameScreen.updateHudStage turns
 * into a return to level select, and checks the white and tray A panels.
 */
package com.solranex.Pikachu.gamescreen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class HudExitListener extends ClickListener{

	final GameScreen screen;
	
	HudExitListener(GameScreen screen){
		super();
		this.screen=screen;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		screen.getHudStage().requestExit();
		screen.getHudStage().checkWhiteA();
		screen.getHudStage().checkTrayA();
	}

}
