/*
 * Screen phases that GameScreen commits after each transition finishes; INTRO is the starting
 * default.
 */
package com.solranex.Pikachu.gamescreen;

public enum GameState {

	INTRO,
	EPISODE,
	LEVEL,
	PLAY;
	
	public static GameState getDefault() {
		return INTRO;
	}
	
}
