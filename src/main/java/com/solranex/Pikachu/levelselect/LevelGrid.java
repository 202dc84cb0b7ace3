/*
 * Lays out one StageLevelButton per level of the current stage, in rows of getLevelsPerRow(), and
 * gives each button the same LevelClickCallback. The constructor builds the grid once.
 * updateLevels() rebuilds it only when the level count has changed, and otherwise reconfigures the
 * existing buttons in place. enableLevels() and disableLevels() switch touch input on every
 * button.
 */
package com.solranex.Pikachu.levelselect;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.solranex.Pikachu.core.GameContext;
import com.solranex.Pikachu.data.EpisodeData;
import com.badlogic.gdx.utils.Array;

public class LevelGrid extends Table {
   private LevelClickCallback levelClickCallback;
   private Array<StageLevelButton> levelButtons;

   public LevelGrid(GameContext context, EpisodeData episodeData, LevelClickCallback callback) {
      this.setLevelClickCallback(callback);
      this.setLevelButtons(new Array<StageLevelButton>());
      this.buildLevels(context, episodeData, this.getLevelClickCallback());
   }

   public LevelClickCallback getLevelClickCallback() {
      return this.levelClickCallback;
   }

   public void setLevelButtons(Array<StageLevelButton> levelButtons) {
      this.levelButtons = levelButtons;
   }

   // Rebuilds the grid when the level count changed, otherwise refreshes the existing buttons.
   public void updateLevels(GameContext context, EpisodeData episodeData) {
      // Any mismatch in count triggers a full rebuild. With an equal count, button i is reused for
      // level i+1.
      if(episodeData.getProgress().getLevelCount() > this.getLevelButtons().size) {
         this.buildLevels(context, episodeData, this.getLevelClickCallback());
      } else if(episodeData.getProgress().getLevelCount() < this.getLevelButtons().size) {
         this.buildLevels(context, episodeData, this.getLevelClickCallback());
      } else if(episodeData.getProgress().getLevelCount() == this.getLevelButtons().size) {
         for(int i = 0; i < episodeData.getProgress().getLevelCount(); ++i) {
            this.getLevelButtons().get(i).configure(episodeData.getProgress().getCurrentStage(), i + 1, episodeData.getProgress().isLevelLocked(episodeData.getProgress().getCurrentStage(), i + 1), episodeData.getProgress().getLevelStars(episodeData.getProgress().getCurrentStage(), i + 1));
         }
      }

   }

   public void buildLevels(GameContext context, EpisodeData episodeData, LevelClickCallback callback) {
      // Both the table's cells and the button array are emptied, so button indices restart at 0.
      this.clearChildren();
      this.getLevelButtons().clear();
      Table row = new Table();

      // Levels are numbered from 1. Example: 12 levels with 5 per row give rows of 5 and 5 and a
      // last row of 2. With 10 levels, the last row added is empty.
      for(int level = 1; level <= episodeData.getProgress().getLevelCount(); ++level) {
         this.getLevelButtons().add(new StageLevelButton(context, episodeData.getProgress().getCurrentStage(), level, episodeData.getProgress().isLevelLocked(episodeData.getProgress().getCurrentStage(), level), episodeData.getProgress().getLevelStars(episodeData.getProgress().getCurrentStage(), level), callback));
         row.add(this.getLevelButtons().get(this.getLevelButtons().size - 1));
         // Start a new row once the current one is full.
         if(this.getLevelButtons().size % episodeData.getProgress().getLevelsPerRow() == 0) {
            // Full rows are added with uniform(). The leftover row added after the loop is not.
            this.add(row).uniform();
            row = new Table();
            this.row();
         }
      }

      // The leftover row is always added, centred, even when it holds no buttons.
      this.add(row.center());
      this.setFillParent(true);
   }

   public void setLevelClickCallback(LevelClickCallback levelClickCallback) {
      this.levelClickCallback = levelClickCallback;
   }

   public Array<StageLevelButton> getLevelButtons() {
      return this.levelButtons;
   }

   public void enableLevels() {
      for(int i = 0; i < this.getLevelButtons().size; ++i) {
         this.getLevelButtons().get(i).setTouchable(Touchable.enabled);
      }

   }

   public void disableLevels() {
      for(int i = 0; i < this.getLevelButtons().size; ++i) {
         this.getLevelButtons().get(i).setTouchable(Touchable.disabled);
      }

   }
}
