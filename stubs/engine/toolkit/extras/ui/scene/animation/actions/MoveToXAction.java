// Stands in for the maker's toolkit library, which can't be had: a small working replacement.
package engine.toolkit.extras.ui.scene.animation.actions;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

/**
 * Moves its actor from where it is to the given x.
 */
public class MoveToXAction extends TemporalAction {

	private final float x;
	private float startX;

	public MoveToXAction(float x, float duration) {
		super(duration);
		this.x = x;
	}

	@Override
	protected void begin() {
		startX = target.getX();
	}

	@Override
	protected void update(float percent) {
		target.setX(startX + (x - startX) * percent);
	}
}
