/*
 * Declares the calls the game makes into the host device, and Game receives one implementation of
 * it. Dialog answers come back through the ConfirmListener; share results come back through the
 * ShareListener or by polling isShareCompleted.
 */
package com.solranex.Pikachu;

import toolkit.core.platform.callback.dialog.ConfirmListener;
import toolkit.core.platform.callback.share.ShareListener;

/**
 * The phone's services the game calls: the menu and level-end notices, sign-in and the leaderboard,
 * the store's more-games page, native yes/no dialogs and sharing.
 */
public interface Platform {

	void onEnterMenu();

	void onLeaveMenu();

	void onLevelEnd();

	boolean isSignedIn();

	void signIn();

	void submitScore(int score);

	void showLeaderboard();

	void showMoreGames();

	void showConfirmDialog(String title, String message, String yes, String no, ConfirmListener listener);

	void setShareListener(ShareListener listener);

	void share(String text);

	boolean isShareCompleted();
}
