/*
 * Runs the in-game HUD as one libGDX stage: it builds the menu bar, tool bar, five panels and two
 * full-screen backgrounds, then wraps each panel or background in toggle buttons that each carry
 * their own FadeToAction. Callers step a panel through its check, isChecked and uncheck calls, and
 * act advances every toggle each frame unless paused. The first black toggle is the only one act
 * finishes by itself. Exit, restart and play-start flags are raised here and cleared by whoever
 * polls them. reset puts the actors back to their opening state, and restartPlay or startPlay
 * begins play from it.
 */
package com.solranex.Pikachu.ui.controls;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.viewport.Viewport;

import com.solranex.Pikachu.core.GameContext;
import com.solranex.Pikachu.data.EpisodeData;
import com.solranex.Pikachu.ui.controls.toolbar.ToolBar;
import com.solranex.Pikachu.ui.controls.menu.MenuBar;
import com.solranex.Pikachu.ui.controls.panels.scroll.ScrollBar;
import com.solranex.Pikachu.ui.controls.panels.right.RightPad;
import com.solranex.Pikachu.ui.controls.panels.tray.Tray;
import com.solranex.Pikachu.ui.controls.panels.left.LeftPad;
import com.solranex.Pikachu.ui.controls.panels.strip.ControlStrip;
import engine.toolkit.core.scene.actors.widgets.BackgroundImage;
import engine.toolkit.extras.ui.scene.animation.runner.ToggleButton;
import toolkit.core.base.graphics.ColorRgba;
import toolkit.core.base.scene.actor.action.FadeToAction;

/**
 * Stage that owns the control panels, two backgrounds and the toggle buttons driving them. For the
 * scroll bar, tray and both pads, the A uncheck resets the panel, the B check begins its show and
 * the B uncheck ends it.
 * <p>
 * In play, the menu bar is the in-play bar and the tool bar the on-screen controls; the strip, left
 * pad, right pad, scroll bar and tray are the pause, game-over, retry, complete and ending panels.
 * The white background dims play behind a panel, and the black one fades play in.
 */
public class ControlPanel extends Stage {

	private MenuBar menuBar;
	private ToolBar toolBar;
	private ControlStrip controlStrip;
	private LeftPad leftPad;
	private RightPad rightPad;
	private ScrollBar scrollBar;
	private Tray tray;
	private BackgroundImage blackBackground;
	private BackgroundImage whiteBackground;
	/**
	 * Four toggles share the black background. A and C are built alike, as are B and D, and act
	 * unchecks only A by itself.
	 */
	private ToggleButton blackA;
	private ToggleButton blackB;
	private ToggleButton blackC;
	private ToggleButton blackD;
	private ToggleButton whiteA;
	private ToggleButton whiteB;
	private ToggleButton stripA;
	private ToggleButton stripB;
	private ToggleButton leftA;
	private ToggleButton leftB;
	private ToggleButton rightA;
	private ToggleButton rightB;
	private ToggleButton scrollA;
	private ToggleButton scrollB;
	private ToggleButton trayA;
	private ToggleButton trayB;

	/**
	 * Gates touchDown. It is set true only by restartPlay, and set false by the constructor,
	 * uncheckBlackB, uncheckBlackD and clearExitRequest.
	 */
	private boolean active;
	/**
	 * While true, act returns at once, so neither stage actions nor toggles advance.
	 */
	private boolean paused;
	/**
	 * The two request flags are raised only by requestExit and requestRestart, and lowered only by
	 * their clear methods.
	 */
	private boolean exitRequested;
	private boolean restartRequested;
	/**
	 * Raised only by startPlay, not restartPlay, and stays set until clearPlayStarted.
	 */
	private boolean playStarted;
	private boolean transitionPending;
	/**
	 * Lowered by restartPlay. While it is set, act shows the menus again on every frame.
	 */
	private boolean levelEndHandled;

	public ToggleButton whiteA() {
		return whiteA;
	}

	public ToggleButton whiteB() {
		return whiteB;
	}

	public ToggleButton stripA() {
		return stripA;
	}

	public ToggleButton stripB() {
		return stripB;
	}

	public ToggleButton leftA() {
		return leftA;
	}

	public ToggleButton leftB() {
		return leftB;
	}

	public ToggleButton rightA() {
		return rightA;
	}

	public ToggleButton rightB() {
		return rightB;
	}

	public ToggleButton scrollA() {
		return scrollA;
	}

	public ToggleButton scrollB() {
		return scrollB;
	}

	public ToggleButton trayA() {
		return trayA;
	}

	public ToggleButton trayB() {
		return trayB;
	}

	public boolean isActive() {
		return active;
	}

	/**
	 * The panels and backgrounds must exist before the toggles, because each toggle gets its
	 * target through a getter, which would return null if called earlier.
	 */
	public ControlPanel(Viewport viewport, Batch batch,
			GameContext gameContext, EpisodeData episodeData) {
		super(viewport, batch);
		this.setMenuBar(new MenuBar(viewport, gameContext));
		this.setToolBar(new ToolBar(viewport, gameContext));
		this.setControlStrip(new ControlStrip(viewport, gameContext, episodeData));
		this.setLeftPad(new LeftPad(viewport, gameContext));
		this.setRightPad(new RightPad(viewport, gameContext));
		this.setScrollBar(new ScrollBar(viewport, gameContext));
		this.setTray(new Tray(viewport, gameContext));
		// Both backgrounds use the same region and are sized from the viewport's world size at
		// construction. Their tint is given only in reset, which colours this one black.
		this.setBlackBackground(new BackgroundImage(gameContext.atlas.findRegion("white"),
				0, 0, viewport.getWorldWidth(), viewport.getWorldHeight()));
		this.setWhiteBackground(new BackgroundImage(gameContext.atlas.findRegion("white"),
				0, 0, viewport.getWorldWidth(), viewport.getWorldHeight()));
		this.setBlackA(new ToggleButton(blackBackground(), new FadeToAction(
				.0f, .25f)));
		this.setBlackB(new ToggleButton(blackBackground(), new FadeToAction(
				1f, 0.5f)));
		this.setBlackC(new ToggleButton(blackBackground(), new FadeToAction(
				.0f, .25f)));
		this.setBlackD(new ToggleButton(blackBackground(), new FadeToAction(
				1f, 0.5f)));
		this.setWhiteA(new ToggleButton(whiteBackground(), new FadeToAction(
				.0f, .25f)));
		// whiteB differs from the other B toggles only in its first FadeToAction argument, .5f
		// instead of 1f.
		this.setWhiteB(new ToggleButton(whiteBackground(), new FadeToAction(
				.5f, 0.5f)));
		this.setStripA(new ToggleButton(controlStrip(), new FadeToAction(.0f,
				.25f)));
		this.setStripB(new ToggleButton(controlStrip(), new FadeToAction(
				1f, 0.5f)));
		this.setLeftA(new ToggleButton(leftPad(), new FadeToAction(.0f, .25f)));
		this.setLeftB(new ToggleButton(leftPad(), new FadeToAction(1f, 0.5f)));
		this.setRightA(new ToggleButton(rightPad(), new FadeToAction(.0f,
				.25f)));
		this.setRightB(new ToggleButton(rightPad(), new FadeToAction(1f,
				0.5f)));
		this.setScrollA(new ToggleButton(scrollBar(), new FadeToAction(.0f,
				.25f)));
		this.setScrollB(new ToggleButton(scrollBar(), new FadeToAction(1f,
				0.5f)));
		this.setTrayA(new ToggleButton(tray(), new FadeToAction(.0f, .25f)));
		this.setTrayB(new ToggleButton(tray(), new FadeToAction(1f, 0.5f)));

		// The stage starts inactive, so touchDown ignores presses until restartPlay.
		setActive(false);

		// Add the panels and backgrounds to the stage.
		this.addActor(menuBar());
		// Stage draws children in the order they were added. The white background sits above the
		// bars and below the panels, and the black background, added last, covers everything.
		this.addActor(toolBar());
		this.addActor(whiteBackground());
		this.addActor(controlStrip());
		this.addActor(leftPad());
		this.addActor(rightPad());
		this.addActor(scrollBar());
		this.addActor(tray());
		this.addActor(blackBackground());
		// reset runs last because it uses every actor and the strip, pads, scroll bar and tray
		// built above.
		reset();
	}

	/**
	 * Actor.setColor copies the given colour, so setting alpha through getColor afterwards leaves
	 * Color.WHITE unchanged. After reset the black background is opaque (0,0,0,1), while the white
	 * background and every panel have alpha 0 but are still shown.
	 */
	public void reset() {
		blackBackground().setColor(Color.BLACK);
		whiteBackground().setColor(Color.WHITE);
		// Disabled backgrounds are skipped by hit testing, so the full-screen images never take a
		// touch meant for the actors beneath.
		blackBackground().setTouchable(Touchable.disabled);
		whiteBackground().setTouchable(Touchable.disabled);
		ColorRgba.setAlpha(whiteBackground().getColor(), 0);
		ColorRgba.setAlpha(controlStrip().getColor(), 0);
		ColorRgba.setAlpha(leftPad().getColor(), 0);
		ColorRgba.setAlpha(rightPad().getColor(), 0);
		ColorRgba.setAlpha(scrollBar().getColor(), 0);
		ColorRgba.setAlpha(tray().getColor(), 0);
		controlStrip().close();
		leftPad().resetState();
		rightPad().resetState();
		scrollBar().resetState();
		tray().resetState();
		showAll();
	}

	/**
	 * Each isXChecked reports only whether that toggle's action has finished, not whether it was
	 * started.
	 */
	public boolean isBlackAChecked() {
		return blackA().isFinished();
	}

	public boolean isBlackBChecked() {
		return blackB().isFinished();
	}

	/**
	 * Starts the toggle only. act calls uncheckBlackA once the toggle reports finished.
	 */
	public void checkBlackA() {
		blackA().start();
	}

	/**
	 * Shows every panel and both bars, the counterpart of uncheckBlackA's hideAll.
	 */
	public void checkBlackB() {
		blackB().start();
		showAll();
	}

	public void uncheckBlackA() {
		blackA().reset();
		hideAll();
	}

	/**
	 * Makes the HUD inactive and returns the strip, right pad, scroll bar and tray to their reset
	 * state. The left pad is not touched here, unlike in reset.
	 */
	public void uncheckBlackB() {
		blackB().reset();
		setActive(false);
		controlStrip().setOpen(false);
		controlStrip().close();
		rightPad().resetState();
		scrollBar().resetState();
		tray().resetState();
	}

	public boolean isBlackCChecked() {
		return blackC().isFinished();
	}

	public boolean isBlackDChecked() {
		return blackD().isFinished();
	}

	/**
	 * The C and D calls repeat A and B step for step, but act finishes neither of them by itself.
	 */
	public void checkBlackC() {
		blackC().start();
	}

	public void checkBlackD() {
		blackD().start();
		showAll();
	}

	public void uncheckBlackC() {
		blackC().reset();
		hideAll();
	}

	public void uncheckBlackD() {
		blackD().reset();
		setActive(false);
		controlStrip().setOpen(false);
		controlStrip().close();
		rightPad().resetState();
		scrollBar().resetState();
		tray().resetState();
	}

	/**
	 * The scroll bar takes the same Y offset as the control strip. Only the tool bar's height
	 * needs the game context.
	 */
	public void setLayout(GameContext gameContext, int controlStripY,
			int toolBarY, int toolBarHeight, int toolBarPadding) {
		toolBar().setOffsetY(toolBarY);
		toolBar().setHeight(gameContext, toolBarHeight);
		toolBar().setPadding(toolBarPadding);
		controlStrip().setOffsetY(controlStripY);
		scrollBar().setOffsetY(controlStripY);
	}

	public void setToolBar(ToolBar toolBar) {
		this.toolBar = toolBar;
	}

	public void setMenuBar(MenuBar menuBar) {
		this.menuBar = menuBar;
	}

	public void setScrollBar(ScrollBar scrollBar) {
		this.scrollBar = scrollBar;
	}

	public void setRightPad(RightPad rightPad) {
		this.rightPad = rightPad;
	}

	public void setTray(Tray tray) {
		this.tray = tray;
	}

	public void setLeftPad(LeftPad leftPad) {
		this.leftPad = leftPad;
	}

	public void setControlStrip(ControlStrip controlStrip) {
		this.controlStrip = controlStrip;
	}

	public void setBlackBackground(BackgroundImage blackBackground) {
		this.blackBackground = blackBackground;
	}

	public void setBlackA(ToggleButton blackA) {
		this.blackA = blackA;
	}

	public void checkWhiteA() {
		whiteA().start();
	}

	public void uncheckWhiteA() {
		whiteA().reset();
	}

	/**
	 * The scroll toggles change only the scroll bar, never the strip or the menus.
	 */
	public void checkScrollA() {
		scrollA().start();
	}

	public void checkScrollB() {
		// The show begins when the check starts, not when the fade ends.
		scrollB().start();
		scrollBar().beginShow();
	}

	public void uncheckScrollA() {
		scrollA().reset();
		scrollBar().resetState();
	}

	public void uncheckScrollB() {
		scrollB().reset();
		scrollBar().endShow();
	}

	public boolean isTrayAChecked() {
		return trayA().isFinished();
	}

	public boolean isTrayBChecked() {
		return trayB().isFinished();
	}

	public void checkTrayA() {
		trayA().start();
	}

	public void checkTrayB() {
		trayB().start();
		tray().beginShow();
	}

	/**
	 * Resets the tray before ending its hide. The left and right pads use the same order, while
	 * the scroll bar's A uncheck only resets.
	 */
	public void uncheckTrayA() {
		trayA().reset();
		tray().resetState();
		tray().endHide();
	}

	public void uncheckTrayB() {
		trayB().reset();
		tray().endShow();
	}

	/**
	 * The menus are shown along with the strip. The calls run open, then the open flag, then the
	 * onOpened callback, and closeControlStrip mirrors this order while hiding the menus.
	 */
	public void openControlStrip() {
		showMenus();
		controlStrip().open();
		controlStrip().setOpen(true);
		controlStrip().onOpened();
	}

	public void closeControlStrip() {
		hideMenus();
		controlStrip().close();
		controlStrip().setOpen(false);
		controlStrip().onClosed();
	}

	/**
	 * Neither background is touched, so their alpha stays where the fades left it.
	 */
	public void hideAll() {
		menuBar().hide();
		toolBar().hide();
		controlStrip().hide();
		leftPad().hide();
		rightPad().hide();
		scrollBar().hide();
		tray().hide();
	}

	public void showAll() {
		menuBar().show();
		toolBar().show();
		controlStrip().show();
		leftPad().show();
		rightPad().show();
		scrollBar().show();
		tray().show();
	}

	public void hideMenus() {
		menuBar().hide();
		toolBar().hide();
	}

	public void showMenus() {
		menuBar().show();
		toolBar().show();
	}

	public boolean isWhiteAChecked() {
		return whiteA().isFinished();
	}

	public boolean isWhiteBChecked() {
		return whiteB().isFinished();
	}

	public void checkWhiteB() {
		whiteB().start();
	}

	public void uncheckWhiteB() {
		whiteB().reset();
	}

	public boolean isStripAChecked() {
		return stripA().isFinished();
	}

	public boolean isStripBChecked() {
		return stripB().isFinished();
	}

	public void checkStripA() {
		stripA().start();
	}

	/**
	 * The strip opens as soon as B starts. Closing happens only on uncheckStripA, since
	 * uncheckStripB just resets the toggle.
	 */
	public void checkStripB() {
		stripB().start();
		openControlStrip();
	}

	public void uncheckStripA() {
		stripA().reset();
		closeControlStrip();
	}

	public void uncheckStripB() {
		stripB().reset();
	}

	public boolean isLeftAChecked() {
		return leftA().isFinished();
	}

	public boolean isLeftBChecked() {
		return leftB().isFinished();
	}

	public void checkLeftA() {
		leftA().start();
	}

	public void checkLeftB() {
		leftB().start();
		leftPad().beginShow();
	}

	/**
	 * Besides resetting the left pad, this also closes the control strip and hides the menus,
	 * which the right pad's A uncheck does not do.
	 */
	public void uncheckLeftA() {
		leftA().reset();
		leftPad().resetState();
		leftPad().endHide();
		closeControlStrip();
	}

	public void uncheckLeftB() {
		leftB().reset();
		leftPad().endShow();
	}

	public boolean isRightAChecked() {
		return rightA().isFinished();
	}

	public boolean isRightBChecked() {
		return rightB().isFinished();
	}

	public void checkRightA() {
		rightA().start();
	}

	/**
	 * As with the tray and scroll bar, the show begins as the B fade starts, and uncheckRightB
	 * ends it.
	 */
	public void checkRightB() {
		rightB().start();
		rightPad().beginShow();
	}

	public void uncheckRightA() {
		rightA().reset();
		rightPad().resetState();
		rightPad().endHide();
	}

	public void uncheckRightB() {
		rightB().reset();
		rightPad().endShow();
	}

	public boolean isScrollAChecked() {
		return scrollA().isFinished();
	}

	/**
	 * Stays false while either the stars row or the score row is not idle, even after scrollB has
	 * been checked.
	 */
	public boolean isScrollBChecked() {
		return scrollB().isFinished()
				&& scrollBar().getStarsRow().isIdle()
				&& scrollBar().getScoreRow().isIdle();
	}

	public void setWhiteBackground(BackgroundImage whiteBackground) {
		this.whiteBackground = whiteBackground;
	}

	public void setBlackB(ToggleButton blackB) {
		this.blackB = blackB;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public void setBlackC(ToggleButton blackC) {
		this.blackC = blackC;
	}

	public void setBlackD(ToggleButton blackD) {
		this.blackD = blackD;
	}

	public void setWhiteA(ToggleButton whiteA) {
		this.whiteA = whiteA;
	}

	public void setWhiteB(ToggleButton whiteB) {
		this.whiteB = whiteB;
	}

	public void setStripA(ToggleButton stripA) {
		this.stripA = stripA;
	}

	public void setStripB(ToggleButton stripB) {
		this.stripB = stripB;
	}

	public void setLeftA(ToggleButton leftA) {
		this.leftA = leftA;
	}

	public void setLeftB(ToggleButton leftB) {
		this.leftB = leftB;
	}

	public void setRightA(ToggleButton rightA) {
		this.rightA = rightA;
	}

	public void setRightB(ToggleButton rightB) {
		this.rightB = rightB;
	}

	public void setScrollA(ToggleButton scrollA) {
		this.scrollA = scrollA;
	}

	public void setScrollB(ToggleButton scrollB) {
		this.scrollB = scrollB;
	}

	public MenuBar menuBar() {
		return menuBar;
	}

	public void setTrayB(ToggleButton trayB) {
		this.trayB = trayB;
	}

	public ToolBar toolBar() {
		return toolBar;
	}

	public void setTrayA(ToggleButton trayA) {
		this.trayA = trayA;
	}

	public ControlStrip controlStrip() {
		return controlStrip;
	}

	public LeftPad leftPad() {
		return leftPad;
	}

	public RightPad rightPad() {
		return rightPad;
	}

	public ScrollBar scrollBar() {
		return scrollBar;
	}

	public Tray tray() {
		return tray;
	}

	public BackgroundImage blackBackground() {
		return blackBackground;
	}

	public BackgroundImage whiteBackground() {
		return whiteBackground;
	}

	public ToggleButton blackA() {
		return blackA;
	}

	public ToggleButton blackB() {
		return blackB;
	}

	public ToggleButton blackC() {
		return blackC;
	}

	public ToggleButton blackD() {
		return blackD;
	}

	/**
	 * Play begins on the level just loaded: the panels, overlay and fade go back to the start the
	 * constructor left them in, and the black background fades out. Until that fade ends, the menus
	 * stay shown.
	 */
	public void restartPlay() {
		// The level-end flag is lowered so act stops reshowing the menus. checkBlackA runs after
		// reset, so the fade starts from the opaque black reset leaves.
		reset();
		setActive(true);
		setLevelEndHandled(false);
		checkBlackA();
	}

	/**
	 * As restartPlay, and flags the start once for GameScreen.
	 */
	public void startPlay() {
		restartPlay();
		// The flag is raised after restartPlay, so a poller sees it only once play has been reset
		// and started.
		playStarted = true;
	}

	/**
	 * Only the menu bar receives the level, collected, total and score values.
	 */
	public void setup(GameContext gameContext, int level, int collected, int total, int score) {
		menuBar().setup(level, collected, total, score);
	}

	/**
	 * Nothing moves while paused, toggles included. Nobody outside polls the black fade, so its
	 * end is served here: the fade out that starts play ends by hiding every panel and the menus.
	 */
	@Override
	public void act(float delta) {
		if(isPaused()) {
			return;
		}
		// Stage actions run before the toggles are updated within the same frame.
		super.act(delta);
		blackA().update(delta);
		blackB().update(delta);
		blackC().update(delta);
		blackD().update(delta);
		whiteA().update(delta);
		whiteB().update(delta);
		stripA().update(delta);
		stripB().update(delta);
		leftA().update(delta);
		leftB().update(delta);
		rightA().update(delta);
		rightB().update(delta);
		scrollA().update(delta);
		scrollB().update(delta);
		trayA().update(delta);
		trayB().update(delta);
		// This is checked after all updates, so the frame in which blackA finishes also resets it
		// and hides every panel and both bars.
		if(isBlackAChecked()) {
			uncheckBlackA();
		}
		// A level's end panels stay over play, whichever panel hides in between.
		if(isLevelEndHandled()) {
			// This runs after the possible hideAll above, so when both apply in one frame the
			// menus end up shown.
			showMenus();
		}
	}

	/**
	 * The HUD takes touch only in play: from the start of play until its exit.
	 */
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// When inactive, the press never reaches the stage's actors, and false reports it as
		// unhandled.
		return isActive() && super.touchDown(screenX, screenY, pointer, button);
	}

	public boolean isPaused() {
		return paused;
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	/**
	 * Only raises the flag, and the HUD stays active until clearExitRequest.
	 */
	public void requestExit() {
		exitRequested = true;
	}

	public boolean isExitRequested() {
		return exitRequested;
	}

	/**
	 * GameScreen serves the exit by leaving play, so the HUD goes inactive.
	 */
	public void clearExitRequest() {
		exitRequested = false;
		setActive(false);
	}

	public void requestRestart() {
		restartRequested = true;
	}

	public boolean isRestartRequested() {
		return restartRequested;
	}

	/**
	 * Unlike clearExitRequest, this leaves the active flag as it is.
	 */
	public void clearRestartRequest() {
		restartRequested = false;
	}

	public boolean isPlayStarted() {
		return playStarted;
	}

	public void clearPlayStarted() {
		playStarted = false;
	}

	public boolean isTransitionPending() {
		return transitionPending;
	}

	/**
	 * Lowers only this flag, and leaves the other flags and the panels as they are.
	 */
	public void clearTransitionPending() {
		transitionPending = false;
	}

	public boolean isLevelEndHandled() {
		return levelEndHandled;
	}

	/**
	 * Set true by the caller when a level's end is handled, and set false again only by the caller
	 * or restartPlay.
	 */
	public void setLevelEndHandled(boolean levelEndHandled) {
		this.levelEndHandled = levelEndHandled;
	}
}
