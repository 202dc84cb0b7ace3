// Stands in for the maker's toolkit library: a viewport that keeps the game's aspect ratio.
package toolkit.core.base.view.viewport;

import com.badlogic.gdx.utils.viewport.FitViewport;

public class GameViewport extends FitViewport {

	public GameViewport(float width, float height) {
		super(width, height);
	}

	/** A view of width by height pixels, measured in world units of pixelsPerUnit pixels. */
	public GameViewport(float width, float height, float pixelsPerUnit) {
		super(width / pixelsPerUnit, height / pixelsPerUnit);
	}
}
