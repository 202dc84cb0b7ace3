/*
 * Share button on the game-over pad. The result listener is registered before share is called, so
 * it is already in place when the platform reports back.
 */
package com.solranex.Pikachu.gamescreen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ShareClickListener extends ClickListener{

	final GameScreen screen;
	
	ShareClickListener(GameScreen screen){
		super();
		this.screen=screen;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		screen.getGame().getGame().getPlatform().setShareListener(new ShareResultListener(this));
		screen.getGame().getGame().getPlatform().share("OMG!I am playing the old Nokia Bounce On my Android!!!->https://play.google.com/store/apps/details?id=com.solranex.Pikachu");
	}

}
