package com.solranex.Pikachu.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.u;
import com.badlogic.gdx.utils.c.c_2;
import com.solranex.Pikachu.Game;
import toolkit.core.base.Engine;
import toolkit.core.base.graphics.ColorRgba;
import toolkit.core.base.scene.actor.ActorLayout;
import toolkit.core.base.scene.actor.action.FadeToAction;
import toolkit.core.base.scene.actor.action.WaitAction;
import toolkit.core.base.scene.actor.image.TextureImage;
import toolkit.core.base.view.viewport.GameViewport;
import toolkit.core.base.view.viewport.ViewportHelper;
import toolkit.core.extra.config.display.ScreenConfig;
import toolkit.core.extra.scene.actor.animation.sequence.ActionPlayer;
import toolkit.core.extra.scene.actor.animation.sequence.ActionPlayerListener;
import toolkit.core.extra.scene.actor.text.label.colored.letters.ColoredText;

/**
 * Tela de abertura: mostra o fundo, a frente e o logotipo com fade-in enquanto os assets do jogo são carregados, e
 * depois faz o fade-out e abre a {@link PlayScreen}.
 */
public class SplashScreen implements u {

	private Game game;
	private c_2 camera;
	private TextureImage backgroundSprite;
	private TextureImage foregroundSprite;
	private ColoredText letters;
	private ActionPlayer firstRow;
	private ActionPlayer secondRow;
	private ActionPlayer thirdRow;
	private ActionPlayer firstRowOut;
	private ActionPlayer secondRowOut;
	private ActionPlayer thirdRowOut;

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
						getGame().getBatch().a(Color.WHITE);
						getGame().a(new PlayScreen(getGame()));
					}
				}
			}
		}
	}

	@Override
	public void a() {
		// Splash assets must be loaded before the sprites and text are built from
		// splashBackground, splashForeground and splashFont.
		getGame().getAssets().loadSplash();

		setCamera(new GameViewport(ScreenConfig.resolution.width, ScreenConfig.resolution.height));
		ViewportHelper.apply(getCamera());

		setBackgroundSprite(new TextureImage(getGame().getAssets().splashBackground));
		setForegroundSprite(new TextureImage(getGame().getAssets().splashForeground));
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
		setFirstRow(new ActionPlayer(getBackgroundSprite(), new com.badlogic.gdx.scenes.scene2d.a_2[][]{{ new WaitAction(0.25f) }, { new FadeToAction(1, 0.5f) }}, new ActionPlayerListener[0]));
		setSecondRow(new ActionPlayer(getForegroundSprite(), new com.badlogic.gdx.scenes.scene2d.a_2[][]{{ new WaitAction(0.25f) }, { new FadeToAction(1, 0.5f) }}, new ActionPlayerListener[0]));
		setThirdRow(new ActionPlayer(getLetters(), new com.badlogic.gdx.scenes.scene2d.a_2[][]{{ new WaitAction(0.25f) }, { new FadeToAction(1, 0.5f) }}, new ActionPlayerListener[0]));

		// Fade-out waits 1 s, then takes 0.5 s to reach zero alpha, so 1.5 s pass before
		// PlayScreen is opened.
		setFirstRowOut(new ActionPlayer(getBackgroundSprite(), new com.badlogic.gdx.scenes.scene2d.a_2[][]{ { new WaitAction(1) }, { new FadeToAction(0, 0.5f) }}, new ActionPlayerListener[0]));
		setSecondRowOut(new ActionPlayer(getForegroundSprite(), new com.badlogic.gdx.scenes.scene2d.a_2[][]{ { new WaitAction(1) }, { new FadeToAction(0, 0.5f) }}, new ActionPlayerListener[0]));
		setThirdRowOut(new ActionPlayer(getLetters(), new com.badlogic.gdx.scenes.scene2d.a_2[][]{{ new WaitAction(1) }, { new FadeToAction(0, 0.5f) }}, new ActionPlayerListener[0]));

		layoutElements();
	}

	@Override
	public void a(float delta) {
		// State advances before drawing, so each frame shows the alpha produced by this delta.
		updateFade(delta);

		Engine.clearScreen(clearColor);
		getGame().getBatch().a(getCamera());

		// Draw order is background, foreground, then letters, so each later layer is drawn over
		// the earlier ones.
		getBackgroundSprite().a(getGame().getBatch(), 1);
		getForegroundSprite().a(getGame().getBatch(), 1);
		getLetters().a(getGame().getBatch(), 1);

		getGame().getBatch().b();
	}

	@Override
	public void a(int width, int height) {
		getCamera().a(width, height);
	}

	@Override
	public void b() {

	}

	@Override
	public void c() {

	}

	@Override
	public void d() {
		disposeResources();
	}

	public Game getGame() {
		return game;
	}

	public void setGame(Game game) {
		this.game = game;
	}

	public c_2 getCamera() {
		return camera;
	}

	public void setCamera(c_2 camera) {
		this.camera = camera;
	}

	public TextureImage getBackgroundSprite() {
		return backgroundSprite;
	}

	public void setBackgroundSprite(TextureImage backgroundSprite) {
		this.backgroundSprite = backgroundSprite;
	}

	public TextureImage getForegroundSprite() {
		return foregroundSprite;
	}

	public void setForegroundSprite(TextureImage foregroundSprite) {
		this.foregroundSprite = foregroundSprite;
	}

	public ColoredText getLetters() {
		return letters;
	}

	public void setLetters(ColoredText letters) {
		this.letters = letters;
	}

	public ActionPlayer getFirstRow() {
		return firstRow;
	}

	public void setFirstRow(ActionPlayer firstRow) {
		this.firstRow = firstRow;
	}

	public ActionPlayer getSecondRow() {
		return secondRow;
	}

	public void setSecondRow(ActionPlayer secondRow) {
		this.secondRow = secondRow;
	}

	public ActionPlayer getThirdRow() {
		return thirdRow;
	}

	public void setThirdRow(ActionPlayer thirdRow) {
		this.thirdRow = thirdRow;
	}

	public ActionPlayer getFirstRowOut() {
		return firstRowOut;
	}

	public void setFirstRowOut(ActionPlayer firstRowOut) {
		this.firstRowOut = firstRowOut;
	}

	public ActionPlayer getSecondRowOut() {
		return secondRowOut;
	}

	public void setSecondRowOut(ActionPlayer secondRowOut) {
		this.secondRowOut = secondRowOut;
	}

	public ActionPlayer getThirdRowOut() {
		return thirdRowOut;
	}

	public void setThirdRowOut(ActionPlayer thirdRowOut) {
		this.thirdRowOut = thirdRowOut;
	}

	public void layoutElements() {
		// Centralizes elements.
		ActorLayout.center(getBackgroundSprite(), getCamera().c(), getCamera().d());
		ActorLayout.centerHorizontally(getForegroundSprite(), 0, 47, getCamera().c());
		ActorLayout.centerHorizontally(getLetters(), 0, 14, getCamera().c());

		// Deixa os elementos transparentes.
		ColorRgba.setAlpha(getBackgroundSprite().z(), 0);
		ColorRgba.setAlpha(getForegroundSprite().z(), 0);
		ColorRgba.setAlpha(getLetters().z(), 0);

		// Inicia o fade-in das três camadas.
		getFirstRow().start();
		getSecondRow().start();
		getThirdRow().start();
	}

	public void disposeResources() {
		getGame().getAssets().unloadSplash();

		Engine.app.a("SplashScreen", "Disposed");
	}

}
