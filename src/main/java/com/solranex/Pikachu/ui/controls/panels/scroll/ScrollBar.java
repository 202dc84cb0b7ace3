/*
 * Extends the panel with two Part rows that fade on their own: three star slots and the score. The
 * play screen fills them with setStars and setScore. A row's isIdle turns true once its fade is
 * done, and resetState cuts any running fade short.
 */
package com.solranex.Pikachu.ui.controls.panels.scroll;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.solranex.Pikachu.core.GameContext;
import com.solranex.Pikachu.ui.controls.panels.Panel;
import engine.toolkit.core.scene.actors.widgets.BackgroundImage;
import engine.toolkit.core.scene.actors.widgets.SpriteButton;
import engine.toolkit.extras.ui.scene.widgets.text.labels.TextLabel;

/**
 * The level-complete panel: the run's stars and score above menu, replay and
 * next. Once the panel has faded in, the stars and then the score fade in on their own.
 */
public class ScrollBar extends Panel {

	/** A row of the panel with its own fade, idle once that is over. */
	public static class Part extends Group {

		public boolean isIdle() {
			return !hasActions();
		}
	}

	private Part starsRow;
	private Part scoreRow;
	private BackgroundImage[] goldStars = new BackgroundImage[3];
	private TextLabel scoreLabel;

	public ScrollBar(Viewport viewport, GameContext gameContext) {
		super(viewport, gameContext, "panelStagePlayComplete", "buttonStagePlayMenu", "buttonStagePlayReplay", "buttonStagePlayNext");
		float scale = gameContext.scale;
		// Gold stars lie over grey ones; setStars shows as many gold ones as were earned.
		starsRow = new Part();
		for(int i = 0; i < 3; ++i) {
			BackgroundImage grey = new BackgroundImage(gameContext.atlas.findRegion("lselect_star_grey"));
			goldStars[i] = new BackgroundImage(gameContext.atlas.findRegion("lselect_star"));
			// Slots are centred at 2/6, 3/6 and 4/6 of the width, so on a 300 wide panel at 100,
			// 150 and 200.
			grey.setX(getWidth() * (i + 2) / 6 - grey.getWidth() / 2);
			goldStars[i].setX(grey.getX());
			starsRow.addActor(grey);
			starsRow.addActor(goldStars[i]);
		}
		// Both rows hang from the panel's top: the stars 48 and the score 80 scaled units down.
		starsRow.setY(getHeight() - 48f * scale);
		scoreRow = new Part();
		scoreLabel = new TextLabel("0", gameContext.font);
		scoreRow.addActor(scoreLabel);
		scoreRow.setPosition(getWidth() / 2 - 24f * scale, getHeight() - 80f * scale);
		addActor(starsRow);
		addActor(scoreRow);
	}

	public void setStars(int stars) {
		for(int i = 0; i < goldStars.length; ++i) {
			// For example, 2 shows the first two gold stars; 0 or less shows none, and 3 or more
			// shows all three.
			goldStars[i].setVisible(i < stars);
		}
	}

	public void setScore(int score) {
		scoreLabel.setText(String.valueOf(score));
	}

	public void setOffsetY(int offsetY) {
		// Replaces the centred y that Panel set, moving the whole panel with its rows.
		setY(offsetY);
	}

	@Override
	public void resetState() {
		super.resetState();
		// A fade cut here leaves the row at whatever alpha it had; beginShow sets it back to 0.
		getStarsRow().clearActions();
		getScoreRow().clearActions();
	}

	/**
	 * The stars wait out the panel's half second fade, the score a quarter second more.
	 */
	@Override
	public void beginShow() {
		super.beginShow();
		// alpha(0) acts at once, so the rows are hidden from the first frame. The stars are fully
		// in at 0.75 s and the score at 1 s.
		getStarsRow().addAction(Actions.sequence(Actions.alpha(0), Actions.delay(.5f), Actions.fadeIn(.25f)));
		getScoreRow().addAction(Actions.sequence(Actions.alpha(0), Actions.delay(.75f), Actions.fadeIn(.25f)));
	}

	public Part getStarsRow() {
		return starsRow;
	}

	public Part getScoreRow() {
		return scoreRow;
	}

	public TextLabel getScoreLabel() {
		return scoreLabel;
	}

	public BackgroundImage[] getGoldStars() {
		return goldStars;
	}

	public SpriteButton getMenuButton() {
		return getButton(0);
	}

	public SpriteButton getReplayButton() {
		return getButton(1);
	}

	public SpriteButton getNextButton() {
		return getButton(2);
	}
}
