package com.solranex.Pikachu.gamescreen;

import toolkit.core.platform.callback.share.ShareListener;

class ShareResultListener implements ShareListener{

	final ShareClickListener parent;
	
	ShareResultListener(ShareClickListener parent){
		this.parent=parent;
	}
	
	@Override
	public void onShareSuccess() {
		// A revive happens only if the platform reports the share as completed. It resets the
		// accumulator, sets lives to 3 and clears the level-end guard.
		if(parent.screen.getGame().getGame().getPlatform().isShareCompleted()){
			parent.screen.getGame().setAccumulator(0.00f);
			parent.screen.getGame().getLevel().getWorld().setLives(3);
			parent.screen.getHudStage().setLevelEndHandled(false);
			parent.screen.getHudStage().getGamePanel().setLives(parent.screen.getGame().getLevel().getWorld().getPlayer().getLives());
			parent.screen.getHudStage().hideOverlay();
			parent.screen.getHudStage().hideGameOverPanel();
		}
	}

	@Override
	public void onShareFailure() {
		parent.screen.getHudStage().hideGameOverPanel();
		parent.screen.getHudStage().showRetryPanel();
	}

}
