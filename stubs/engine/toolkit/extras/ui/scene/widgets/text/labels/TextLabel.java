// Stands in for the maker's toolkit library, which can't be had: a small working replacement.
package engine.toolkit.extras.ui.scene.widgets.text.labels;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * A label in the given font, white until tinted.
 */
public class TextLabel extends Label {

	public TextLabel(CharSequence text, BitmapFont font) {
		super(text, new LabelStyle(font, Color.WHITE));
	}
}
