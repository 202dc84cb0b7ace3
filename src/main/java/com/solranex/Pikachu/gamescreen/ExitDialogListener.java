/*
 * Receives the answer from the Android exit confirmation. Yes runs the same steps as the
 * non-Android branch of ExitClickListener, reaching the screen through the parent listener; no
 * does nothing.
 */
package com.solranex.Pikachu.gamescreen;

import toolkit.core.platform.callback.dialog.ConfirmListener;

class ExitDialogListener implements ConfirmListener{

	final ExitClickListener parent;
	
	ExitDialogListener(ExitClickListener parent){
		this.parent=parent;
	}
	
	@Override
	public void onResult(boolean answer) {
		if(answer){
			parent.screen.getGame().getLevel().getLevelState().getInput().setEnabled(false);
			parent.screen.getHudStage().requestExit();
			parent.screen.getHudStage().checkWhiteA();
			parent.screen.getHudStage().checkStripA();
		}
	}

}
