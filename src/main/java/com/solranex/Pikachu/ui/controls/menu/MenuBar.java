/*
 * Builds the play HUD once from the atlas and font, placed by the viewport's world size and the
 * HUD scale, and exposes setters the play screen calls to change the numbers. The ring total given
 * to setup is kept, so setCollected shows the right denominator only after setup. show and hide
 * only switch the pause button's touch; the bar itself stays drawn.
 */
package com.solranex.Pikachu.ui.controls.menu;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.solranex.Pikachu.core.GameContext;
import engine.toolkit.core.scene.actors.widgets.BackgroundImage;
import engine.toolkit.core.scene.actors.widgets.SpriteButton;
import engine.toolkit.extras.ui.scene.widgets.buttons.scaled.ScaleButton;
import engine.toolkit.extras.ui.scene.widgets.text.labels.TextLabel;

/**
 * The in-play bar along the top of the view: lives, rings passed of the level's total, level,
 * score, the time left on the active power-up, and the pause button that opens the menu. While a
 * menu is shown over play, the pause button takes no touch.
 */
public class MenuBar extends Group {

	private SpriteButton pauseButton;
	private TextLabel livesLabel;
	private TextLabel ringsLabel;
	private TextLabel levelLabel;
	private TextLabel scoreLabel;
	private TextLabel powerUpLabel;
	private int total;

	public MenuBar(Viewport viewport, GameContext gameContext) {
		float scale = gameContext.scale;
		// Icons and labels sit 32 scaled units below the top edge of the world.
		float y = viewport.getWorldHeight() - 32f * scale;
		pauseButton = new ScaleButton(gameContext.atlas, "buttonStagePlayPause", -8f, -8f, 0.05f, Interpolation.linear);
		// Placed in the top right corner, 8 scaled units in from both edges.
		pauseButton.setPosition(viewport.getWorldWidth() - 8f * scale - pauseButton.getWidth(),
				viewport.getWorldHeight() - 8f * scale - pauseButton.getHeight());
		// Each value sits right of its 24 by 24 icon; the level and score need none.
		livesLabel = addItem(gameContext, "iconStagePlayLives", 8f * scale, y);
		ringsLabel = addItem(gameContext, "iconStagePlayRings", 80f * scale, y);
		powerUpLabel = addItem(gameContext, "iconStagePlayPowerUp", 170f * scale, y);
		levelLabel = addItem(gameContext, null, 270f * scale, y);
		scoreLabel = addItem(gameContext, null, 360f * scale, y);
		addActor(pauseButton);
	}

	private TextLabel addItem(GameContext gameContext, String icon, float x, float y) {
		if(icon != null) {
			BackgroundImage image = new BackgroundImage(gameContext.atlas.findRegion(icon));
			image.setPosition(x, y);
			addActor(image);
			// 28 covers the 24 unit icon plus a 4 unit gap. At scale 1, the lives icon sits at x 8
			// and its number at x 36.
			x += 28f * gameContext.scale;
		}
		TextLabel label = new TextLabel("0", gameContext.font);
		label.setPosition(x, y);
		addActor(label);
		return label;
	}

	/**
	 * The values a level starts with, but the lives, which PlayScreen sets beside this.
	 */
	public void setup(int level, int collected, int total, int score) {
		// Stored before setCollected, which reads it.
		this.total = total;
		levelLabel.setText(String.valueOf(level));
		setCollected(collected);
		setScore(score);
	}

	public void setLives(int lives) {
		livesLabel.setText(String.valueOf(lives));
	}

	public void setCollected(int collected) {
		ringsLabel.setText(collected + "/" + total);
	}

	public void setScore(int score) {
		scoreLabel.setText(String.valueOf(score));
	}

	/**
	 * Whole seconds left, rounded up, so 0 shows only when no power-up runs.
	 */
	public void setPowerUpTime(float time) {
		// For example, 0.2 s shows 1, 9.01 s shows 10, and 0 shows 0.
		powerUpLabel.setText(String.valueOf((int) Math.ceil(time)));
	}

	/** A menu is shown over play: the pause button rests until hide(). */
	public void show() {
		// Touchable.disabled stops the button receiving touch but leaves its look unchanged.
		pauseButton.setTouchable(Touchable.disabled);
	}

	public void hide() {
		pauseButton.setTouchable(Touchable.enabled);
	}

	public SpriteButton getPauseButton() {
		return pauseButton;
	}

	public TextLabel getLivesLabel() {
		return livesLabel;
	}

	public TextLabel getRingsLabel() {
		return ringsLabel;
	}

	public TextLabel getScoreLabel() {
		return scoreLabel;
	}

	public TextLabel getPowerUpLabel() {
		return powerUpLabel;
	}
}
