// Stands in for the maker's toolkit library, which can't be had: a small working replacement.
package engine.core.common.graphics.render;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Plays an animation once: the frame stays on the last one when the time is up.
 */
public class AnimationTimer {
	private final Animation<TextureRegion> animation;
	private float time;

	public AnimationTimer(Animation<TextureRegion> animation) {
		this.animation = animation;
	}

	public void update(float delta) {
		time += delta;
	}

	public TextureRegion getFrame() {
		return animation.getKeyFrame(time, false);
	}

	public boolean isFinished() {
		return animation.isAnimationFinished(time);
	}
}
