package com.solranex.Pikachu.actor;

import com.badlogic.gdx.graphics.g2d.aq;
import com.badlogic.gdx.graphics.g2d.d_2;
import com.badlogic.gdx.physics.box2d.Body;

import engine.toolkit.common.graphics.render.SpriteRenderer;

/**
 * setBody must run before draw, which reads getBody() with no null check.
 */
public abstract class BodyActor {
	private float radius;
	private Body body;
	
	public BodyActor(float radius) {
		setRadius(radius);
	}
	
	public static void updateAll(float delta, com.badlogic.gdx.utils.a_2<BodyActor> actors) {
		for (int i = 0; i < actors.b; ++i) {
			actors.a(i).update(delta);
		}
	}
	
	public static void drawAll(SpriteRenderer spriteBatch,
			d_2 camera,
			com.badlogic.gdx.utils.a_2<BodyActor> actors) {
		for (int i = 0; i < actors.b; ++i) {
			actors.a(i).draw(spriteBatch, camera);
		}
	}
	
	public float getRadius() {
		return radius;
	}
	
	public void setRadius(float radius) {
		this.radius = radius;
	}
	
	public void setBody(Body body) {
		this.body = body;
	}
	
	public abstract void prepareDraw(SpriteRenderer spriteBatch);
	
	/**
	 * prepareDraw runs first so subclasses can set renderer state, such as rotation, before the
	 * region is drawn.
	 */
	public void draw(SpriteRenderer spriteBatch,
			d_2 camera) {
		prepareDraw(spriteBatch);
		spriteBatch.drawRegion(getRegion(), camera, getBody().c(), getRadius());
	}
	
	public Body getBody() {
		return body;
	}
	
	public abstract void update(float delta);
	public abstract aq getRegion();
}
