/*
 * Hard button: selects difficulty 2 only when the unlocked difficulty is at least 2. For example,
 * with unlocked 1 the current difficulty and the grid stay unchanged.
 */
package com.solranex.Pikachu.gamescreen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class StarThreeClickListener extends ClickListener{

	final GameScreen screen;
	
	StarThreeClickListener(GameScreen screen){
		super();
		this.screen=screen;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		if(screen.getGame().getGame().getProfile().getProgress().getUnlockedDifficulty()>=2){
			screen.getGame().getGame().getProfile().getProgress().setDifficulty(2);
			screen.getLevelStage().getLevelGrid().updateLevels(screen.getGame().getGame().getAssets(), screen.getGame().getGame().getProfile());
		}
	}

}
