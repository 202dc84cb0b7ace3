/*
 * Retry panel on Panel's layout, with menu at index 0 on the left and retry at index 1 on the
 * right.
 */
package com.solranex.Pikachu.ui.controls.panels.right;

import com.badlogic.gdx.utils.viewport.Viewport;
import com.solranex.Pikachu.core.GameContext;
import com.solranex.Pikachu.ui.controls.panels.Panel;
import engine.toolkit.core.scene.actors.widgets.SpriteButton;

/**
 * The retry panel, after a game over: menu and retry.
 */
public class RightPad extends Panel {

	public RightPad(Viewport viewport, GameContext gameContext) {
		super(viewport, gameContext, "panelStagePlayRetry", "buttonStagePlayMenu", "buttonStagePlayRetry");
	}

	public SpriteButton getMenuButton() {
		return getButton(0);
	}

	public SpriteButton getRetryButton() {
		return getButton(1);
	}
}
