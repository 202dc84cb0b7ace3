package com.solranex.Pikachu.levelselect;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.solranex.Pikachu.core.GameContext;
import com.solranex.Pikachu.data.EpisodeData;
import engine.toolkit.core.scene.actors.ActorLayout;
import engine.toolkit.core.scene.actors.widgets.SpriteButton;
import engine.toolkit.extras.ui.scene.animation.actions.MoveToXAction;
import engine.toolkit.extras.ui.scene.animation.actions.MoveToYAction;
import engine.toolkit.extras.ui.scene.animation.actions.WaitAction;
import engine.toolkit.extras.ui.scene.animation.runner.ToggleButton;
import engine.toolkit.extras.ui.scene.animation.runner.TweenListener;
import engine.toolkit.extras.ui.scene.widgets.buttons.scaled.ScaleButton;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * Level-select page: back button, difficulty row and level grid. Two intro tweens gate
 * interaction, and two x-moves on getRoot() drive page transitions.
 */
public class LevelPageGroup extends Stage {
   private SpriteButton backButton;
   private DifficultySelector difficultySelector;
   private LevelGrid levelGrid;
   private ToggleButton backIntroTween;
   private ToggleButton difficultyIntroTween;
   private ToggleButton slideInTween;
   private ToggleButton slideOutTween;
   private boolean paused;

   public LevelPageGroup(Viewport viewport, Batch batch, GameContext context, EpisodeData episodeData, LevelClickCallback callback) {
      super(viewport, batch);
      this.setBackButton(new ScaleButton(context.atlas, "buttonStageLevelBack", -8.0F, -8.0F, 0.05F, Interpolation.linear));
      this.setDifficultySelector(new DifficultySelector(context));
      this.setLevelGrid(new LevelGrid(context, episodeData, callback));
      // Both intro tweens wait 0.5 and then move over 0.25. The second one moves the difficulty
      // selector, not the back button.
      this.setBackIntroTween(new ToggleButton(this.getBackButton(), new Action[][]{{new WaitAction(0.5F)}, {new MoveToYAction(50.0F * context.scale, 0.25F, false, Interpolation.swingOut)}}, new TweenListener[0]));
      this.setDifficultyIntroTween(new ToggleButton(this.getDifficultySelector(), new Action[][]{{new WaitAction(0.5F)}, {new MoveToYAction(0.0F * context.scale, 0.25F, false, Interpolation.swingOut)}}, new TweenListener[0]));
      this.setSlideInTween(new ToggleButton(this.getRoot(), new MoveToXAction(0.0F * context.scale, 0.5F)));
      this.setSlideOutTween(new ToggleButton(this.getRoot(), new MoveToXAction(this.getViewport().getWorldWidth(), 0.5F)));
      this.addActor(this.getBackButton());
      this.addActor(this.getDifficultySelector());
      this.addActor(this.getLevelGrid());
      // layout() ends by disabling every button. Nothing is touchable until both intro tweens
      // finish in act().
      this.layout(context);
   }

   public void enableButtons() {
      this.getBackButton().setTouchable(Touchable.enabled);
      this.getDifficultySelector().enableButtons();
      this.getLevelGrid().enableLevels();
   }

   public void disableButtons() {
      this.getBackButton().setTouchable(Touchable.disabled);
      this.getDifficultySelector().disableButtons();
      this.getLevelGrid().disableLevels();
   }

   /**
    * This starts both intro tweens. act() enables the buttons only once both have finished.
    */
   public void startIntroTweens() {
      this.getBackIntroTween().start();
      this.getDifficultyIntroTween().start();
   }

   @Override
   public void act(float delta) {
      // A paused stage doesn't act.
      if(this.paused) {
         return;
      }
      super.act(delta);
      this.getBackIntroTween().update(delta);
      this.getDifficultyIntroTween().update(delta);
      this.getSlideInTween().update(delta);
      this.getSlideOutTween().update(delta);
      // Once both intro tweens are done, the page becomes interactive.
      if(this.getBackIntroTween().isFinished() && this.getDifficultyIntroTween().isFinished()) {
         // The selection marker animation and the button enable happen only here, after both intro
         // tweens end.
         this.getBackIntroTween().reset();
         this.getDifficultyIntroTween().reset();
         this.getDifficultySelector().getSelectionMarker().startAnimation();
         this.enableButtons();
      }

   }

   public void layout(GameContext context) {
      // The two 50*scale terms cancel, so the second argument is just the back button's height,
      // negated.
      this.getBackButton().setPosition(70.0F * context.scale, context.scale * 50.0F - context.scale * 50.0F - this.getBackButton().getHeight());
      this.getDifficultySelector().setY(-50.0F * context.scale - this.getBackButton().getHeight());
      this.getLevelGrid().setHeight(this.getViewport().getWorldHeight());
      ActorLayout.centerVertically(this.getLevelGrid(), 40.0F * context.scale, this.getViewport().getWorldHeight() - 40.0F * context.scale);
      this.getRoot().setX(this.getViewport().getWorldWidth());
      this.disableButtons();
   }

   public void updateLevels(GameContext context, EpisodeData episodeData) {
      // The slide-in tween is started before the content refresh. updateStarsAndLevels refreshes
      // the same content without any tween.
      this.getSlideInTween().start();
      this.getDifficultySelector().applyDifficulty(context, episodeData);
      this.getLevelGrid().updateLevels(context, episodeData);
   }

   public void setPaused(boolean paused) {
      this.paused = paused;
   }

   public void setDifficultySelector(DifficultySelector difficultySelector) {
      this.difficultySelector = difficultySelector;
   }

   public void setLevelGrid(LevelGrid levelGrid) {
      this.levelGrid = levelGrid;
   }

   public void setBackButton(SpriteButton backButton) {
      this.backButton = backButton;
   }

   public void setBackIntroTween(ToggleButton backIntroTween) {
      this.backIntroTween = backIntroTween;
   }

   /**
    * Resets the slide-out tween and restores the intro start positions, so the intro can play again.
    */
   public void resetAfterTween(GameContext context) {
      this.getSlideOutTween().reset();
      this.resetLayout(context);
   }

   public void updateStarsAndLevels(GameContext context, EpisodeData episodeData) {
      this.getLevelGrid().updateLevels(context, episodeData);
      this.getDifficultySelector().applyDifficulty(context, episodeData);
   }

   public void setDifficultyIntroTween(ToggleButton difficultyIntroTween) {
      this.difficultyIntroTween = difficultyIntroTween;
   }

   public void refresh(GameContext context) {
      this.resetLayout(context);
   }

   public void setSlideInTween(ToggleButton slideInTween) {
      this.slideInTween = slideInTween;
   }

   /**
    * Uses the same positions as layout(), but leaves getRoot() and touchability alone. It also rewinds
    * the marker and both intro tweens.
    */
   public void resetLayout(GameContext context) {
      this.getBackButton().setPosition(70.0F * context.scale, context.scale * 50.0F - context.scale * 50.0F - this.getBackButton().getHeight());
      this.getDifficultySelector().setY(-50.0F * context.scale - this.getBackButton().getHeight());
      this.getDifficultySelector().getSelectionMarker().resetAnimation();
      this.getBackIntroTween().reset();
      this.getDifficultyIntroTween().reset();
   }

   public void setSlideOutTween(ToggleButton slideOutTween) {
      this.slideOutTween = slideOutTween;
   }

   public SpriteButton getBackButton() {
      return this.backButton;
   }

   public DifficultySelector getDifficultySelector() {
      return this.difficultySelector;
   }

   public LevelGrid getLevelGrid() {
      return this.levelGrid;
   }

   public ToggleButton getBackIntroTween() {
      return this.backIntroTween;
   }

   public ToggleButton getDifficultyIntroTween() {
      return this.difficultyIntroTween;
   }

   public ToggleButton getSlideInTween() {
      return this.slideInTween;
   }

   public ToggleButton getSlideOutTween() {
      return this.slideOutTween;
   }

   public boolean isSlideInFinished() {
      return this.getSlideInTween().isFinished();
   }

   public boolean isSlideOutFinished() {
      return this.getSlideOutTween().isFinished();
   }

   /**
    * Buttons stay disabled while the slide-out tween runs.
    */
   public void slideOut() {
      this.getSlideOutTween().start();
      this.disableButtons();
   }

   public void showDifficulty() {
      this.getSlideInTween().reset();
      this.startIntroTweens();
   }

   public void suspendButtons() {
      this.disableButtons();
   }

   public void replayIntro() {
      this.startIntroTweens();
   }
}
