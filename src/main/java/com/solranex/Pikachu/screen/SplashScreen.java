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
	private Viewport camera;
	private BackgroundImage backgroundSprite;
	private BackgroundImage foregroundSprite;
	private ColoredText letters;
	private ToggleButton firstRow;
	private ToggleButton secondRow;
	private ToggleButton thirdRow;
	private ToggleButton firstRowOut;
	private ToggleButton secondRowOut;
	private ToggleButton thirdRowOut;

	private final ColorRgba clearColor = new ColorRgba(80, 217, 254, 255);

	public SplashScreen(Game game) {
		setGame(game);
	}

	/**
	* Executa o fade-in das três camadas. Quando terminam, anima as letras e, assim que os assets da tela de abertura
	* estiverem carregados, começa a carregar os do jogo e inicia o fade-out; ao fim do fade-out abre a PlayScreen.
	*/
	private void updateFade(float delta) {
		firstRow.update(delta);
		secondRow.update(delta);
		thirdRow.update(delta);

		if(firstRow.isFinished() && secondRow.isFinished() && thirdRow.isFinished()) {
			letters.animate(delta);
			// Assets are polled every frame. Nothing past the fade-in moves on until update()
			// returns true.
			if(getGame().getAssets().update()) {
				// The first frame that gets here queues the game assets and starts the three
				// fade-outs. On later frames the fade-outs advance only while update() also
				// returns true, so the fade-out waits on the newly queued assets.
				if(!getGame().getAssets().isGameQueued()) {
					getGame().getAssets().queueGame();
					firstRowOut.start();
					secondRowOut.start();
					thirdRowOut.start();
				} else {
					firstRowOut.update(delta);
					secondRowOut.update(delta);
					thirdRowOut.update(delta);

					if(firstRowOut.isFinished() && secondRowOut.isFinished() && thirdRowOut.isFinished()) {
						getGame().getBatch().setColor(Color.WHITE);
						getGame().setScreen(new PlayScreen(getGame()));
					}
				}
			}
		}
	}

	@Override
	public void show() {
		// Splash assets must be loaded before the sprites and text are built from
		// splashBackground, splashForeground and splashFont.
		getGame().getAssets().loadSplash();

		setCamera(new GameViewport(ScreenConfig.resolution.width, ScreenConfig.resolution.height));
		ViewportHelper.apply(getCamera());

		setBackgroundSprite(new BackgroundImage(getGame().getAssets().splashBackground));
		setForegroundSprite(new BackgroundImage(getGame().getAssets().splashForeground));
		// There is one colour per character, in the same order as the char array. Both have six
		// entries.
		setLetters(new ColoredText(
				"STUDIO", new char[]{'S', 'T', 'U', 'D', 'I', 'O'}, getGame().getAssets().splashFont, 1, new ColorRgba[]{
				new ColorRgba(232, 104, 162, 255), new ColorRgba(242, 140, 51, 255), new ColorRgba(245,
				214, 61, 255), new ColorRgba(121, 194, 103, 255),
				new ColorRgba(120, 197, 214, 255), new ColorRgba(69, 155, 168, 255)}, 0.25f, false, false, true
		));

		// Fade-in waits 0.25 s, then takes 0.5 s to reach full opacity, so all three layers are
		// fully shown 0.75 s after start.
		setFirstRow(new ToggleButton(getBackgroundSprite(), new Action[][]{{ new WaitAction(0.25f) }, { new FadeToAction(1, 0.5f) }}, new TweenListener[0]));
		setSecondRow(new ToggleButton(getForegroundSprite(), new Action[][]{{ new WaitAction(0.25f) }, { new FadeToAction(1, 0.5f) }}, new TweenListener[0]));
		setThirdRow(new ToggleButton(getLetters(), new Action[][]{{ new WaitAction(0.25f) }, { new FadeToAction(1, 0.5f) }}, new TweenListener[0]));

		// Fade-out waits 1 s, then takes 0.5 s to reach zero alpha, so 1.5 s pass before
		// PlayScreen is opened.
		setFirstRowOut(new ToggleButton(getBackgroundSprite(), new Action[][]{ { new WaitAction(1) }, { new FadeToAction(0, 0.5f) }}, new TweenListener[0]));
		setSecondRowOut(new ToggleButton(getForegroundSprite(), new Action[][]{ { new WaitAction(1) }, { new FadeToAction(0, 0.5f) }}, new TweenListener[0]));
		setThirdRowOut(new ToggleButton(getLetters(), new Action[][]{{ new WaitAction(1) }, { new FadeToAction(0, 0.5f) }}, new TweenListener[0]));

		layoutElements();
	}

	@Override
	public void render(float delta) {
		// State advances before drawing, so each frame shows the alpha produced by this delta.
		updateFade(delta);

		ScreenUtils.clear(clearColor);
		BatchHelper.begin(getGame().getBatch(), getCamera());

		// Draw order is background, foreground, then letters, so each later layer is drawn over
		// the earlier ones.
		getBackgroundSprite().draw(getGame().getBatch(), 1);
		getForegroundSprite().draw(getGame().getBatch(), 1);
		getLetters().draw(getGame().getBatch(), 1);

		getGame().getBatch().end();
	}

	@Override
	public void resize(int width, int height) {
		getCamera().update(width, height);
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void hide() {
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

	public Viewport getCamera() {
		return camera;
	}

	public void setCamera(Viewport camera) {
		this.camera = camera;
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

	public ToggleButton getFirstRow() {
		return firstRow;
	}

	public void setFirstRow(ToggleButton firstRow) {
		this.firstRow = firstRow;
	}

	public ToggleButton getSecondRow() {
		return secondRow;
	}

	public void setSecondRow(ToggleButton secondRow) {
		this.secondRow = secondRow;
	}

	public ToggleButton getThirdRow() {
		return thirdRow;
	}

	public void setThirdRow(ToggleButton thirdRow) {
		this.thirdRow = thirdRow;
	}

	public ToggleButton getFirstRowOut() {
		return firstRowOut;
	}

	public void setFirstRowOut(ToggleButton firstRowOut) {
		this.firstRowOut = firstRowOut;
	}

	public ToggleButton getSecondRowOut() {
		return secondRowOut;
	}

	public void setSecondRowOut(ToggleButton secondRowOut) {
		this.secondRowOut = secondRowOut;
	}

	public ToggleButton getThirdRowOut() {
		return thirdRowOut;
	}

	public void setThirdRowOut(ToggleButton thirdRowOut) {
		this.thirdRowOut = thirdRowOut;
	}

	public void layoutElements() {
		// Centralizes elements.
		ActorLayout.center(getBackgroundSprite(), getCamera().getWorldWidth(), getCamera().getWorldHeight());
		ActorLayout.centerHorizontally(getForegroundSprite(), 0, 47, getCamera().getWorldWidth());
		ActorLayout.centerHorizontally(getLetters(), 0, 14, getCamera().getWorldWidth());

		// Deixa os elementos transparentes.
		ColorRgba.setAlpha(getBackgroundSprite().getColor(), 0);
		ColorRgba.setAlpha(getForegroundSprite().getColor(), 0);
		ColorRgba.setAlpha(getLetters().getColor(), 0);

		// Inicia o fade-in das três camadas.
		getFirstRow().start();
		getSecondRow().start();
		getThirdRow().start();
	}

	public void disposeResources() {
		getGame().getAssets().unloadSplash();

		Gdx.app.log("SplashScreen", "Disposed");
	}

}
