// Stands in for the maker's toolkit library, which can't be had: a small working replacement.
package engine.toolkit.extras.ui.scene.animation.runner;

/**
 * Told when a toggle has run its last step.
 */
public interface TweenListener {
	void onFinished(ToggleButton toggle);
}
