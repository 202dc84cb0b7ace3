/*
 * Level-tile callback. For an unlocked level it stores the choice, loads the level, starts the
 * play transition and suspends the grid's buttons. The click sound plays whether or not the level
 * is unlocked.
 */
package com.solranex.Pikachu.gamescreen;

import com.solranex.Pikachu.levelselect.LevelClickCallback;

class LevelScoreListener implements LevelClickCallback{

	final GameScreen screen;
	
	LevelScoreListener(GameScreen screen){
		this.screen=screen;
	}
	
	@Override
	public void onLevelSelected(int stageIndex, int levelIndex) {
		if(screen.getGame().getGame().getProfile().getProgress().isLevelUnlocked(stageIndex, levelIndex)){
			screen.getGame().getGame().getProfile().getProgress().setLevel(stageIndex, levelIndex);
			screen.getGame().loadLevel();
			screen.getIntroStage().startPlayTransition();
			screen.getLevelStage().suspendButtons();
		}
		if(screen.getGame().getGame().getProfile().getSettings().isSoundOn()){
			screen.getGame().getGame().getAssets().clickSound.play();
		}
	}

}
