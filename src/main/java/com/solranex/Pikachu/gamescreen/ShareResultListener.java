/*
 * Handles the platform's share outcome for the game-over pad.
 */
package com.solranex.Pikachu.gamescreen;

import toolkit.core.platform.callback.share.ShareListener;

class ShareResultListener implements ShareListener{

	final ShareClickListener parent;
	
	ShareResultListener(ShareClickListener parent){
		this.parent=parent;
	}
	
	@Override
	public void onShareSuccess() {
		// Success counts only when the platform confirms completion. The accumulator then resets,
		// lives go back to 3, and the level-end guard is cleared so this level can end again.
		if(parent.screen.getGame().getGame().getPlatform().isShareCompleted()){
			parent.screen.getGame().setAccumulator(0.00f);
			parent.screen.getGame().getLevel().getLevelState().setLives(3);
			parent.screen.getHudStage().setLevelEndHandled(false);
			parent.screen.getHudStage().menuBar().setLives(parent.screen.getGame().getLevel().getLevelState().getStats().getLives());
			parent.screen.getHudStage().checkWhiteA();
			parent.screen.getHudStage().checkLeftA();
		}
	}

	@Override
	public void onShareFailure() {
		// Failure checks the same panels as the continue button in HudRestartListener.
		parent.screen.getHudStage().checkLeftA();
		parent.screen.getHudStage().checkRightB();
	}

}
