/*
 * Shows a studio splash while assets load, then fades it out and opens the PlayScreen. show loads
 * the splash assets and builds the background, the foreground and a title coloured letter by
 * letter. It also creates a fade-in and a fade-out sequence for each of the three, and
 * layoutElements centres them, makes them invisible and starts the fade-ins. Each render calls
 * updateFade, which advances the fades, polls the asset loader, queues the game assets once and
 * finally switches screens. hide unloads the splash assets.
 */
package com.solranex.Pikachu.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.solranex.Pikachu.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.ScreenUtils;
import toolkit.core.base.graphics.ColorRgba;
import toolkit.core.base.graphics.batch.BatchHelper;
import engine.toolkit.core.scene.actors.ActorLayout;
import toolkit.core.base.scene.actor.action.FadeToAction;
import engine.toolkit.extras.ui.scene.animation.actions.WaitAction;
import engine.toolkit.core.scene.actors.widgets.BackgroundImage;
import toolkit.core.base.view.viewport.GameViewport;
import toolkit.core.base.view.viewport.ViewportHelper;
import toolkit.core.extra.config.display.ScreenConfig;
import engine.toolkit.extras.ui.scene.animation.runner.ToggleButton;
import engine.toolkit.extras.ui.scene.animation.runner.TweenListener;
import toolkit.core.extra.scene.actor.text.label.colored.letters.ColoredText;
import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * Tela de abertura: mostra o fundo, a frente e o logotipo com fade-in enquanto os assets do jogo são carregados, e
 * depois faz o fade-out e abre a {@link PlayScreen}.
 */
public class SplashScreen implements Screen {

	private Game game;
	private Viewport viewport;
	private BackgroundImage backgroundSprite;
	private BackgroundImage foregroundSprite;
	private ColoredText letters;
	/**
	 * There is one sequence per layer and direction, and each pair drives the same actor, so a
	 * fade-out is only started after all the fade-ins have finished.
	 */
	private ToggleButton backgroundFadeIn;
	private ToggleButton foregroundFadeIn;
	private ToggleButton lettersFadeIn;
	private ToggleButton backgroundFadeOut;
	private ToggleButton foregroundFadeOut;
	private ToggleButton lettersFadeOut;

	/**
	 * Matches the clear colour that PlayScreen uses.
	 */
	private final ColorRgba clearColor = new ColorRgba(80, 217, 254, 255);

	public SplashScreen(Game game) {
		setGame(game);
	}

	/**
	* Executa o fade-in das três camadas. Quando terminam, anima as letras e, assim que os assets da tela de abertura
	* estiverem carregados, começa a carregar os do jogo e inicia o fade-out; ao fim do fade-out abre a PlayScreen.
	*/
	private void updateFade(float delta) {
		// Fade-ins are still updated after they finish; the check below only needs all three to be
		// done.
		backgroundFadeIn.update(delta);
		foregroundFadeIn.update(delta);
		lettersFadeIn.update(delta);

		if(backgroundFadeIn.isFinished() && foregroundFadeIn.isFinished() && lettersFadeIn.isFinished()) {
			letters.animate(delta);
			// Fade-outs advance only on frames where this returns true, so once the game assets
			// are queued, the fade-out waits on the loader.
			if(getGame().getAssets().update()) {
				// isGameQueued makes this branch run only once: it queues the game assets and
				// starts all three fade-outs on the same frame.
				if(!getGame().getAssets().isGameQueued()) {
					getGame().getAssets().queueGame();
					backgroundFadeOut.start();
					foregroundFadeOut.start();
					lettersFadeOut.start();
				} else {
					backgroundFadeOut.update(delta);
					foregroundFadeOut.update(delta);
					lettersFadeOut.update(delta);

					// Reaching this needs the fade-outs to be finished and update() to return true
					// on the same frame.
					if(backgroundFadeOut.isFinished() && foregroundFadeOut.isFinished() && lettersFadeOut.isFinished()) {
						// Resets the shared batch tint before the batch is handed to the
						// PlayScreen.
						getGame().getBatch().setColor(Color.WHITE);
						getGame().setScreen(new PlayScreen(getGame()));
					}
				}
			}
		}
	}

	@Override
	public void show() {
		// This must run first, because the sprites and letters built below read splashBackground,
		// splashForeground and splashFont from the assets.
		getGame().getAssets().loadSplash();

		setViewport(new GameViewport(ScreenConfig.resolution.width, ScreenConfig.resolution.height));
		ViewportHelper.apply(getViewport());

		setBackgroundSprite(new BackgroundImage(getGame().getAssets().splashBackground));
		setForegroundSprite(new BackgroundImage(getGame().getAssets().splashForeground));
		// Six characters and six colours are paired by position: S gets the first colour and O
		// gets the last.
		setLetters(new ColoredText(
				"STUDIO", new char[]{'S', 'T', 'U', 'D', 'I', 'O'}, getGame().getAssets().splashFont, 1, new ColorRgba[]{
				new ColorRgba(232, 104, 162, 255), new ColorRgba(242, 140, 51, 255), new ColorRgba(245,
				214, 61, 255), new ColorRgba(121, 194, 103, 255),
				new ColorRgba(120, 197, 214, 255), new ColorRgba(69, 155, 168, 255)}, 0.25f, false, false, true
		));

		// Fade-in: a WaitAction of 0.25, then a FadeToAction toward alpha 1.
		setBackgroundFadeIn(new ToggleButton(getBackgroundSprite(), new Action[][]{{ new WaitAction(0.25f) }, { new FadeToAction(1, 0.5f) }}, new TweenListener[0]));
		setForegroundFadeIn(new ToggleButton(getForegroundSprite(), new Action[][]{{ new WaitAction(0.25f) }, { new FadeToAction(1, 0.5f) }}, new TweenListener[0]));
		setLettersFadeIn(new ToggleButton(getLetters(), new Action[][]{{ new WaitAction(0.25f) }, { new FadeToAction(1, 0.5f) }}, new TweenListener[0]));

		// Fade-out: a longer wait of 1, then a FadeToAction toward alpha 0; these sequences are
		// started only from updateFade.
		setBackgroundFadeOut(new ToggleButton(getBackgroundSprite(), new Action[][]{ { new WaitAction(1) }, { new FadeToAction(0, 0.5f) }}, new TweenListener[0]));
		setForegroundFadeOut(new ToggleButton(getForegroundSprite(), new Action[][]{ { new WaitAction(1) }, { new FadeToAction(0, 0.5f) }}, new TweenListener[0]));
		setLettersFadeOut(new ToggleButton(getLetters(), new Action[][]{{ new WaitAction(1) }, { new FadeToAction(0, 0.5f) }}, new TweenListener[0]));

		layoutElements();
	}

	@Override
	public void render(float delta) {
		// The fades are updated before drawing, so each frame shows the alphas set in that same
		// frame.
		updateFade(delta);

		ScreenUtils.clear(clearColor);
		BatchHelper.begin(getGame().getBatch(), getViewport());

		// A parent alpha of 1 leaves each actor's own fading alpha in effect. The layers are drawn
		// back to front, so the letters end up on top.
		getBackgroundSprite().draw(getGame().getBatch(), 1);
		getForegroundSprite().draw(getGame().getBatch(), 1);
		getLetters().draw(getGame().getBatch(), 1);

		getGame().getBatch().end();
	}

	@Override
	public void resize(int width, int height) {
		getViewport().update(width, height);
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void hide() {
		// Hiding is where this screen releases its splash assets; dispose is left empty.
		disposeResources();
	}

	@Override
	public void dispose() {

	}

	public Game getGame() {
		return game;
	}

	public void setGame(Game game) {
		this.game = game;
	}

	public Viewport getViewport() {
		return viewport;
	}

	public void setViewport(Viewport viewport) {
		this.viewport = viewport;
	}

	public BackgroundImage getBackgroundSprite() {
		return backgroundSprite;
	}

	public void setBackgroundSprite(BackgroundImage backgroundSprite) {
		this.backgroundSprite = backgroundSprite;
	}

	public BackgroundImage getForegroundSprite() {
		return foregroundSprite;
	}

	public void setForegroundSprite(BackgroundImage foregroundSprite) {
		this.foregroundSprite = foregroundSprite;
	}

	public ColoredText getLetters() {
		return letters;
	}

	public void setLetters(ColoredText letters) {
		this.letters = letters;
	}

	public ToggleButton getBackgroundFadeIn() {
		return backgroundFadeIn;
	}

	public void setBackgroundFadeIn(ToggleButton backgroundFadeIn) {
		this.backgroundFadeIn = backgroundFadeIn;
	}

	public ToggleButton getForegroundFadeIn() {
		return foregroundFadeIn;
	}

	public void setForegroundFadeIn(ToggleButton foregroundFadeIn) {
		this.foregroundFadeIn = foregroundFadeIn;
	}

	public ToggleButton getLettersFadeIn() {
		return lettersFadeIn;
	}

	public void setLettersFadeIn(ToggleButton lettersFadeIn) {
		this.lettersFadeIn = lettersFadeIn;
	}

	public ToggleButton getBackgroundFadeOut() {
		return backgroundFadeOut;
	}

	public void setBackgroundFadeOut(ToggleButton backgroundFadeOut) {
		this.backgroundFadeOut = backgroundFadeOut;
	}

	public ToggleButton getForegroundFadeOut() {
		return foregroundFadeOut;
	}

	public void setForegroundFadeOut(ToggleButton foregroundFadeOut) {
		this.foregroundFadeOut = foregroundFadeOut;
	}

	public ToggleButton getLettersFadeOut() {
		return lettersFadeOut;
	}

	public void setLettersFadeOut(ToggleButton lettersFadeOut) {
		this.lettersFadeOut = lettersFadeOut;
	}

	public void layoutElements() {
		// Centralizes elements.
		ActorLayout.center(getBackgroundSprite(), getViewport().getWorldWidth(), getViewport().getWorldHeight());
		// Only the background is centred on both axes; the foreground and the letters are centred
		// across the width.
		ActorLayout.centerHorizontally(getForegroundSprite(), 0, 47, getViewport().getWorldWidth());
		ActorLayout.centerHorizontally(getLetters(), 0, 14, getViewport().getWorldWidth());

		// Deixa os elementos transparentes.
		ColorRgba.setAlpha(getBackgroundSprite().getColor(), 0);
		// Alpha starts at 0 so the fade-ins rise from invisible; without this, the layers would
		// show fully before fading toward 1.
		ColorRgba.setAlpha(getForegroundSprite().getColor(), 0);
		ColorRgba.setAlpha(getLetters().getColor(), 0);

		// Inicia o fade-in das três camadas.
		getBackgroundFadeIn().start();
		getForegroundFadeIn().start();
		getLettersFadeIn().start();
	}

	/**
	 * Called from hide; it pairs with the loadSplash call in show.
	 */
	public void disposeResources() {
		getGame().getAssets().unloadSplash();

		Gdx.app.log("SplashScreen", "Disposed");
	}

}
