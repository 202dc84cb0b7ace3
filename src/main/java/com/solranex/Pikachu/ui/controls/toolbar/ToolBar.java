/*
 * Lays out three on-screen buttons across a bar as wide as the world and reports whether each is
 * pressed now, with no event handling of its own. Positions come from one padding value. Touch is
 * switched off by show and on again by hide.
 */
package com.solranex.Pikachu.ui.controls.toolbar;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.solranex.Pikachu.core.GameContext;
import engine.toolkit.core.scene.actors.widgets.SpriteButton;

/**
 * The on-screen controls along the bottom of the view: left and right at the left edge, jump at the
 * right edge. PlayScreen reads them as held keys. While a menu is shown over play they take no
 * touch.
 */
public class ToolBar extends Group {

	private SpriteButton leftButton;
	private SpriteButton rightButton;
	private SpriteButton jumpButton;

	public ToolBar(Viewport viewport, GameContext gameContext) {
		leftButton = new SpriteButton(gameContext.atlas, "buttonStagePlayLeft");
		rightButton = new SpriteButton(gameContext.atlas, "buttonStagePlayRight");
		jumpButton = new SpriteButton(gameContext.atlas, "buttonStagePlayJump");
		addActor(leftButton);
		addActor(rightButton);
		addActor(jumpButton);
		setWidth(viewport.getWorldWidth());
		// Worked example: at scale 1.5 the padding is (int) 24.0, so 24 units.
		setPadding((int) (16f * gameContext.scale));
	}

	public boolean isLeftPressed() {
		return leftButton.isPressed();
	}

	public boolean isRightPressed() {
		return rightButton.isPressed();
	}

	public boolean isJumpPressed() {
		return jumpButton.isPressed();
	}

	public void setOffsetY(int offsetY) {
		setY(offsetY);
	}

	public void setHeight(GameContext gameContext, int height) {
		// The height is given before scaling, so 40 at scale 1.5 becomes 60.
		setHeight(height * gameContext.scale);
	}

	/**
	 * The gap between the buttons and the view's edges, and between left and right.
	 */
	public void setPadding(int padding) {
		leftButton.setPosition(padding, padding);
		// With padding 16 and a left button 64 wide, the right button starts at x 96, leaving the
		// same 16-unit gap as at the edge.
		rightButton.setPosition(padding * 2 + leftButton.getWidth(), padding);
		// This uses the bar's width, so the constructor sets the width before it calls setPadding;
		// with width 0 the jump button would sit off the left edge.
		jumpButton.setPosition(getWidth() - padding - jumpButton.getWidth(), padding);
	}

	/** A menu is shown over play: the controls rest until hide(). */
	public void show() {
		// The names follow the menu, not the bar: showing a menu disables the controls, and hiding
		// it restores them.
		setTouchable(Touchable.disabled);
	}

	public void hide() {
		setTouchable(Touchable.childrenOnly);
	}

	public SpriteButton getLeftButton() {
		return leftButton;
	}

	public SpriteButton getRightButton() {
		return rightButton;
	}

	public SpriteButton getJumpButton() {
		return jumpButton;
	}
}
