/*
 * Menu button on the completion scroll: requests an exit to level select and checks the white and
 * scroll A panels.
 */
package com.solranex.Pikachu.gamescreen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class HudMenuListener extends ClickListener{

	final GameScreen screen;
	
	HudMenuListener(GameScreen screen){
		super();
		this.screen=screen;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		screen.getHudStage().requestExit();
		screen.getHudStage().checkWhiteA();
		screen.getHudStage().checkScrollA();
	}

}
