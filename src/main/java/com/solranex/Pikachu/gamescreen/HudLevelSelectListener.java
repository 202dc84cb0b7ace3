/*
 * Menu button on the right pad: requests an exit back to level select, which
 * GameScreen.updateHudStage services, and checks the white and right A panels.
 */
package com.solranex.Pikachu.gamescreen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class HudLevelSelectListener extends ClickListener{

	final GameScreen screen;
	
	HudLevelSelectListener(GameScreen screen){
		super();
		this.screen=screen;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		screen.getHudStage().requestExit();
		screen.getHudStage().checkWhiteA();
		screen.getHudStage().checkRightA();
	}

}
