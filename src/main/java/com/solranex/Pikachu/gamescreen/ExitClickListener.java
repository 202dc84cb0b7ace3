/*
 * Handles the exit button in the pause strip. On Android a platform confirmation dialog decides,
 * and its answer reaches ExitDialogListener; on other platforms the exit runs at once.
 */
package com.solranex.Pikachu.gamescreen;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import com.badlogic.gdx.Gdx;

class ExitClickListener extends ClickListener{

	final GameScreen screen;
	
	ExitClickListener(GameScreen screen){
		super();
		this.screen=screen;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		if(Gdx.app.getType()==ApplicationType.Android){
			screen.getGame().getGame().getPlatform().showConfirmDialog("Confirmation", "Do you want exit the game?", "Yes", "No", new ExitDialogListener(this));
		}
		else{
			// Level input is turned off before the exit request is raised;
			// GameScreen.updateHudStage acts on the request on its next pass.
			screen.getGame().getLevel().getLevelState().getInput().setEnabled(false);
			screen.getHudStage().requestExit();
			screen.getHudStage().checkWhiteA();
			screen.getHudStage().checkStripA();
		}
	}

}
