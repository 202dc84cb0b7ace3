package com.solranex.Pikachu.ui.controls.panels.scroll;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.solranex.Pikachu.core.GameContext;
import engine.toolkit.core.scene.actors.widgets.BackgroundImage;
import engine.toolkit.core.scene.actors.widgets.SpriteButton;
import engine.toolkit.extras.ui.scene.widgets.buttons.scaled.ScaleButton;
import engine.toolkit.extras.ui.scene.widgets.text.labels.TextLabel;

/**
 * The level-complete panel: the run's stars (the track) and score (the thumb) above menu, replay and
 * next. Once the panel has faded in, the stars and then the score fade in on their own. It takes
 * touch from the end of its show until reset.
 */
public class ScrollBar extends Group {

	/** A row of the panel with its own fade, idle once that is over. */
	public static class Part extends Group {

		public boolean isIdle() {
			return !hasActions();
		}
	}

	private Part track;
	private Part thumb;
	private BackgroundImage[] goldStars = new BackgroundImage[3];
	private TextLabel scoreLabel;
	private SpriteButton menuButton;
	private SpriteButton replayButton;
	private SpriteButton nextButton;

	public ScrollBar(Viewport viewport, GameContext gameContext) {
		float scale = gameContext.scale;
		BackgroundImage background = new BackgroundImage(gameContext.atlas.findRegion("panelStagePlayComplete"));
		menuButton = new ScaleButton(gameContext.atlas, "buttonStagePlayMenu", -8f, -8f, 0.05f, Interpolation.linear);
		replayButton = new ScaleButton(gameContext.atlas, "buttonStagePlayReplay", -8f, -8f, 0.05f, Interpolation.linear);
		nextButton = new ScaleButton(gameContext.atlas, "buttonStagePlayNext", -8f, -8f, 0.05f, Interpolation.linear);
		addActor(background);
		setSize(background.getWidth(), background.getHeight());
		SpriteButton[] row = {menuButton, replayButton, nextButton};
		for(int i = 0; i < row.length; ++i) {
			row[i].setPosition(getWidth() * (i + 1) / (row.length + 1) - row[i].getWidth() / 2, 16f * scale);
			addActor(row[i]);
		}
		// Gold stars lie over grey ones; setStars shows as many gold ones as were earned.
		track = new Part();
		for(int i = 0; i < 3; ++i) {
			BackgroundImage grey = new BackgroundImage(gameContext.atlas.findRegion("lselect_star_grey"));
			goldStars[i] = new BackgroundImage(gameContext.atlas.findRegion("lselect_star"));
			grey.setX(getWidth() * (i + 2) / 6 - grey.getWidth() / 2);
			goldStars[i].setX(grey.getX());
			track.addActor(grey);
			track.addActor(goldStars[i]);
		}
		track.setY(getHeight() - 48f * scale);
		thumb = new Part();
		scoreLabel = new TextLabel("0", gameContext.font);
		thumb.addActor(scoreLabel);
		thumb.setPosition(getWidth() / 2 - 24f * scale, getHeight() - 80f * scale);
		addActor(track);
		addActor(thumb);
		setPosition((viewport.getWorldWidth() - getWidth()) / 2, (viewport.getWorldHeight() - getHeight()) / 2);
	}

	public void setStars(int stars) {
		for(int i = 0; i < goldStars.length; ++i) {
			goldStars[i].setVisible(i < stars);
		}
	}

	public void setScore(int score) {
		scoreLabel.setText(String.valueOf(score));
	}

	public void setOffsetY(int offsetY) {
		setY(offsetY);
	}

	public void resetState() {
		setTouchable(Touchable.disabled);
		getTrack().clearActions();
		getThumb().clearActions();
	}

	/**
	 * The stars wait out the panel's half second fade, the score a quarter second more.
	 */
	public void beginShow() {
		show();
		getTrack().addAction(Actions.sequence(Actions.alpha(0), Actions.delay(.5f), Actions.fadeIn(.25f)));
		getThumb().addAction(Actions.sequence(Actions.alpha(0), Actions.delay(.75f), Actions.fadeIn(.25f)));
	}

	public void endShow() {
		setTouchable(Touchable.childrenOnly);
	}

	public void show() {
		setVisible(true);
	}

	public void hide() {
		setVisible(false);
	}

	public Part getTrack() {
		return track;
	}

	public Part getThumb() {
		return thumb;
	}

	public TextLabel getScoreLabel() {
		return scoreLabel;
	}

	public BackgroundImage[] getGoldStars() {
		return goldStars;
	}

	public SpriteButton getMenuButton() {
		return menuButton;
	}

	public SpriteButton getReplayButton() {
		return replayButton;
	}

	public SpriteButton getNextButton() {
		return nextButton;
	}
}
