// Stands in for the maker's toolkit library, which can't be had: a small working replacement.
package engine.toolkit.extras.ui.scene.animation.runner;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Runs steps of actions on one actor under update(delta): the actions of a step run together and
 * the next step begins once all of them are done. Finished after the last step, until reset or
 * started again.
 */
public class ToggleButton {

	private final Action[][] steps;
	private final TweenListener[] listeners;
	private int step;
	private boolean running;
	private boolean finished;

	public ToggleButton(Actor actor, Action action) {
		this(actor, new Action[][] {{action}}, new TweenListener[0]);
	}

	public ToggleButton(Actor actor, Action[][] steps, TweenListener[] listeners) {
		this.steps = steps;
		this.listeners = listeners;
		for (Action[] actions : steps) {
			for (Action action : actions) {
				action.setActor(actor);
			}
		}
	}

	/** Runs the steps from the first, each action starting from where its actor is then. */
	public void start() {
		reset();
		running = true;
	}

	/** Stops and rewinds every action, so the toggle can run again. */
	public void reset() {
		for (Action[] actions : steps) {
			for (Action action : actions) {
				action.restart();
			}
		}
		step = 0;
		running = false;
		finished = false;
	}

	public void update(float delta) {
		if (!running) {
			return;
		}
		boolean done = true;
		for (Action action : steps[step]) {
			done &= action.act(delta);
		}
		if (done && ++step == steps.length) {
			running = false;
			finished = true;
			for (TweenListener listener : listeners) {
				listener.onFinished(this);
			}
		}
	}

	public boolean isFinished() {
		return finished;
	}
}
