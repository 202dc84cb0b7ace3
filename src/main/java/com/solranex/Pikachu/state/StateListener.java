/*
 * Three state callbacks; HazardBase.collide, for one, calls onTick after each applied hit.
 */
package com.solranex.Pikachu.state;

public interface StateListener {
	public void onEnter();
	public void onTick();
	public void onExit();
}
