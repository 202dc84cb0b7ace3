// Stands in for the maker's toolkit library, which can't be had: a small working replacement.
package toolkit.core.extra.scene.actor.text.label.colored.letters;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A text whose letters each take the colour at their place in the colour list. animate moves the
 * colours along the letters by the step every interval (backwards when reverse, to a random place
 * when random), round and round when looping, else for one round.
 */
public class ColoredText extends Actor {

	private final String text;
	private final String letters;
	private final BitmapFont font;
	private final int step;
	private final Color[] colors;
	private final float interval;
	private final boolean reverse;
	private final boolean random;
	private final boolean loop;
	private float time;
	private int offset;
	private int shifts;

	public ColoredText(String text, char[] letters, BitmapFont font, int step, Color[] colors, float interval,
			boolean reverse, boolean random, boolean loop) {
		this.text = text;
		this.letters = new String(letters);
		this.font = font;
		this.step = step;
		this.colors = colors;
		this.interval = interval;
		this.reverse = reverse;
		this.random = random;
		this.loop = loop;
		GlyphLayout layout = new GlyphLayout(font, text);
		setSize(layout.width, layout.height);
	}

	public void animate(float delta) {
		time += delta;
		while (time >= interval && (loop || shifts < colors.length)) {
			time -= interval;
			shifts++;
			offset = random ? MathUtils.random(colors.length - 1) : offset + (reverse ? -step : step);
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		float x = getX();
		for (int i = 0; i < text.length(); i++) {
			int index = letters.indexOf(text.charAt(i));
			Color color = index < 0 ? Color.WHITE : colors[Math.floorMod(index + offset, colors.length)];
			font.setColor(color.r, color.g, color.b, color.a * getColor().a * parentAlpha);
			x += font.draw(batch, text.substring(i, i + 1), x, getY() + getHeight()).width;
		}
	}
}
