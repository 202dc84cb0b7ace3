// Stands in for the maker's toolkit library, which can't be had: a small working replacement.
package engine.toolkit.core.scene.actors.widgets;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * An image of a region or a whole texture, at its own size or at the given bounds.
 */
public class BackgroundImage extends Image {

	public BackgroundImage(TextureRegion region) {
		super(region);
	}

	public BackgroundImage(Texture texture) {
		super(texture);
	}

	public BackgroundImage(TextureRegion region, float x, float y, float width, float height) {
		super(region);
		setBounds(x, y, width, height);
	}
}
