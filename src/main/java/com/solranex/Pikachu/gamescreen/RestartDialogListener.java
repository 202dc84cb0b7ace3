/*
 * Receives the answer from the Android restart confirmation. Yes repeats the non-Android branch of
 * RestartConfirmListener through the parent's screen; no leaves play as it was.
 */
package com.solranex.Pikachu.gamescreen;

import toolkit.core.platform.callback.dialog.ConfirmListener;

class RestartDialogListener implements ConfirmListener{

	final RestartConfirmListener parent;
	
	RestartDialogListener(RestartConfirmListener parent){
		this.parent=parent;
	}
	
	@Override
	public void onResult(boolean answer) {
		if(answer){
			parent.screen.getGame().getLevel().getLevelState().getInput().setEnabled(false);
			parent.screen.getHudStage().requestRestart();
			parent.screen.getHudStage().checkWhiteA();
			parent.screen.getHudStage().checkStripA();
		}
	}

}
