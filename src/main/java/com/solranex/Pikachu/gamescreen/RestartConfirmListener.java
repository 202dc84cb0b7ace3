/*
 * Restart button in the pause strip. On Android a platform confirmation dialog decides, answered
 * through RestartDialogListener; elsewhere the restart is requested at once.
 */
package com.solranex.Pikachu.gamescreen;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import com.badlogic.gdx.Gdx;

class RestartConfirmListener extends ClickListener{

	final GameScreen screen;
	
	RestartConfirmListener(GameScreen screen){
		super();
		this.screen=screen;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		if(Gdx.app.getType()==ApplicationType.Android){
			screen.getGame().getGame().getPlatform().showConfirmDialog("Confirmation", "Do you want to restart level?", "Yes", "No", new RestartDialogListener(this));
		}
		else{
			// Level input is turned off before the request is raised; GameScreen.updateHudStage
			// then reloads the level on its next pass.
			screen.getGame().getLevel().getLevelState().getInput().setEnabled(false);
			screen.getHudStage().requestRestart();
			screen.getHudStage().checkWhiteA();
			screen.getHudStage().checkStripA();
		}
	}

}
