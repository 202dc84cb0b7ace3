// Stands in for the maker's toolkit library: starts a batch in a viewport's camera.
package toolkit.core.base.graphics.batch;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.viewport.Viewport;

public final class BatchHelper {

	private BatchHelper() {
	}

	public static void begin(Batch batch, Viewport viewport) {
		viewport.apply();
		batch.setProjectionMatrix(viewport.getCamera().combined);
		batch.begin();
	}
}
