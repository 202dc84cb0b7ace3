// Stands in for the maker's toolkit library, which can't be had: a small working replacement.
package toolkit.core.base.scene.actor.action;

import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;

/**
 * Fades its actor from its alpha to the given one.
 */
public class FadeToAction extends AlphaAction {

	public FadeToAction(float alpha, float duration) {
		setAlpha(alpha);
		setDuration(duration);
	}
}
