// Stands in for the maker's toolkit library, which can't be had: a small working replacement.
package engine.toolkit.extras.ui.scene.animation.actions;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

/**
 * Does nothing for the given seconds.
 */
public class WaitAction extends TemporalAction {

	public WaitAction(float seconds) {
		super(seconds);
	}

	@Override
	protected void update(float percent) {
	}
}
