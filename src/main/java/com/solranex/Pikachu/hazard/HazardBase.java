/*
 * Base for pickups that react once to a character and then disappear. collide marks the hazard
 * hit, runs the subclass onHit and ticks the character's listener. The next update then clears the
 * hit flag, sets removed and deactivates the body, after which collide and draw do nothing. Until
 * that update runs, every collide call applies onHit and onTick again.
 */
package com.solranex.Pikachu.hazard;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.physics.box2d.Body;

import com.solranex.Pikachu.game.level.state.CharacterState;

import engine.core.common.graphics.render.Renderer;
import com.badlogic.gdx.utils.Array;

public abstract class HazardBase {
	private boolean removed;
	private boolean hit;
	private float pixelsPerMetre;
	private Body body;
	
	public HazardBase(float pixelsPerMetre) {
		setPixelsPerMetre(pixelsPerMetre);
		setHit(false);
		setRemoved(false);
	}

	/**
	 * The base update ignores delta; this pass is what turns a pending hit into removal.
	 */
	public static void updateAll(float delta, Array<HazardBase> hazards) {
		for (int i = 0; i < hazards.size; ++i) {
			hazards.get(i).update(delta);
		}
	}

	public static void drawAll(Renderer renderer,
			Batch batch,
			Array<HazardBase> hazards) {
		for (int i = 0; i < hazards.size; ++i) {
			hazards.get(i).draw(renderer, batch);
		}
	}
	
	public void setPixelsPerMetre(float pixelsPerMetre) {
		this.pixelsPerMetre = pixelsPerMetre;
	}

	public void setBody(Body body) {
		this.body = body;
	}

	public abstract void onHit(CharacterState character);
	
	public void prepareDraw(Renderer renderer) {
		renderer.setRotation(0.0f);
	}

	public void draw(Renderer renderer,
			Batch batch) {
		if (!isRemoved()) {
			prepareDraw(renderer);
			renderer.draw(getRegion(), batch, getBody().getPosition(), getPixelsPerMetre());
		}
	}

	public void setHit(boolean hit) {
		this.hit = hit;
	}

	public abstract TextureRegion getRegion();

	public void collide(CharacterState whom) {
		if (!isRemoved()) {
			setHit(true);
			onHit(whom);
			whom.getListener().onTick();
		}
	}

	public void setRemoved(boolean removed) {
		this.removed = removed;
	}

	public void update(float notUsed) {
		remove();
	}

	public float getPixelsPerMetre() {
		return pixelsPerMetre;
	}

	public Body getBody() {
		return body;
	}

	public boolean isHit() {
		return hit;
	}

	public boolean isRemoved() {
		return removed;
	}

	// Deactivates the body once after it has been hit.
	public void remove() {
		if (!isRemoved() && isHit()) {
			setHit(false);
			setRemoved(true);
			// Requires setBody to have run; the body is deactivated rather than destroyed, so
			// getBody stays valid for subclasses that draw after removal.
			getBody().setActive(false);
		}
	}
}
