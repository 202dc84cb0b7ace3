package com.solranex.Pikachu.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.solranex.Pikachu.Game;
import com.solranex.Pikachu.gamescreen.GameScreen;
import com.solranex.Pikachu.gamescreen.GameState;
import com.solranex.Pikachu.world.WorldLayers;
import com.solranex.Pikachu.world.physics.World;
import com.badlogic.gdx.utils.ScreenUtils;
import toolkit.core.base.graphics.ColorRgba;
import toolkit.core.base.graphics.batch.BatchHelper;
import toolkit.core.base.math.VectorMath;
import toolkit.core.base.view.viewport.GameViewport;
import toolkit.core.base.view.viewport.ViewportHelper;

public class PlayScreen implements Screen {

	private Game game;
	private GameState screenType;
	private boolean paused;
	private boolean worldVisible;
	private boolean debugMode;
	private Viewport viewport;
	private Viewport hudViewport;
	private World world;
	private WorldLayers level;
	private GameScreen ui;
	private float accumulator;

	private final int width = 570, height = 320;
	private final float pixelsPerMetre = 4 * 20;

	private final float timeStep = 1 / 60f;     // 1 / the frame rate.
	private final float maxFrameTime = 1 / 4f;  // Upper bound for one frame's delta.

	private final ColorRgba clearColor = new ColorRgba(80, 217, 254, 255);

	public PlayScreen(Game game) {
		setGame(game);
	}

	private void updateIntro(float delta) {
		if(!isPaused()) {
			getUi().updateStages(delta);
		}
	}

	private void updatePlay(float delta) {
		if(!isPaused()) {
			// While the menu is open or the level is finished, physics, level and viewport freeze,
			// but the UI stages still update. Pausing freezes everything.
			if(!getUi().getHudStage().controlStrip().isOpen() && !getLevel().getLevelState().isFinished()) {
				// Avança a simulação física.
				getWorld().getPhysicsWorld().step(delta, 6, 2);

				getLevel().update(delta);

				// Move a câmera enquanto o menu estiver fechado e o nível não tiver terminado.
				followPlayer();
			}

			getUi().updateHudStage(delta);
		}
	}

	public void updateEpisode(float delta) {
		if(!isPaused()) {
			getUi().updateIntroTransitions(delta);
		}
	}

	public void updateLevelSelect(float delta) {
		if(!isPaused()) {
			getUi().updateEpisodeTransitions(delta);
		}
	}

	private void drawPlay() {
		if(isWorldVisible()) {
			getWorld().render(getViewport());
			BatchHelper.begin(getGame().getBatch(), getViewport());
			getLevel().render(getGame().getBatch());
			getGame().getBatch().end();
			getUi().drawHudStage();
		}
		if(isDebugMode()) {
			getWorld().renderDebug(getViewport());
		}
	}

	public Viewport getViewport() {
		return viewport;
	}

	public void setViewport(Viewport viewport) {
		this.viewport = viewport;
	}

	@Override
	public void show() {
		setScreenType(GameState.getDefault());

		setPaused(false);
		setWorldVisible(true);
		setDebugMode(false);

		// The play viewport covers 570 by 320 units. The HUD viewport is that size times the asset
		// scale, so scale 2 gives 1140 by 640.
		setViewport(new GameViewport(width, height, pixelsPerMetre));
		ViewportHelper.apply(getViewport());
		setHudViewport(new GameViewport(getGame().getAssets().scale * width, getGame().getAssets().scale * height));
		ViewportHelper.apply(getHudViewport());

		setWorld(new World(pixelsPerMetre));
		setLevel(new WorldLayers(getGame().getAssets(), new PlayScreenListener(this)));
		setUi(new GameScreen(this));

		setAccumulator(0);
		Gdx.input.setInputProcessor(getUi());
	}

	@Override
	public void render(float delta) {
		ScreenUtils.clear(clearColor);
		// Clamping a long frame stops a stall from causing a burst of catch-up steps. A 1 s delta
		// counts as 0.25 s, which is at most 15 steps of 1/60 s.
		float frameTime = (delta > maxFrameTime) ? maxFrameTime : delta;
		// Time left below one timeStep stays in the accumulator for the next frame. A 0.04 s frame
		// runs 2 steps and carries about 0.0067 s. When a frame adds less than one step, no
		// update runs in it.
		setAccumulator(getAccumulator() + frameTime);

		// A entrada é processada uma vez por quadro, para que cada tecla recém-pressionada conte uma vez.
		handleInput(timeStep);
		// Passo fixo: atualiza uma vez por timeStep acumulado.
		while(getAccumulator() >= timeStep) {
			setAccumulator(getAccumulator() - timeStep);
			updateByScreenType(timeStep);
		}

		drawByScreenType();

		// The new PlayScreen gets its own fresh fields. Nothing from this instance is passed to it
		// except the game.
		if(Gdx.input.isKeyJustPressed(Keys.R)) {
			getGame().setScreen(new PlayScreen(getGame()));
		}
	}

	@Override
	public void resize(int width, int height) {
		getViewport().update(width, height);
		getHudViewport().update(width, height);
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void hide() {
		releaseResources();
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

	public GameState getScreenType() {
		return screenType;
	}

	public void setScreenType(GameState screenType) {
		this.screenType = screenType;
	}

	public boolean isPaused() {
		return paused;
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	public boolean isWorldVisible() {
		return worldVisible;
	}

	public void setWorldVisible(boolean worldVisible) {
		this.worldVisible = worldVisible;
	}

	public boolean isDebugMode() {
		return debugMode;
	}

	public void setDebugMode(boolean debugMode) {
		this.debugMode = debugMode;
	}

	public World getWorld() {
		return world;
	}

	public void setWorld(World world) {
		this.world = world;
	}

	public WorldLayers getLevel() {
		return level;
	}

	public void setLevel(WorldLayers level) {
		this.level = level;
	}

	public GameScreen getUi() {
		return ui;
	}

	public void setUi(GameScreen uiManager) {
		this.ui = uiManager;
	}

	public Viewport getHudViewport() {
		return hudViewport;
	}

	public void setHudViewport(Viewport hudViewport) {
		this.hudViewport = hudViewport;
	}

	public void setAccumulator(float accumulator) {
		this.accumulator = accumulator;
	}

	public float getAccumulator() {
		return accumulator;
	}

	public void handleInput(float delta) {
		// Usados para todos os tipos de telas.
		if(Gdx.input.isKeyJustPressed(Keys.P)) {
			setPaused(!isPaused());
		}
		if(Gdx.input.isKeyJustPressed(Keys.G)) {
			setWorldVisible(!isWorldVisible());
		}
		if(Gdx.input.isKeyJustPressed(Keys.D)) {
			setDebugMode(!isDebugMode());
			getUi().setStagesPaused(isDebugMode());
		}

		// Usados para o screen de PLAY.
		switch(getScreenType()) {
			case PLAY:
				if(!getUi().getHudStage().controlStrip().isOpen()) {

					// Level changes are ignored while the menu is shown or when no next or
					// previous level exists.
					if(Gdx.input.isKeyJustPressed(Keys.PLUS) && getGame().getProfile().getProgress().hasNextLevel()) {
						getGame().getProfile().getProgress().advanceLevel();
						loadLevel();
					}
					if(Gdx.input.isKeyJustPressed(Keys.MINUS) && getGame().getProfile().getProgress().hasPreviousLevel()) {
						getGame().getProfile().getProgress().previousLevel();
						loadLevel();
					}
				}

				if(Gdx.input.isKeyPressed(Keys.LEFT) || Gdx.input.isKeyPressed(Keys.RIGHT) || getUi().getHudStage().toolBar().isLeftPressed() || getUi().getHudStage().toolBar().isRightPressed()) {
					// When left and right are both held, left wins. With neither held, the player
					// is stopped on every frame.
					if(Gdx.input.isKeyPressed(Keys.LEFT) || getUi().getHudStage().toolBar().isLeftPressed()) {
						getLevel().getLevelState().moveLeft();
					} else if(Gdx.input.isKeyPressed(Keys.RIGHT) || getUi().getHudStage().toolBar().isRightPressed()) {
						getLevel().getLevelState().moveRight();
					}
				} else {
					getLevel().getLevelState().stop();
				}
				if(Gdx.input.isKeyPressed(Keys.UP) || getUi().getHudStage().toolBar().isJumpPressed()) {
					getLevel().getLevelState().jump();
				}

				break;
			case INTRO:
				break;
			case EPISODE:
				break;
			case LEVEL:
				break;
		}
	}

	public void updateByScreenType(float delta) {
		// screenType must be set before the first step, because a switch on a null enum throws
		// NullPointerException.
		switch(getScreenType()) {
			case PLAY:
				updatePlay(delta);
				break;
			case INTRO:
				updateIntro(delta);
				break;
			case EPISODE:
				updateEpisode(delta);
				break;
			case LEVEL:
				updateLevelSelect(delta);
				break;
		}
	}


	public void loadLevel() {
		// The old world and layers are released before the new map loads into the same World and
		// WorldLayers objects.
		getWorld().dispose();
		getLevel().clearLayers();

		getWorld().load(getGame().getProfile().getProgress().getMap(), new Vector2(0, -10), false, getLevel(), getGame().getBatch());

		// For a new level the viewport jumps straight onto the player's body instead of easing
		// there. The clamp then keeps the view inside the map bounds.
		VectorMath.snap(getViewport().getCamera().position, getLevel().getLevelState().getBody().getPosition());
		ViewportHelper.clampCamera(getViewport(), 0, 0, getWorld().getMapWidth(), getWorld().getMapHeight());
		getViewport().getCamera().update();

		// Carrega a HUD com os valores do nível atual.
		getUi().getHudStage().setup(getGame().getAssets(), getGame().getProfile().getProgress().getLevelNumber(), getLevel().getLevelState().getStats().getCollected(), getLevel().getLevelState().getStats().getTotal(), getLevel().getLevelState().getStats().getScore());
		getUi().getHudStage().menuBar().setLives(getLevel().getLevelState().getStats().getLives());
	}

	// Aproxima a câmera do jogador por interpolação e a mantém dentro dos limites do mapa.
	public void followPlayer() {
		// The viewport moves 10% of the remaining gap each step: 100 units away becomes 90, then 81.
		// At 60 steps a second, about a third of the gap is left after ten steps.
		VectorMath.lerp(getViewport().getCamera().position, getLevel().getLevelState().getBody().getPosition(), 0.1f);
		ViewportHelper.clampCamera(getViewport(), 0, 0, getWorld().getMapWidth(), getWorld().getMapHeight());
		getViewport().getCamera().update();
	}

	public void drawByScreenType() {
		// Desenha a tela conforme o estado atual.
		switch(getScreenType()) {
			case PLAY:
				drawPlay();
				break;
			case INTRO:
				drawIntro();
				break;
			case EPISODE:
				drawEpisode();
				break;
			case LEVEL:
				drawLevelSelect();
				break;
		}
	}

	public void drawIntro() {
		getUi().drawIntroStages();
	}

	public void drawEpisode() {
		getUi().drawEpisodeStages();
	}

	public void drawLevelSelect() {
		getUi().drawLevelStages();
	}

	public void releaseResources() {
		getLevel().clearLayers();
		getWorld().dispose();
		getUi().dispose();

		Gdx.app.log("PlayScreen", "Disposed");
	}

}
