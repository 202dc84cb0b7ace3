// Stands in for the maker's toolkit library, which can't be had: a small working replacement.
package engine.toolkit.extras.ui.scene.animation.actions;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

/**
 * Moves its actor from where it is to the given y, or by it when relative, along the curve.
 */
public class MoveToYAction extends TemporalAction {

	private final float y;
	private final boolean relative;
	private float startY;

	public MoveToYAction(float y, float duration, boolean relative, Interpolation interpolation) {
		super(duration, interpolation);
		this.y = y;
		this.relative = relative;
	}

	@Override
	protected void begin() {
		startY = target.getY();
	}

	@Override
	protected void update(float percent) {
		float endY = relative ? startY + y : y;
		target.setY(startY + (endY - startY) * percent);
	}
}
