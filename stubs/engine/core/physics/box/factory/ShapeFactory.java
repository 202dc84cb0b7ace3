// Stands in for the maker's toolkit library, which can't be had: a small working replacement.
package engine.core.physics.box.factory;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.PolygonShape;

/**
 * Box2D shapes sized in pixels, scaled to metres by the pixels-per-metre value and centred on an
 * offset in pixels from the body.
 */
public class ShapeFactory {
	public static PolygonShape createBox(float width, float height, float pixelsPerMetre, Vector2 offset) {
		PolygonShape shape = new PolygonShape();
		shape.setAsBox(width / 2 / pixelsPerMetre, height / 2 / pixelsPerMetre,
				new Vector2(offset).scl(1 / pixelsPerMetre), 0);
		return shape;
	}

	public static PolygonShape createBoxOfSize(Vector2 size, float pixelsPerMetre, Vector2 offset) {
		return createBox(size.x, size.y, pixelsPerMetre, offset);
	}

	public static CircleShape createCircle(float radius, float pixelsPerMetre, Vector2 offset) {
		CircleShape shape = new CircleShape();
		shape.setRadius(radius / pixelsPerMetre);
		shape.setPosition(new Vector2(offset).scl(1 / pixelsPerMetre));
		return shape;
	}
}
