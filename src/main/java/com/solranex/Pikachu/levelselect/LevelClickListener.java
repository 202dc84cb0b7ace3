/*
 * Forwards a click on a level tile's background to a LevelClickCallback with the tile's stage and
 * level indices. Disabled backgrounds are skipped, and setLocked(true) disables them for locked
 * tiles.
 */
package com.solranex.Pikachu.levelselect;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class LevelClickListener extends ClickListener {
   final StageLevelButton stageButton;
   final LevelClickCallback callback;

   LevelClickListener(StageLevelButton button, LevelClickCallback callback) {
      this.stageButton = button;
      this.callback = callback;
   }

   @Override
   public void clicked(InputEvent event, float x, float y) {
      // Clicks on a locked (disabled) level are ignored.
      if(!this.stageButton.getBackground().isDisabled()) {
         // The indices are read at click time, so changes made by configure() are picked up.
         this.callback.onLevelSelected(this.stageButton.getStageIndex(), this.stageButton.getLevelIndex());
      }

   }
}
