/*
 * Counts elapsed seconds against a duration given in milliseconds, advanced by update each frame.
 * Owners ask isAvailable to learn whether the timer still runs.
 */
package com.solranex.Pikachu.game.level.state;

/**
 * A countdown in milliseconds that runs while the level steps: immunity, the interaction timer and
 * the power-ups. The duration is read as it runs, so it may be set after start.
 */
public class StateTimer {
	private int duration;
	private float elapsed;
	private boolean running;
	
	public StateTimer(int duration) {
		setDuration(duration);
	}
	
	public void setDuration(int duration) {
		this.duration = duration;
	}
	
	/**
	 * Starts from zero unless already running.
	 */
	public void start() {
		if (!isAvailable()) {
			restart();
		}
	}
	
	public void restart() {
		elapsed = 0;
		running = true;
	}
	
	/**
	 * Uses the time up at once.
	 */
	public void consume() {
		running = false;
	}
	
	public void update(float delta) {
		if (isAvailable()) {
			elapsed += delta;
			// Compares in milliseconds. For example, 500 ms stops once 0.5 s have passed, and 0 ms
			// stops on the first update.
			running = elapsed * 1000 < duration;
		}
	}
	
	public boolean isAvailable() {
		return running;
	}
	
	/**
	 * Seconds left, 0 when stopped.
	 */
	public float getRemaining() {
		// For example, 10000 ms after 3.2 s gives 6.8.
		return isAvailable() ? Math.max(0, duration / 1000f - elapsed) : 0;
	}
}
