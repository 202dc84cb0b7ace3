// Stands in for the phone's services (sign-in, leaderboard, store pages, native dialogs, sharing),
// which can't be had on the desktop: it logs each call and keeps what it is told.
package com.solranex.Pikachu.desktop;

import com.badlogic.gdx.Gdx;
import com.solranex.Pikachu.Platform;
import toolkit.core.platform.callback.dialog.ConfirmListener;
import toolkit.core.platform.callback.share.ShareListener;

public class DesktopPlatform implements Platform {

	private boolean signedIn;
	private int bestScore;
	private ShareListener shareListener;
	private boolean shareCompleted;

	private void log(String message) {
		Gdx.app.log("Platform", message);
	}

	@Override
	public void onEnterMenu() {
		log("enter menu");
	}

	@Override
	public void onLeaveMenu() {
		log("leave menu");
	}

	@Override
	public void onLevelEnd() {
		log("level end");
	}

	@Override
	public boolean isSignedIn() {
		return signedIn;
	}

	@Override
	public void signIn() {
		signedIn = true;
		log("signed in");
	}

	@Override
	public void submitScore(int score) {
		bestScore = Math.max(bestScore, score);
		log("score submitted: " + score);
	}

	@Override
	public void showLeaderboard() {
		log("leaderboard: best score " + bestScore);
	}

	@Override
	public void showMoreGames() {
		log("more games");
	}

	/* only the phone asks; answered no */
	@Override
	public void showConfirmDialog(String title, String message, String yes, String no, ConfirmListener listener) {
		log(title + ": " + message + " " + no);
		listener.onResult(false);
	}

	@Override
	public void setShareListener(ShareListener listener) {
		shareListener = listener;
	}

	/* puts the text on the clipboard, and that share is completed */
	@Override
	public void share(String text) {
		Gdx.app.getClipboard().setContents(text);
		shareCompleted = true;
		log("shared to the clipboard: " + text);
		if (shareListener != null) {
			shareListener.onShareSuccess();
		}
	}

	@Override
	public boolean isShareCompleted() {
		return shareCompleted;
	}
}
