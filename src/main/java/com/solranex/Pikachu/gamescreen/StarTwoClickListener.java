/*
 * Medium button: difficulty 1 needs an unlocked difficulty of at least 1. With unlocked 0 the
 * click changes nothing, apart from the click sound from the shared listener.
 */
package com.solranex.Pikachu.gamescreen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class StarTwoClickListener extends ClickListener{

	final GameScreen screen;
	
	StarTwoClickListener(GameScreen screen){
		super();
		this.screen=screen;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		if(screen.getGame().getGame().getProfile().getProgress().getUnlockedDifficulty()>=1){
			screen.getGame().getGame().getProfile().getProgress().setDifficulty(1);
			screen.getLevelStage().getLevelGrid().updateLevels(screen.getGame().getGame().getAssets(), screen.getGame().getGame().getProfile());
		}
	}

}
