/*
 * Leaderboard button on the intro screen. When signed in, it submits the profile's total score
 * before opening the leaderboard, so the board reflects current progress. Otherwise it only starts
 * platform sign-in.
 */
package com.solranex.Pikachu.gamescreen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class PlayButtonListener extends ClickListener{

	final GameScreen screen;
	
	PlayButtonListener(GameScreen screen){
		super();
		this.screen=screen;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
			if(screen.getGame().getGame().getPlatform().isSignedIn()){
				if(screen.getGame().getGame().getProfile().getProgress().getDifficulty()==0){
		    		  
		    	}
				screen.getGame().getGame().getPlatform().submitScore(screen.getGame().getGame().getProfile().getProgress().getTotalScore());
				screen.getGame().getGame().getPlatform().showLeaderboard();
			}
			else{
				screen.getGame().getGame().getPlatform().signIn();
			}
	}
	
}
