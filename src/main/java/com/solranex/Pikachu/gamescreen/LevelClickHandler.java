/*
 * Episode-tile callback. For an unlocked episode it stores the choice, starts the level
 * transition, hides the restore layout and refreshes the level grid;
 * GameScreen.updateIntroTransitions switches to LEVEL once all three finish. A locked tile changes
 * nothing, but the click sound still plays.
 */
package com.solranex.Pikachu.gamescreen;

import com.solranex.Pikachu.episodeselect.EpisodeSelectListener;

class LevelClickHandler implements EpisodeSelectListener{

	final GameScreen screen;
	
	LevelClickHandler(GameScreen screen){
		this.screen=screen;
	}
	
	@Override
	public void select(int episode) {
		if(screen.getGame().getGame().getProfile().getProgress().isEpisodeUnlocked(episode)){
			screen.getGame().getGame().getProfile().getProgress().setEpisode(episode);
			screen.getIntroStage().startLevelTransition();
			screen.getEpisodeStage().hideRestore();
			screen.getLevelStage().updateLevels(screen.getGame().getGame().getAssets(), screen.getGame().getGame().getProfile());
		}
		if(screen.getGame().getGame().getProfile().getSettings().isSoundOn()){
			screen.getGame().getGame().getAssets().clickSound.play();
		}
	}

}
