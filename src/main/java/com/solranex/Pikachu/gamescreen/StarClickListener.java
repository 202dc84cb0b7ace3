/*
 * Easy button: selects difficulty 0 and redraws the level grid from the profile. Because the test
 * is unlocked >= 0, it is refused only when that value is negative.
 */
package com.solranex.Pikachu.gamescreen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class StarClickListener extends ClickListener{

	final GameScreen screen;
	
	StarClickListener(GameScreen screen){
		super();
		this.screen=screen;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		if(screen.getGame().getGame().getProfile().getProgress().getUnlockedDifficulty()>=0){
			screen.getGame().getGame().getProfile().getProgress().setDifficulty(0);
			screen.getLevelStage().getLevelGrid().updateLevels(screen.getGame().getGame().getAssets(), screen.getGame().getGame().getProfile());
		}
	}

}
