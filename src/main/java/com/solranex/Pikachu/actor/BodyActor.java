/*
 * Base for Box2D-backed actors that share a static update and draw pass over an Array. Subclasses
 * supply the region and per-frame logic; draw calls prepareDraw and then renders the region at the
 * body position scaled by pixels per metre, so setBody must have run before the first draw.
 */
package com.solranex.Pikachu.actor;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.physics.box2d.Body;

import engine.core.common.graphics.render.Renderer;
import com.badlogic.gdx.utils.Array;

public abstract class BodyActor {
	private float pixelsPerMetre;
	private Body body;
	
	public BodyActor(float pixelsPerMetre) {
		setPixelsPerMetre(pixelsPerMetre);
	}
	
	/**
	 * Visits actors by index in array order; size is reread on each pass, so actors appended
	 * during the loop are also updated.
	 */
	public static void updateAll(float delta, Array<BodyActor> actors) {
		for (int i = 0; i < actors.size; ++i) {
			actors.get(i).update(delta);
		}
	}
	
	public static void drawAll(Renderer renderer,
			Batch batch,
			Array<BodyActor> actors) {
		for (int i = 0; i < actors.size; ++i) {
			actors.get(i).draw(renderer, batch);
		}
	}
	
	public float getPixelsPerMetre() {
		return pixelsPerMetre;
	}
	
	public void setPixelsPerMetre(float pixelsPerMetre) {
		this.pixelsPerMetre = pixelsPerMetre;
	}
	
	public void setBody(Body body) {
		this.body = body;
	}
	
	public abstract void prepareDraw(Renderer renderer);
	
	public void draw(Renderer renderer,
			Batch batch) {
		prepareDraw(renderer);
		renderer.draw(getRegion(), batch, getBody().getPosition(), getPixelsPerMetre());
	}
	
	public Body getBody() {
		return body;
	}
	
	public abstract void update(float delta);
	public abstract TextureRegion getRegion();
}
