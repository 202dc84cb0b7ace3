// Stands in for the maker's toolkit library, which can't be had: a small working replacement.
package engine.core.common.graphics.render;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

/**
 * Draws a region centred on a position in metres, at its pixel size scaled by the pixels-per-metre
 * value, turned by the rotation set before.
 */
public class Renderer {
	private float rotation;

	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

	public void draw(TextureRegion region, Batch batch, Vector2 position, float pixelsPerMetre) {
		float width = region.getRegionWidth() / pixelsPerMetre;
		float height = region.getRegionHeight() / pixelsPerMetre;
		batch.draw(region, position.x - width / 2, position.y - height / 2, width / 2, height / 2, width, height, 1,
				1, rotation);
	}
}
