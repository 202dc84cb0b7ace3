// Stands in for the maker's toolkit library: viewport and camera placement.
package toolkit.core.base.view.viewport;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.viewport.Viewport;

public final class ViewportHelper {

	private ViewportHelper() {
	}

	/** Fits the viewport to the window with its camera on the middle of the world. */
	public static void apply(Viewport viewport) {
		viewport.update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
	}

	/** Keeps the camera's view inside the given bounds; a view wider than them stays centred. */
	public static void clampCamera(Viewport viewport, float minX, float minY, float maxX, float maxY) {
		Camera camera = viewport.getCamera();
		camera.position.x = clamp(camera.position.x, minX, maxX, viewport.getWorldWidth() / 2);
		camera.position.y = clamp(camera.position.y, minY, maxY, viewport.getWorldHeight() / 2);
	}

	private static float clamp(float value, float min, float max, float half) {
		return max - min < half * 2 ? (min + max) / 2 : MathUtils.clamp(value, min + half, max - half);
	}
}
