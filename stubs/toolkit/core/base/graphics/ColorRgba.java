// Stands in for the maker's toolkit library, which can't be had: a small working replacement.
package toolkit.core.base.graphics;

import com.badlogic.gdx.graphics.Color;

/**
 * A colour given by 0-255 channels.
 */
public class ColorRgba extends Color {

	public ColorRgba(int r, int g, int b, int a) {
		super(r / 255f, g / 255f, b / 255f, a / 255f);
	}

	public static void setAlpha(Color color, float alpha) {
		color.a = alpha;
	}
}
