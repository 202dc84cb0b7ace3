// Stands in for the maker's toolkit library, which can't be had: a small working replacement.
package engine.toolkit.extras.ui.scene.effects.marker;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * A region tinted in the first colour over its target, a sibling whose bounds it follows. Started,
 * it turns to the second colour and back, over the two durations, until reset.
 */
public class SelectionMarker extends Image {

	private final float there;
	private final float back;
	private final Color first;
	private final Color second;
	private Actor target;

	public SelectionMarker(Actor target, TextureRegion region, float there, float back, Color first, Color second) {
		super(region);
		this.target = target;
		this.there = there;
		this.back = back;
		this.first = first;
		this.second = second;
		setColor(first);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		setBounds(target.getX(), target.getY(), target.getWidth(), target.getHeight());
	}

	public Actor getTarget() {
		return target;
	}

	public void setTarget(Actor target) {
		this.target = target;
	}

	public void startAnimation() {
		resetAnimation();
		addAction(Actions.forever(Actions.sequence(Actions.color(second, there), Actions.color(first, back))));
	}

	public void resetAnimation() {
		clearActions();
		setColor(first);
	}
}
