/*
 * Holds the pause panel's four buttons and moves it between a stored open height and a spot just
 * below the view. It opens into view with open and hides with close; onOpened and onClosed switch
 * whether its buttons take touch. The open flag is kept apart from the position, and callers set
 * it with setOpen.
 */
package com.solranex.Pikachu.ui.controls.panels.strip;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.solranex.Pikachu.core.GameContext;
import com.solranex.Pikachu.data.EpisodeData;
import com.solranex.Pikachu.ui.controls.panels.Panel;
import engine.toolkit.core.scene.actors.widgets.SpriteButton;

/**
 * The pause panel: resume, restart, sound and exit in a row. It opens into the middle of the view
 * and closes below it, and takes touch from opened to closed. The sound button is checked while
 * sound is off.
 */
public class ControlStrip extends Panel {

	private int offsetY;
	private boolean open;

	public ControlStrip(Viewport viewport, GameContext gameContext, EpisodeData episodeData) {
		super(viewport, gameContext, "panelStagePlayPause", "buttonStagePlayResume", "buttonStagePlayRestart", "buttonStagePlaySound", "buttonStagePlayExit");
		getSoundButton().setChecked(!episodeData.getSettings().isSoundOn());
		// The open height is the Y the Panel constructor left the strip at, so open puts it back
		// where it was first laid out.
		setOffsetY((int) getY());
	}

	public void setOffsetY(int offsetY) {
		this.offsetY = offsetY;
	}

	public void open() {
		setY(offsetY);
		show();
	}

	public void close() {
		// The top edge lands on the bottom of the view, so no part of the strip is left in sight.
		setY(-getHeight());
	}

	public void onOpened() {
		// childrenOnly lets the buttons take touches while the strip's own bounds do not.
		setTouchable(Touchable.childrenOnly);
	}

	public void onClosed() {
		setTouchable(Touchable.disabled);
	}

	public boolean isOpen() {
		return open;
	}

	public void setOpen(boolean open) {
		this.open = open;
	}

	public SpriteButton getResumeButton() {
		// The indices follow the order of the button names passed to the Panel constructor:
		// resume, restart, sound, exit.
		return getButton(0);
	}

	public SpriteButton getRestartButton() {
		return getButton(1);
	}

	public SpriteButton getSoundButton() {
		return getButton(2);
	}

	public SpriteButton getExitButton() {
		return getButton(3);
	}
}
