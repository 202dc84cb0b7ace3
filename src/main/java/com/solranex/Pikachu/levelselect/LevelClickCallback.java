/*
 * Receives the stage and level indices of a clicked level tile.
 */
package com.solranex.Pikachu.levelselect;

public interface LevelClickCallback {
   void onLevelSelected(int stageIndex, int levelIndex);
}
