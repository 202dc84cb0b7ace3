// Stands in for the maker's toolkit library, which can't be had: a small working replacement.
package engine.toolkit.extras.ui.scene.widgets.buttons.scaled;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import engine.toolkit.core.scene.actors.widgets.SpriteButton;

/**
 * A sprite button that shrinks about its centre by the given width and height while pressed, and
 * grows back when released, each over the given duration and curve.
 */
public class ScaleButton extends SpriteButton {

	public ScaleButton(TextureAtlas atlas, String name, final float width, final float height,
			final float duration, final Interpolation interpolation) {
		super(atlas, name);
		setTransform(true);
		addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				setOrigin(Align.center);
				addAction(Actions.scaleTo(1 + width / getWidth(), 1 + height / getHeight(), duration, interpolation));
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				addAction(Actions.scaleTo(1, 1, duration, interpolation));
			}
		});
	}
}
