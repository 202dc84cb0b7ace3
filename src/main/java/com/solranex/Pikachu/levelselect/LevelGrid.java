package com.solranex.Pikachu.levelselect;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.l;
import com.solranex.Pikachu.core.GameContext;
import com.solranex.Pikachu.data.EpisodeData;

public class LevelGrid extends com.badlogic.gdx.scenes.scene2d.ui.l {
   private LevelClickCallback levelClickCallback;
   private com.badlogic.gdx.utils.a_2<StageLevelButton> levelButtons;

   public LevelGrid(GameContext context, EpisodeData episodeData, LevelClickCallback callback) {
      this.setLevelClickCallback(callback);
      this.setLevelButtons(new com.badlogic.gdx.utils.a_2<StageLevelButton>());
      this.buildLevels(context, episodeData, this.getLevelClickCallback());
   }

   public LevelClickCallback getLevelClickCallback() {
      return this.levelClickCallback;
   }

   public void setLevelButtons(com.badlogic.gdx.utils.a_2<StageLevelButton> levelButtons) {
      this.levelButtons = levelButtons;
   }

   // Rebuilds the grid when the level count changed, otherwise refreshes the existing buttons.
   public void updateLevels(GameContext context, EpisodeData episodeData) {
      if(episodeData.getProgress().getLevelCount() > this.getLevelButtons().b) {
         this.buildLevels(context, episodeData, this.getLevelClickCallback());
      } else if(episodeData.getProgress().getLevelCount() < this.getLevelButtons().b) {
         this.buildLevels(context, episodeData, this.getLevelClickCallback());
      } else if(episodeData.getProgress().getLevelCount() == this.getLevelButtons().b) {
         // The array is 0-based but levels are 1-based, hence i + 1.
         for(int i = 0; i < episodeData.getProgress().getLevelCount(); ++i) {
            ((StageLevelButton)this.getLevelButtons().a(i)).configure(episodeData.getProgress().getCurrentStage(), i + 1, episodeData.getProgress().isLevelLocked(episodeData.getProgress().getCurrentStage(), i + 1), episodeData.getProgress().getLevelStars(episodeData.getProgress().getCurrentStage(), i + 1));
         }
      }

   }

   public void buildLevels(GameContext context, EpisodeData episodeData, LevelClickCallback callback) {
      this.d();
      this.getLevelButtons().d();
      l row = new l();

      // getLevelsPerRow() must not be 0, or the % throws ArithmeticException. With 10 levels and 4
      // per row, the rows hold 4, 4 and 2. The last row is added after the loop and is empty when
      // the count divides evenly. A count of 0 leaves only that empty row.
      for(int level = 1; level <= episodeData.getProgress().getLevelCount(); ++level) {
         this.getLevelButtons().a(new StageLevelButton(context, episodeData.getProgress().getCurrentStage(), level, episodeData.getProgress().isLevelLocked(episodeData.getProgress().getCurrentStage(), level), episodeData.getProgress().getLevelStars(episodeData.getProgress().getCurrentStage(), level), callback));
         row.e((com.badlogic.gdx.scenes.scene2d.b_2)this.getLevelButtons().a(this.getLevelButtons().b - 1));
         // Start a new row once the current one is full.
         if(this.getLevelButtons().b % episodeData.getProgress().getLevelsPerRow() == 0) {
            this.e(row).b();
            row = new l();
            this.c_();
         }
      }

      this.e(row.U());
      this.f(true);
   }

   public void setLevelClickCallback(LevelClickCallback levelClickCallback) {
      this.levelClickCallback = levelClickCallback;
   }

   public com.badlogic.gdx.utils.a_2<StageLevelButton> getLevelButtons() {
      return this.levelButtons;
   }

   public void enableLevels() {
      for(int i = 0; i < this.getLevelButtons().b; ++i) {
         ((StageLevelButton)this.getLevelButtons().a(i)).a(Touchable.enabled);
      }

   }

   public void disableLevels() {
      for(int i = 0; i < this.getLevelButtons().b; ++i) {
         ((StageLevelButton)this.getLevelButtons().a(i)).a(Touchable.disabled);
      }

   }
}
