/*
 * Builds the ending panel from its background and a single menu button, and gives access to that
 * button.
 */
package com.solranex.Pikachu.ui.controls.panels.tray;

import com.badlogic.gdx.utils.viewport.Viewport;
import com.solranex.Pikachu.core.GameContext;
import com.solranex.Pikachu.ui.controls.panels.Panel;
import engine.toolkit.core.scene.actors.widgets.SpriteButton;

/**
 * The ending panel, after the last level is cleared: menu.
 */
public class Tray extends Panel {

	public Tray(Viewport viewport, GameContext gameContext) {
		super(viewport, gameContext, "panelStagePlayEnding", "buttonStagePlayMenu");
	}

	public SpriteButton getMenuButton() {
		// Index 0 is the only button name passed to the Panel constructor.
		return getButton(0);
	}
}
