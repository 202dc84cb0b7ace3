/*
 * Base for the HUD's modal panels. It builds the background and evenly spread buttons, centres
 * itself in the world, and leaves subclasses to add content and name their buttons by index.
 * Visibility and touch are set by separate calls.
 */
package com.solranex.Pikachu.ui.controls.panels;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.solranex.Pikachu.core.GameContext;
import engine.toolkit.core.scene.actors.widgets.BackgroundImage;
import engine.toolkit.core.scene.actors.widgets.SpriteButton;
import engine.toolkit.extras.ui.scene.widgets.buttons.scaled.ScaleButton;

/**
 * A panel of the HUD: its background with a row of buttons along its foot, in the middle of the
 * view. It is shown from the start of its show to the end of its hide, and takes touch from the end
 * of its show until reset.
 */
public class Panel extends Group {

	private SpriteButton[] buttons;

	public Panel(Viewport viewport, GameContext gameContext, String background, String... buttonNames) {
		BackgroundImage image = new BackgroundImage(gameContext.atlas.findRegion(background));
		addActor(image);
		setSize(image.getWidth(), image.getHeight());
		buttons = new SpriteButton[buttonNames.length];
		for(int i = 0; i < buttons.length; ++i) {
			buttons[i] = new ScaleButton(gameContext.atlas, buttonNames[i], -8f, -8f, 0.05f, Interpolation.linear);
			// Button centres split the width into n + 1 equal parts. On a 300 wide panel, two
			// buttons sit at 100 and 200 and three at 75, 150 and 225, all 16 scaled units above
			// the foot.
			buttons[i].setPosition(getWidth() * (i + 1) / (buttons.length + 1) - buttons[i].getWidth() / 2, 16f * gameContext.scale);
			addActor(buttons[i]);
		}
		setPosition((viewport.getWorldWidth() - getWidth()) / 2, (viewport.getWorldHeight() - getHeight()) / 2);
	}

	protected SpriteButton getButton(int index) {
		return buttons[index];
	}

	public void resetState() {
		// With the group disabled, scene2d passes no touch to its buttons either.
		setTouchable(Touchable.disabled);
	}

	public void beginShow() {
		show();
	}

	public void endShow() {
		// childrenOnly lets the buttons take touch while the background itself does not.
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
}
