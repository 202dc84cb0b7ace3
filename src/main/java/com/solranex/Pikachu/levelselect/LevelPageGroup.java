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
 * Level-select page: background button, difficulty row and level grid. Two intro tweens gate
 * interaction, and two x-moves on getRoot() drive page transitions.
 */
public class LevelPageGroup extends Stage {
   private SpriteButton background;
   private DifficultySelector difficultySelector;
   private LevelGrid levelGrid;
   private ToggleButton levelIntroTween;
   private ToggleButton levelOutroTween;
   private ToggleButton difficultyTween;
   private ToggleButton gridTween;
   private boolean paused;

   public LevelPageGroup(Viewport viewport, Batch batch, GameContext context, EpisodeData episodeData, LevelClickCallback callback) {
      super(viewport, batch);
      this.setBackground(new ScaleButton(context.atlas, "buttonStageLevelBack", -8.0F, -8.0F, 0.05F, Interpolation.linear));
      this.setDifficultySelector(new DifficultySelector(context));
      this.setLevelGrid(new LevelGrid(context, episodeData, callback));
      // Both intro tweens wait 0.5 and then move over 0.25. The second one moves the difficulty
      // selector, not the background.
      this.setLevelIntroTween(new ToggleButton(this.getBackground(), new Action[][]{{new WaitAction(0.5F)}, {new MoveToYAction(50.0F * context.scale, 0.25F, false, Interpolation.swingOut)}}, new TweenListener[0]));
      this.setLevelOutroTween(new ToggleButton(this.getDifficultySelector(), new Action[][]{{new WaitAction(0.5F)}, {new MoveToYAction(0.0F * context.scale, 0.25F, false, Interpolation.swingOut)}}, new TweenListener[0]));
      this.setDifficultyTween(new ToggleButton(this.getRoot(), new MoveToXAction(0.0F * context.scale, 0.5F)));
      this.setGridTween(new ToggleButton(this.getRoot(), new MoveToXAction(this.getViewport().getWorldWidth(), 0.5F)));
      this.addActor(this.getBackground());
      this.addActor(this.getDifficultySelector());
      this.addActor(this.getLevelGrid());
      // layout() ends by disabling every button. Nothing is touchable until both intro tweens
      // finish in act().
      this.layout(context);
   }

   public void enableButtons() {
      this.getBackground().setTouchable(Touchable.enabled);
      this.getDifficultySelector().enableButtons();
      this.getLevelGrid().enableLevels();
   }

   public void disableButtons() {
      this.getBackground().setTouchable(Touchable.disabled);
      this.getDifficultySelector().disableButtons();
      this.getLevelGrid().disableLevels();
   }

   /**
    * This starts both intro tweens. act() enables the buttons only once both have finished.
    */
   public void stopIntroTweens() {
      this.getLevelIntroTween().start();
      this.getLevelOutroTween().start();
   }

   @Override
   public void act(float delta) {
      // A paused stage doesn't act.
      if(this.paused) {
         return;
      }
      super.act(delta);
      this.getLevelIntroTween().update(delta);
      this.getLevelOutroTween().update(delta);
      this.getDifficultyTween().update(delta);
      this.getGridTween().update(delta);
      // Once both intro tweens are done, the page becomes interactive.
      if(this.getLevelIntroTween().isFinished() && this.getLevelOutroTween().isFinished()) {
         // The selection marker animation and the button enable happen only here, after both intro
         // tweens end.
         this.getLevelIntroTween().reset();
         this.getLevelOutroTween().reset();
         this.getDifficultySelector().getSelectionMarker().startAnimation();
         this.enableButtons();
      }

   }

   public void layout(GameContext context) {
      // The two 50*scale terms cancel, so the second argument is just the background's getHeight(),
      // negated.
      this.getBackground().setPosition(70.0F * context.scale, context.scale * 50.0F - context.scale * 50.0F - this.getBackground().getHeight());
      this.getDifficultySelector().setY(-50.0F * context.scale - this.getBackground().getHeight());
      this.getLevelGrid().setHeight(this.getViewport().getWorldHeight());
      ActorLayout.centerVertically(this.getLevelGrid(), 40.0F * context.scale, this.getViewport().getWorldHeight() - 40.0F * context.scale);
      this.getRoot().setX(this.getViewport().getWorldWidth());
      this.disableButtons();
   }

   public void updateLevels(GameContext context, EpisodeData episodeData) {
      // The difficulty tween is started before the content refresh. updateStarsAndLevels refreshes
      // the same content without any tween.
      this.getDifficultyTween().start();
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

   public void setBackground(SpriteButton background) {
      this.background = background;
   }

   public void setLevelIntroTween(ToggleButton levelIntroTween) {
      this.levelIntroTween = levelIntroTween;
   }

   /**
    * Resets the grid tween and restores the intro start positions, so the intro can play again.
    */
   public void resetAfterTween(GameContext context) {
      this.getGridTween().reset();
      this.resetLayout(context);
   }

   public void updateStarsAndLevels(GameContext context, EpisodeData episodeData) {
      this.getLevelGrid().updateLevels(context, episodeData);
      this.getDifficultySelector().applyDifficulty(context, episodeData);
   }

   public void setLevelOutroTween(ToggleButton levelOutroTween) {
      this.levelOutroTween = levelOutroTween;
   }

   public void refresh(GameContext context) {
      this.resetLayout(context);
   }

   public void setDifficultyTween(ToggleButton difficultyTween) {
      this.difficultyTween = difficultyTween;
   }

   /**
    * Uses the same positions as layout(), but leaves getRoot() and touchability alone. It also rewinds
    * the marker and both intro tweens.
    */
   public void resetLayout(GameContext context) {
      this.getBackground().setPosition(70.0F * context.scale, context.scale * 50.0F - context.scale * 50.0F - this.getBackground().getHeight());
      this.getDifficultySelector().setY(-50.0F * context.scale - this.getBackground().getHeight());
      this.getDifficultySelector().getSelectionMarker().resetAnimation();
      this.getLevelIntroTween().reset();
      this.getLevelOutroTween().reset();
   }

   public void setGridTween(ToggleButton gridTween) {
      this.gridTween = gridTween;
   }

   public SpriteButton getBackground() {
      return this.background;
   }

   public DifficultySelector getDifficultySelector() {
      return this.difficultySelector;
   }

   public LevelGrid getLevelGrid() {
      return this.levelGrid;
   }

   public ToggleButton getLevelIntroTween() {
      return this.levelIntroTween;
   }

   public ToggleButton getLevelOutroTween() {
      return this.levelOutroTween;
   }

   public ToggleButton getDifficultyTween() {
      return this.difficultyTween;
   }

   public ToggleButton getGridTween() {
      return this.gridTween;
   }

   public boolean isDifficultyTweenFinished() {
      return this.getDifficultyTween().isFinished();
   }

   public boolean isGridTweenFinished() {
      return this.getGridTween().isFinished();
   }

   /**
    * Buttons stay disabled while the grid tween runs.
    */
   public void hideGrid() {
      this.getGridTween().start();
      this.disableButtons();
   }

   public void showDifficulty() {
      this.getDifficultyTween().reset();
      this.stopIntroTweens();
   }

   public void suspendButtons() {
      this.disableButtons();
   }

   public void pauseIntro() {
      this.stopIntroTweens();
   }
}
