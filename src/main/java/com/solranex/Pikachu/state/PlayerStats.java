/*
 * Holds mutable per-player counters plus the current animation and position, changed through
 * increment methods and combined into derived values. Balances subtract one counter from another,
 * so they can be negative. getScore returns ammo, while getTotalScore combines the balances with
 * shots.
 */
package com.solranex.Pikachu.state;

import com.badlogic.gdx.math.Vector2;

import engine.toolkit.physics.box2d.map.AnimationState;

public class PlayerStats {
	private int lives;
	private int ammo;
	private int bombs;
	private int coins;
	private int gems;
	private int hits;
	
	private int keys;
	private int misses;
	private int shots;
	
	private int crawlers;
	private int powerUps;
	private int ammoCrates;
	
	private AnimationState animation;
	private Vector2 position;
	
	/**
	 * Starts with three lives and zeroed counters; crawlers, powerUps and ammoCrates rely on
	 * Java's default of zero. The position vector is stored as passed, not copied.
	 */
	public PlayerStats(AnimationState animation, Vector2 position) {
		setLives(3);
		setAnimation(animation);
		setPosition(position);
		
		setHits(0);
		setMisses(0);
		setCoins(0);
		setGems(0);
		setKeys(0);
		setBombs(0);
		setShots(0);
		setAmmo(0);
	}
	
	public int getLives() {
		return lives;
	}

	public void setLives(int lives) {
		this.lives = lives;
	}
	
	public void setPosition(Vector2 position) {
		this.position = position;
	}
	
	public void setAnimation(AnimationState animation) {
		this.animation = animation;
	}

	public AnimationState getAnimation() {
		return animation;
	}

	public void setHits(int hits) {
		this.hits = hits;
	}
	
	public Vector2 getPosition() {
		return position;
	}
	
	public void setMisses(int misses) {
		this.misses = misses;
	}
	
	public int getHits() {
		return hits;
	}
	
	public void setCoins(int coins) {
		this.coins = coins;
	}

	public int getMisses() {
		return misses;
	}
	
	public void setGems(int gems) {
		this.gems = gems;
	}

	public int getCoins() {
		return coins;
	}
	
	public void setKeys(int keys) {
		this.keys = keys;
	}

	public int getGems() {
		return gems;
	}
	
	public void setBombs(int bombs) {
		this.bombs = bombs;
	}

	public int getKeys() {
		return keys;
	}
	
	public void setShots(int shots) {
		this.shots = shots;
	}

	public int getBombs() {
		return bombs;
	}	
	
	public void setAmmo(final int ammo) {
		this.ammo = ammo;
	}
	
	public int getShots() {
		return shots;
	}
	
	/**
	 * Adds to the current value with no bounds, so a negative argument reduces ammo.
	 */
	public void addAmmo(final int ammo) {
		setAmmo(getAmmo() + ammo);
	}
	
	public int getAmmo() {
		return ammo;
	}
	
	/**
	 * Lives have no lower bound: a fourth loss from the starting three leaves -1.
	 */
	public void loseLife() {
		setLives(getLives() - 1);
	}
	
	public void gainLife() {
		setLives(getLives() + 1);
	}
	
	public void recordHit() {
		setHits(getHits() + 1);
	}
	
	public void recordMiss() {
		setMisses(getMisses() + 1);
	}
	
	/**
	 * Hits minus misses, so 3 hits and 5 misses give -2.
	 */
	public int getHitDifference() {
		return getHits() - getMisses();
	}
	
	public void collectCoin() {
		setCoins(getCoins() + 1);
	}
	
	public void collectGem() {
		setGems(getGems() + 1);
	}
	
	public int getCoinBalance() {
		return getCoins() - getGems();
	}
	
	public void collectKey() {
		setKeys(getKeys() + 1);
	}
	
	public void collectBomb() {
		setBombs(getBombs() + 1);
	}
	
	public int getKeyBalance() {
		return getKeys() - getBombs();
	}
	
	public void recordShot() {
		setShots(getShots() + 1);
	}
	
	/**
	 * For example, coins 5, gems 2, keys 1, bombs 3 and shots 4 give (5 - 2) + (1 - 3) + 4 = 5.
	 */
	public int getTotalScore() {
		return getCoinBalance() + getKeyBalance() + getShots();
	}

	/**
	 * Rings passed, counted as coins.
	 */
	public int getCollected() {
		return getCoins();
	}
	
	/**
	 * Rings in the level: one for each crawler spawned.
	 */
	public int getTotal() {
		return crawlers;
	}
	
	public void addCrawler() {
		++crawlers;
	}
	
	public void addPowerUp() {
		++powerUps;
	}
	
	public void addAmmoCrate() {
		++ammoCrates;
	}
	
	/**
	 * Each hit that cost a life is recorded as a hit.
	 */
	public int getLivesLost() {
		// Hits rise only through recordHit, so this equals the number of recordHit calls since
		// construction or the last setHits.
		return getHits();
	}
	
	public int getScore() {
		return getAmmo();
	}

}
