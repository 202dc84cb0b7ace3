/*
 * Opens a desktop window sized from ScreenConfig's resolution and runs the game in it, with
 * DesktopPlatform as its device services.
 */
package com.solranex.Pikachu.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.solranex.Pikachu.Game;
import toolkit.core.extra.config.display.ScreenConfig;

/**
 * Starts the game in a desktop window of the size the screens are laid out for.
 */
public class DesktopLauncher {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setWindowedMode(ScreenConfig.resolution.width, ScreenConfig.resolution.height);
		// Caps drawing at 60 frames a second while the window has focus.
		config.setForegroundFPS(60);
		new Lwjgl3Application(new Game(new DesktopPlatform()), config);
	}
}
