/*
 * Sound button in the pause strip. It reads the button's checked state as the click leaves it, so
 * checked means sound off; BallTouchListener and the tile callbacks consult this profile setting.
 */
package com.solranex.Pikachu.gamescreen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SoundToggleListener extends ClickListener{

	final GameScreen screen;
	
	SoundToggleListener(GameScreen screen){
		super();
		this.screen=screen;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		if(screen.getHudStage().controlStrip().getSoundButton().isChecked()){
			screen.getGame().getGame().getProfile().getSettings().turnSoundOff();
		}
		else{
			screen.getGame().getGame().getProfile().getSettings().turnSoundOn();
		}
	}

}
