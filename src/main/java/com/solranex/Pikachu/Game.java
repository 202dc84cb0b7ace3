/*
 * Builds the objects every screen shares when the application starts and hands them out through
 * getters. Screens reach them through this Game, which CryptoScreen receives as the first screen.
 */
package com.solranex.Pikachu;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.solranex.Pikachu.core.GameContext;
import com.solranex.Pikachu.data.EpisodeData;
import com.solranex.Pikachu.screen.CryptoScreen;

/**
 * The game: holds the sprite batch, the assets, the player's profile and the phone's services that
 * every screen reads, and opens the CryptoScreen first.
 */
public class Game extends com.badlogic.gdx.Game {

	private final Platform platform;
	private SpriteBatch batch;
	private GameContext assets;
	private EpisodeData profile;

	public Game(Platform platform) {
		this.platform = platform;
	}

	@Override
	public void create() {
		batch = new SpriteBatch();
		assets = new GameContext();
		profile = new EpisodeData();
		// The screen is set last because it may read the batch, assets and profile from its game
		// while it is built.
		setScreen(new CryptoScreen(this));
	}

	@Override
	public void dispose() {
		super.dispose();
		batch.dispose();
	}

	public SpriteBatch getBatch() {
		return batch;
	}

	public GameContext getAssets() {
		return assets;
	}

	public EpisodeData getProfile() {
		return profile;
	}

	public Platform getPlatform() {
		return platform;
	}
}
