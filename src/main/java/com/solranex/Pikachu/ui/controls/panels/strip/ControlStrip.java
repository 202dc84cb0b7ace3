package com.solranex.Pikachu.ui.controls.panels.strip;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.solranex.Pikachu.core.GameContext;
import com.solranex.Pikachu.data.EpisodeData;
import engine.toolkit.core.scene.actors.widgets.BackgroundImage;
import engine.toolkit.core.scene.actors.widgets.SpriteButton;
import engine.toolkit.extras.ui.scene.widgets.buttons.scaled.ScaleButton;

/**
 * The pause panel: resume, restart, sound and exit in a row. It opens into the middle of the view
 * and closes below it, and takes touch from opened to closed. The sound button is checked while
 * sound is off.
 */
public class ControlStrip extends Group {

	private SpriteButton resumeButton;
	private SpriteButton restartButton;
	private SpriteButton soundButton;
	private SpriteButton exitButton;
	private int offsetY;
	private boolean open;

	public ControlStrip(Viewport viewport, GameContext gameContext, EpisodeData episodeData) {
		BackgroundImage background = new BackgroundImage(gameContext.atlas.findRegion("panelStagePlayPause"));
		resumeButton = new ScaleButton(gameContext.atlas, "buttonStagePlayResume", -8f, -8f, 0.05f, Interpolation.linear);
		restartButton = new ScaleButton(gameContext.atlas, "buttonStagePlayRestart", -8f, -8f, 0.05f, Interpolation.linear);
		soundButton = new ScaleButton(gameContext.atlas, "buttonStagePlaySound", -8f, -8f, 0.05f, Interpolation.linear);
		exitButton = new ScaleButton(gameContext.atlas, "buttonStagePlayExit", -8f, -8f, 0.05f, Interpolation.linear);
		soundButton.setChecked(!episodeData.getSettings().isSoundOn());
		addActor(background);
		setSize(background.getWidth(), background.getHeight());
		SpriteButton[] row = {resumeButton, restartButton, soundButton, exitButton};
		for(int i = 0; i < row.length; ++i) {
			row[i].setPosition(getWidth() * (i + 1) / (row.length + 1) - row[i].getWidth() / 2, 16f * gameContext.scale);
			addActor(row[i]);
		}
		setX((viewport.getWorldWidth() - getWidth()) / 2);
		setOffsetY((int) ((viewport.getWorldHeight() - getHeight()) / 2));
	}

	public void setOffsetY(int offsetY) {
		this.offsetY = offsetY;
	}

	public void open() {
		setY(offsetY);
		show();
	}

	public void close() {
		setY(-getHeight());
	}

	public void onOpened() {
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

	public void show() {
		setVisible(true);
	}

	public void hide() {
		setVisible(false);
	}

	public SpriteButton getResumeButton() {
		return resumeButton;
	}

	public SpriteButton getRestartButton() {
		return restartButton;
	}

	public SpriteButton getSoundButton() {
		return soundButton;
	}

	public SpriteButton getExitButton() {
		return exitButton;
	}
}
