/*
 * Replay button on the completion scroll: requests a restart without changing the profile level,
 * so the same level reloads.
 */
package com.solranex.Pikachu.gamescreen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class HudNextListener extends ClickListener{

	final GameScreen screen;
	
	HudNextListener(GameScreen screen){
		super();
		this.screen=screen;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		screen.getHudStage().requestRestart();
		screen.getHudStage().checkWhiteA();
		screen.getHudStage().checkScrollA();
	}

}
