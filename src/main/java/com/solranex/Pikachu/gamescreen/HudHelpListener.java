/*
 * Next button on the completion scroll. On the last level it swaps the scroll for the ending tray.
 * Otherwise, if a next level exists, it advances the profile and requests a restart, so the reload
 * loads the new level. If neither case holds, the click does nothing.
 */
package com.solranex.Pikachu.gamescreen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class HudHelpListener extends ClickListener{

	final GameScreen screen;
	
	HudHelpListener(GameScreen screen){
		super();
		this.screen=screen;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		if(screen.getGame().getGame().getProfile().getProgress().isLastLevel()){
			screen.getHudStage().checkScrollA();
			screen.getHudStage().checkTrayB();
		}
		else if(screen.getGame().getGame().getProfile().getProgress().hasNextLevel()){
			screen.getGame().getGame().getProfile().getProgress().advanceLevel();
			screen.getHudStage().requestRestart();
			screen.getHudStage().checkWhiteA();
			screen.getHudStage().checkScrollA();
		}
	}

}
