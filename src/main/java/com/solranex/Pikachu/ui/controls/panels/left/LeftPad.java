/*
 * Game-over panel on Panel's layout, with continue at index 0 on the left and share at index 1 on
 * the right.
 */
package com.solranex.Pikachu.ui.controls.panels.left;

import com.badlogic.gdx.utils.viewport.Viewport;
import com.solranex.Pikachu.core.GameContext;
import com.solranex.Pikachu.ui.controls.panels.Panel;
import engine.toolkit.core.scene.actors.widgets.SpriteButton;

/**
 * The game-over panel: continue, and share to revive.
 */
public class LeftPad extends Panel {

	public LeftPad(Viewport viewport, GameContext gameContext) {
		super(viewport, gameContext, "panelStagePlayGameOver", "buttonStagePlayContinue", "buttonStagePlayShare");
	}

	public SpriteButton getContinueButton() {
		return getButton(0);
	}

	public SpriteButton getShareButton() {
		return getButton(1);
	}
}
