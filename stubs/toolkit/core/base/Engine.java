// Stands in for the maker's toolkit library: the running application's services in one place.
package toolkit.core.base;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;

public final class Engine {

	public static final Application app = Gdx.app;
	public static final Files files = Gdx.files;
	public static final Input input = Gdx.input;

	private Engine() {
	}

	public static void clearScreen(Color color) {
		Gdx.gl.glClearColor(color.r, color.g, color.b, color.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	}
}
