// Stands in for the maker's toolkit library, which can't be had: a small working replacement.
package engine.toolkit.core.scene.actors;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Places actors within a span or a box that starts at their parent's origin unless given.
 */
public final class ActorLayout {

	private ActorLayout() {
	}

	public static void center(Actor actor, float width, float height) {
		actor.setPosition((width - actor.getWidth()) / 2, (height - actor.getHeight()) / 2);
	}

	public static void centerHorizontally(Actor actor, float width) {
		actor.setX((width - actor.getWidth()) / 2);
	}

	/** Centres the actor across the span of the given width from x, at height y. */
	public static void centerHorizontally(Actor actor, float x, float y, float width) {
		actor.setPosition(x + (width - actor.getWidth()) / 2, y);
	}

	/** Centres the actor in the span of the given height from y. */
	public static void centerVertically(Actor actor, float y, float height) {
		actor.setY(y + (height - actor.getHeight()) / 2);
	}

	public static float getRight(Actor actor) {
		return actor.getRight();
	}

	public static float getTop(Actor actor) {
		return actor.getTop();
	}
}
