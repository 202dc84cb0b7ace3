// Stands in for the maker's toolkit library, which can't be had: a small working replacement.
package engine.toolkit.core.scene.actors.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * A button drawn with the atlas region of the given name, greyed while disabled.
 */
public class SpriteButton extends Button {

	public SpriteButton(TextureAtlas atlas, String name) {
		super(style(new TextureRegionDrawable(atlas.findRegion(name))));
	}

	private static ButtonStyle style(TextureRegionDrawable sprite) {
		ButtonStyle style = new ButtonStyle();
		style.up = sprite;
		style.disabled = sprite.tint(Color.GRAY);
		return style;
	}
}
