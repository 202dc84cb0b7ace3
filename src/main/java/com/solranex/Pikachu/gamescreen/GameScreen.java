/*
 * Owns the four UI stages (intro, episode select, level select and the in-game HUD) and routes
 * input to them as an InputMultiplexer. Button listeners and callbacks in this package only start
 * animations, raise request flags or check HUD panels; the per-frame update methods then act the
 * stages, poll for finished transitions or raised flags, and commit each result by switching the
 * PlayScreen's GameState and updating the profile. A phase change therefore happens only inside an
 * update method, never directly in a listener. Each update and draw method covers only the stages
 * of one phase.
 */
package com.solranex.Pikachu.gamescreen;

import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.utils.Disposable;
import com.solranex.Pikachu.screen.PlayScreen;
import com.solranex.Pikachu.episodeselect.EpisodeMenu;
import com.solranex.Pikachu.episodeselect.EpisodeSelectListener;
import com.solranex.Pikachu.ui.controls.ControlPanel;
import com.solranex.Pikachu.ui.gamescreen.intro.IntroMenu;
import com.solranex.Pikachu.levelselect.LevelClickCallback;
import com.solranex.Pikachu.levelselect.LevelPageGroup;

import com.badlogic.gdx.math.MathUtils;

public class GameScreen extends InputMultiplexer implements Disposable {
	
	/**
	 * Owning play screen; every stage and listener reaches the profile, assets, platform and
	 * loaded level through it.
	 */
	private PlayScreen game;
	
	/**
	 * Each stage is created once in the constructor and disposed together in dispose.
	 */
	private IntroMenu introStage;
	private EpisodeMenu episodeStage;
	private LevelPageGroup levelStage;
	private ControlPanel hudStage;
	
	public GameScreen(PlayScreen game){
		// Must run first: every stage constructor below reads the viewport, batch and assets
		// through getGame().
		setGame(game);
		// All stages share the play screen's HUD viewport, sprite batch and assets.
		setIntroStage(new IntroMenu(getGame().getHudViewport(),getGame().getGame().getBatch(),getGame().getGame().getAssets()));
		// Episode and level taps arrive through these callback objects rather than scene2d
		// listeners, and are handed to the menus when they are built.
		EpisodeSelectListener levelSelectListener=new LevelClickHandler(this);
		setEpisodeStage(new EpisodeMenu(getGame().getHudViewport(),getGame().getGame().getBatch(),getGame().getGame().getAssets(),getGame().getGame().getProfile(),levelSelectListener));
		LevelClickCallback callback=new LevelScoreListener(this);
		setLevelStage(new LevelPageGroup(getGame().getHudViewport(),getGame().getGame().getBatch(),getGame().getGame().getAssets(),getGame().getGame().getProfile(),callback));
		setHudStage(new ControlPanel(getGame().getHudViewport(),getGame().getGame().getBatch(),getGame().getGame().getAssets(),getGame().getGame().getProfile()));
		// InputMultiplexer offers each event to processors in the order added, so the intro stage
		// sees it first and the HUD last; a stage that handles an event keeps it from the later
		// ones.
		addProcessor(getIntroStage());
		addProcessor(getEpisodeStage());
		addProcessor(getLevelStage());
		addProcessor(getHudStage());
		// Sound listeners are bound before the action listeners, so on buttons that carry both,
		// scene2d fires the click sound first.
		bindClickSoundListeners();
		bindIntroListeners();
		bindEpisodeListeners();
		bindLevelListeners();
		bindHudListeners();
		getGame().getGame().getPlatform().onEnterMenu();
	}
	
	public PlayScreen getGame() {
		return game;
	}

	/**
	 * Advances the intro-to-episode transition. Only the intro and episode stages are acted, and
	 * EPISODE is committed only when the intro transition has ended and the episode lock reports
	 * showing, so a slower animation delays the switch instead of being cut off.
	 */
	public void updateStages(float delta){
		getIntroStage().act(delta);
		getEpisodeStage().act(delta);
		if(getIntroStage().isEpisodeTransitionDone() && getEpisodeStage().isLockShowing()){
			getIntroStage().finishEpisodeTransition();
			getEpisodeStage().showLock();
			getGame().setScreenType(GameState.EPISODE);
		}
	}
	
	/**
	 * Pauses or resumes all four stages together, whichever one is currently visible.
	 */
	public void setStagesPaused(boolean flag){
		getIntroStage().setPaused(flag);
		getEpisodeStage().setPaused(flag);
		getLevelStage().setPaused(flag);
		getHudStage().setPaused(flag);
	}
	
	public void setGame(PlayScreen game) {
		this.game = game;
	}

	public IntroMenu getIntroStage() {
		return introStage;
	}

	public void setIntroStage(IntroMenu introStage) {
		this.introStage = introStage;
	}

	public EpisodeMenu getEpisodeStage() {
		return episodeStage;
	}

	public void setEpisodeStage(EpisodeMenu episodeStage) {
		this.episodeStage = episodeStage;
	}

	public LevelPageGroup getLevelStage() {
		return levelStage;
	}

	public void setLevelStage(LevelPageGroup levelStage) {
		this.levelStage = levelStage;
	}

	public void setHudStage(ControlPanel hudStage) {
		this.hudStage = hudStage;
	}

	/**
	 * Acts the three menu stages and checks two separate hand-offs: back to the intro screen
	 * (INTRO) and forward into level select (LEVEL). Each hand-off commits only once every stage
	 * taking part reports done.
	 */
	public void updateIntroTransitions(float delta){
		getIntroStage().act(delta);
		getEpisodeStage().act(delta);
		getLevelStage().act(delta);
		if(getIntroStage().isIntroTransitionDone() && getEpisodeStage().isLockHiding()){
			getIntroStage().finishIntroTransition();
			getEpisodeStage().hideLockLayout(getGame().getGame().getAssets());
			getGame().setScreenType(GameState.INTRO);
		}
		// Level select needs three conditions: the intro's level transition, the episode restore
		// layout hiding and the level page's slide-in.
		if(getIntroStage().isLevelTransitionDone() && getEpisodeStage().isRestoreHiding() && getLevelStage().isSlideInFinished()){
			getIntroStage().finishLevelTransition();
			getEpisodeStage().hideRestoreLayout(getGame().getGame().getAssets());
			getLevelStage().showDifficulty();
			getGame().setScreenType(GameState.LEVEL);
		}
	}
	
	public void updateEpisodeTransitions(float delta){
		getIntroStage().act(delta);
		getEpisodeStage().act(delta);
		getLevelStage().act(delta);
		// Back to episode select: the level stage is reset only after its slide-out has finished,
		// so the reset does not cut its tween short.
		if(getIntroStage().isBackToEpisodeTransitionDone() && getEpisodeStage().isRestoreShowing() && getLevelStage().isSlideOutFinished()){
			getIntroStage().finishBackToEpisodeTransition();
			getEpisodeStage().showRestore();
			getLevelStage().resetAfterTween(getGame().getGame().getAssets());
			getGame().setScreenType(GameState.EPISODE);
		}
		// Entering play: the level-select layout is reset and the HUD started before the state
		// becomes PLAY.
		if(getIntroStage().isPlayTransitionDone()){
			getIntroStage().finishPlayTransition();
			getLevelStage().resetLayout(getGame().getGame().getAssets());
			getHudStage().startPlay();
			getGame().setScreenType(GameState.PLAY);
		}
		// The midway point only replays the level stage's intro; it does not change the screen
		// state.
		if(getIntroStage().isPlayTransitionMidway()){
			getIntroStage().onPlayTransitionMidway();
			getLevelStage().replayIntro();
		}
	}
	
	/**
	 * Per-frame HUD logic during play: shows the active power-up's remaining time, acts the HUD,
	 * handles the level end once, then services the flags raised by HUD listeners. Speed is tested
	 * before gravity and gravity before jump, so if several are active only the first one's time
	 * is shown; with none active the display is set to 0.
	 */
	public void updateHudStage(float delta){
		// show the remaining time of whichever power-up is active
		if(getGame().getLevel().getLevelState().isSpeedActive()){
			getHudStage().menuBar().setPowerUpTime(getGame().getLevel().getLevelState().getSpeedTimer().getRemaining());
		}
		else if(getGame().getLevel().getLevelState().isGravityActive()){
			getHudStage().menuBar().setPowerUpTime(getGame().getLevel().getLevelState().getGravityTimer().getRemaining());
		}
		else if(getGame().getLevel().getLevelState().isJumpActive()){
			getHudStage().menuBar().setPowerUpTime(getGame().getLevel().getLevelState().getJumpTimer().getRemaining());
		}
		else{
			getHudStage().menuBar().setPowerUpTime(0.00f);
		}
		getHudStage().act(delta);
		// The levelEndHandled flag limits this block to one run per finish; ShareResultListener
		// clears it after restoring lives so a continued level can end again.
		if(getGame().getLevel().getLevelState().isFinished() && !getHudStage().isLevelEndHandled()){
			getHudStage().setLevelEndHandled(true);
			getHudStage().showMenus();
			// Finishing with lives left saves progress and shows the scroll panel; finishing with
			// none shows only the left pad. The white B panel is checked in both cases.
			if(getGame().getLevel().getLevelState().getStats().getLives()>0){
				getGame().getGame().getPlatform().onLevelEnd();
				// stars: 3 minus lives lost, kept within 1..3
				if(getGame().getGame().getProfile().getProgress().getStars()<MathUtils.clamp(3-getGame().getLevel().getLevelState().getStats().getLivesLost(), 1, 3)){
					getGame().getGame().getProfile().getProgress().setStars(MathUtils.clamp(3-getGame().getLevel().getLevelState().getStats().getLivesLost(), 1, 3));
				}
				// A high score is recorded only at difficulty 0.
				if(getGame().getGame().getProfile().getProgress().getDifficulty()==0){
					if(getGame().getGame().getProfile().getProgress().getHighScore()<getGame().getLevel().getLevelState().getStats().getScore()){
						getGame().getGame().getProfile().getProgress().setHighScore(getGame().getLevel().getLevelState().getStats().getScore());
					}
				}
				if(getGame().getGame().getProfile().getProgress().hasNextLevel()){
					getGame().getGame().getProfile().getProgress().unlockNextLevel();
				}
				// The leaderboard receives the profile's total score, not this run's score, and
				// only while signed in.
				if(getGame().getGame().getPlatform().isSignedIn()){
					if(getGame().getGame().getProfile().getProgress().getDifficulty()==0){
						
					}
					getGame().getGame().getPlatform().submitScore(getGame().getGame().getProfile().getProgress().getTotalScore());
				}
				// The scroll panel shows this run's score and the run's own clamped stars, even
				// when the saved best is higher.
				getHudStage().scrollBar().setScore(getGame().getLevel().getLevelState().getStats().getScore());
				getHudStage().scrollBar().setStars(MathUtils.clamp(3-getGame().getLevel().getLevelState().getStats().getLivesLost(), 1, 3));
				getHudStage().checkScrollB();
			}
			else{
				getGame().getGame().getPlatform().onLevelEnd();
				getHudStage().checkLeftB();
			}
			getHudStage().checkWhiteB();
		}
		// Exit back to level select: the intro stage animates back, the level grid redraws stars
		// and locks from the just-updated profile, and the exit flag and A panels are cleared
		// before the state becomes LEVEL.
		if(getHudStage().isExitRequested()){
			getIntroStage().startReturnFromPlay();
			getLevelStage().updateStarsAndLevels(getGame().getGame().getAssets(),getGame().getGame().getProfile());
			getHudStage().clearExitRequest();
			getHudStage().uncheckWhiteA();
			getHudStage().uncheckStripA();
			getGame().setScreenType(GameState.LEVEL);
			getGame().getGame().getPlatform().onEnterMenu();
		}
		// Tells the platform that play has left the menus, once per start signalled by the HUD.
		if(getHudStage().isPlayStarted()){
			getHudStage().clearPlayStarted();
			getGame().getGame().getPlatform().onLeaveMenu();
		}
		// The level is reloaded before the HUD restarts play. HudHelpListener advances the profile
		// level before requesting a restart, so this same reload is what moves play on to the next
		// level.
		if(getHudStage().isRestartRequested()){
			getGame().loadLevel();
			getHudStage().clearRestartRequest();
			getHudStage().uncheckWhiteA();
			getHudStage().uncheckStripA();
			getHudStage().restartPlay();
		}
		// The pending-transition flag is only cleared here, with no other action.
		if(getHudStage().isTransitionPending()){
			getHudStage().clearTransitionPending();
		}
		// Every panel check lasts until the end of this update: whatever is set, by listeners or
		// by the level-end block above, is cleared here, so each check call works as a one-shot
		// signal.
		if(getHudStage().isWhiteAChecked()){
			getHudStage().uncheckWhiteA();
		}
		if(getHudStage().isWhiteBChecked()){
			getHudStage().uncheckWhiteB();
		}
		if(getHudStage().isStripAChecked()){
			getHudStage().uncheckStripA();
		}
		if(getHudStage().isStripBChecked()){
			getHudStage().uncheckStripB();
		}
		if(getHudStage().isLeftAChecked()){
			getHudStage().uncheckLeftA();
		}
		if(getHudStage().isLeftBChecked()){
			getHudStage().uncheckLeftB();
		}
		if(getHudStage().isRightAChecked()){
			getHudStage().uncheckRightA();
		}
		if(getHudStage().isRightBChecked()){
			getHudStage().uncheckRightB();
		}
		if(getHudStage().isScrollAChecked()){
			getHudStage().uncheckScrollA();
		}
		if(getHudStage().isScrollBChecked()){
			getHudStage().uncheckScrollB();
		}
		if(getHudStage().isTrayAChecked()){
			getHudStage().uncheckTrayA();
		}
		if(getHudStage().isTrayBChecked()){
			getHudStage().uncheckTrayB();
		}
	}
	
	@Override
	public void dispose(){
		getIntroStage().dispose();
		getEpisodeStage().dispose();
		getLevelStage().dispose();
		getHudStage().dispose();
	}

	public ControlPanel getHudStage() {
		return hudStage;
	}
	
	/**
	 * One shared BallTouchListener instance serves every menu and HUD button listed here. Episode
	 * and level tiles are not in this list, because LevelClickHandler and LevelScoreListener play
	 * the sound themselves.
	 */
	public void bindClickSoundListeners(){
		BallTouchListener clickSoundListener=new BallTouchListener(this);
		
		getIntroStage().getPlayButton().addListener(clickSoundListener);
		getIntroStage().getLeaderboardButton().addListener(clickSoundListener);
		getIntroStage().getMoreGamesButton().addListener(clickSoundListener);
		getEpisodeStage().getBackButton().addListener(clickSoundListener);
		getEpisodeStage().getNextButton().addListener(clickSoundListener);
		getEpisodeStage().getPreviousButton().addListener(clickSoundListener);
		getLevelStage().getBackButton().addListener(clickSoundListener);
		getLevelStage().getDifficultySelector().getEasyButton().addListener(clickSoundListener);
		getLevelStage().getDifficultySelector().getMediumButton().addListener(clickSoundListener);
		getLevelStage().getDifficultySelector().getHardButton().addListener(clickSoundListener);
		getHudStage().menuBar().getPauseButton().addListener(clickSoundListener);
		getHudStage().controlStrip().getResumeButton().addListener(clickSoundListener);
		getHudStage().controlStrip().getRestartButton().addListener(clickSoundListener);
		getHudStage().controlStrip().getSoundButton().addListener(clickSoundListener);
		getHudStage().controlStrip().getExitButton().addListener(clickSoundListener);
		getHudStage().leftPad().getContinueButton().addListener(clickSoundListener);
		getHudStage().leftPad().getShareButton().addListener(clickSoundListener);
		getHudStage().rightPad().getMenuButton().addListener(clickSoundListener);
		getHudStage().rightPad().getRetryButton().addListener(clickSoundListener);
		getHudStage().scrollBar().getMenuButton().addListener(clickSoundListener);
		getHudStage().scrollBar().getReplayButton().addListener(clickSoundListener);
		getHudStage().scrollBar().getNextButton().addListener(clickSoundListener);
		getHudStage().tray().getMenuButton().addListener(clickSoundListener);
	}
	
	/**
	 * The play button starts the episode transition; the leaderboard button's handler is
	 * PlayButtonListener and the more-games button's handler is PauseClickListener.
	 */
	public void bindIntroListeners(){
		getIntroStage().getPlayButton().addListener(new IntroClickListener(this));
		getIntroStage().getLeaderboardButton().addListener(new PlayButtonListener(this));
		getIntroStage().getMoreGamesButton().addListener(new PauseClickListener(this));
	}
	
	/**
	 * The back button returns to the intro screen; previous and next step the stored episode and
	 * redraw the list.
	 */
	public void bindEpisodeListeners(){
		getEpisodeStage().getBackButton().addListener(new ResetClickListener(this));
		getEpisodeStage().getPreviousButton().addListener(new LevelSelectClickListener(this));
		getEpisodeStage().getNextButton().addListener(new NextLevelClickListener(this));
	}
	
	/**
	 * Each difficulty button selects difficulty 0, 1 or 2, but only when the profile has unlocked
	 * it.
	 */
	public void bindLevelListeners(){
		getLevelStage().getBackButton().addListener(new EpisodeClickListener(this));
		getLevelStage().getDifficultySelector().getEasyButton().addListener(new StarClickListener(this));
		getLevelStage().getDifficultySelector().getMediumButton().addListener(new StarTwoClickListener(this));
		getLevelStage().getDifficultySelector().getHardButton().addListener(new StarThreeClickListener(this));
	}
	
	/**
	 * Binds the HUD handlers panel by panel: pause strip, game-over pad, retry pad, completion
	 * scroll and ending tray.
	 */
	public void bindHudListeners(){
		bindHudPauseListeners();
		bindHudGameOverListeners();
		bindHudRetryListeners();
		bindHudCompleteListeners();
		bindHudEndingListeners();
	}
	
	/**
	 * The menu bar's pause button is handled by ResumeClickListener and the strip's resume button
	 * by RestartClickListener; both only check HUD panels.
	 */
	public void bindHudPauseListeners(){
		getHudStage().menuBar().getPauseButton().addListener(new ResumeClickListener(this));
		getHudStage().controlStrip().getResumeButton().addListener(new RestartClickListener(this));
		getHudStage().controlStrip().getRestartButton().addListener(new RestartConfirmListener(this));
		getHudStage().controlStrip().getSoundButton().addListener(new SoundToggleListener(this));
		getHudStage().controlStrip().getExitButton().addListener(new ExitClickListener(this));
	}
	
	/**
	 * Share can restore lives through ShareResultListener; continue only checks panels.
	 */
	public void bindHudGameOverListeners(){
		getHudStage().leftPad().getShareButton().addListener(new ShareClickListener(this));
		getHudStage().leftPad().getContinueButton().addListener(new HudRestartListener(this));
	}
	
	/**
	 * Menu requests an exit to level select; retry requests a restart of the current level.
	 */
	public void bindHudRetryListeners(){
		getHudStage().rightPad().getMenuButton().addListener(new HudLevelSelectListener(this));
		getHudStage().rightPad().getRetryButton().addListener(new HudEpisodeListener(this));
	}
	
	/**
	 * Menu exits, replay restarts the same level, and next advances the profile level or, on the
	 * last level, shows the ending tray.
	 */
	public void bindHudCompleteListeners(){
		getHudStage().scrollBar().getMenuButton().addListener(new HudMenuListener(this));
		getHudStage().scrollBar().getReplayButton().addListener(new HudNextListener(this));
		getHudStage().scrollBar().getNextButton().addListener(new HudHelpListener(this));
	}
	
	/**
	 * The tray's menu button exits to level select.
	 */
	public void bindHudEndingListeners(){
		getHudStage().tray().getMenuButton().addListener(new HudExitListener(this));
	}

	/**
	 * Stages are drawn in this order, so the intro stage is painted on top. This variant leaves
	 * out the level stage.
	 */
	public void drawIntroStages() {
		getEpisodeStage().draw();
		getIntroStage().draw();
	}

	/**
	 * The level stage is drawn between the episode and intro stages.
	 */
	public void drawEpisodeStages(){
		getEpisodeStage().draw();
		getLevelStage().draw();
		getIntroStage().draw();
	}
	
	/**
	 * Uses the same draw order as drawEpisodeStages, so the intro stage is painted last.
	 */
	public void drawLevelStages(){
		getEpisodeStage().draw();
		getLevelStage().draw();
		getIntroStage().draw();
	}
	
	/**
	 * The HUD is drawn by itself, separate from the menu stages.
	 */
	public void drawHudStage(){
		getHudStage().draw();
	}

}
