package com.solranex.Pikachu.ui.controls.panels.left;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.solranex.Pikachu.core.GameContext;
import engine.toolkit.core.scene.actors.widgets.BackgroundImage;
import engine.toolkit.core.scene.actors.widgets.SpriteButton;
import engine.toolkit.extras.ui.scene.widgets.buttons.scaled.ScaleButton;

/**
 * The game-over panel: continue, and share to revive. It is shown from the start of its show to
 * the end of its hide, and takes touch from the end of its show until reset.
 */
public class LeftPad extends Group {

	private SpriteButton continueButton;
	private SpriteButton shareButton;

	public LeftPad(Viewport viewport, GameContext gameContext) {
		BackgroundImage background = new BackgroundImage(gameContext.atlas.findRegion("panelStagePlayGameOver"));
		continueButton = new ScaleButton(gameContext.atlas, "buttonStagePlayContinue", -8f, -8f, 0.05f, Interpolation.linear);
		shareButton = new ScaleButton(gameContext.atlas, "buttonStagePlayShare", -8f, -8f, 0.05f, Interpolation.linear);
		addActor(background);
		setSize(background.getWidth(), background.getHeight());
		SpriteButton[] row = {continueButton, shareButton};
		for(int i = 0; i < row.length; ++i) {
			row[i].setPosition(getWidth() * (i + 1) / (row.length + 1) - row[i].getWidth() / 2, 16f * gameContext.scale);
			addActor(row[i]);
		}
		setPosition((viewport.getWorldWidth() - getWidth()) / 2, (viewport.getWorldHeight() - getHeight()) / 2);
	}

	public void resetState() {
		setTouchable(Touchable.disabled);
	}

	public void beginShow() {
		show();
	}

	public void endShow() {
		setTouchable(Touchable.childrenOnly);
	}

	public void endHide() {
		hide();
	}

	public void show() {
		setVisible(true);
	}

	public void hide() {
		setVisible(false);
	}

	public SpriteButton getContinueButton() {
		return continueButton;
	}

	public SpriteButton getShareButton() {
		return shareButton;
	}
}
