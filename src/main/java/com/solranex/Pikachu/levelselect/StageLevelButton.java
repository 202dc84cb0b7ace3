/*
 * Draws one level tile: a SpriteButton background, a SelectionMarker frame, the level number, a
 * lock icon, and three grey and three gold stars laid out in matching slots. The constructor
 * creates every part, adds them in drawing order and calls setup(). setup() positions them once,
 * makes everything except the background untouchable and attaches a LevelClickListener to the
 * background. setLocked() and setStarCount() then decide which parts are visible, and configure()
 * reuses the tile for another level without redoing the layout. The stored stage and level indices
 * are what the click listener reports.
 */
package com.solranex.Pikachu.levelselect;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.solranex.Pikachu.core.GameContext;
import toolkit.core.base.graphics.ColorRgba;
import engine.toolkit.core.scene.actors.ActorLayout;
import engine.toolkit.core.scene.actors.widgets.BackgroundImage;
import engine.toolkit.core.scene.actors.widgets.SpriteButton;
import engine.toolkit.extras.ui.scene.effects.marker.SelectionMarker;
import engine.toolkit.extras.ui.scene.widgets.text.labels.TextLabel;
import com.badlogic.gdx.scenes.scene2d.Group;

public class StageLevelButton extends Group {
   /**
    * The only touchable child. Its disabled flag marks a locked level, and LevelClickListener
    * checks that flag.
    */
   private SpriteButton background;
   private BackgroundImage lockIcon;
   private SelectionMarker selectionFrame;
   private TextLabel levelLabel;
   /**
    * Grey stars mark unearned slots and gold stars mark earned ones. On an unlocked tile,
    * setStarCount() leaves one star of each pair visible.
    */
   private BackgroundImage grayStar1;
   private BackgroundImage grayStar2;
   private BackgroundImage grayStar3;
   private BackgroundImage goldStar1;
   private BackgroundImage goldStar2;
   private BackgroundImage goldStar3;
   /**
    * Reported to the callback on click. configure() can change both indices.
    */
   private int stageIndex;
   private int levelIndex;

   public StageLevelButton(GameContext context, int stageIndex, int levelIndex, boolean locked, int stars, LevelClickCallback callback) {
      this.setStageIndex(stageIndex);
      this.setLevelIndex(levelIndex);
      // Every part must exist before setup() runs, because setup() reads the background's size to
      // place them.
      this.setBackground(new SpriteButton(context.atlas, "buttonStageLevelLevel"));
      this.setSelectionFrame(new SelectionMarker(this.getBackground(), context.atlas.findRegion("white"), 0.5F, 0.5F, new ColorRgba(255, 100, 100, 80), new ColorRgba(0, 0, 0, 0)));
      this.setLevelLabel(new TextLabel(String.valueOf(levelIndex), context.font));
      this.setLockIcon(new BackgroundImage(context.atlas.findRegion("lselect_keylock")));
      this.setGrayStar1(new BackgroundImage(context.atlas.findRegion("lselect_star_grey")));
      this.setGrayStar2(new BackgroundImage(context.atlas.findRegion("lselect_star_grey")));
      this.setGrayStar3(new BackgroundImage(context.atlas.findRegion("lselect_star_grey")));
      this.setGoldStar1(new BackgroundImage(context.atlas.findRegion("lselect_star")));
      this.setGoldStar2(new BackgroundImage(context.atlas.findRegion("lselect_star")));
      this.setGoldStar3(new BackgroundImage(context.atlas.findRegion("lselect_star")));
      // addActor() order is drawing order, so the gold stars draw last. scene2d hit-tests children
      // in reverse order, so the overlays would catch touches unless setup() made them
      // untouchable.
      this.addActor(this.getBackground());
      this.addActor(this.getSelectionFrame());
      this.addActor(this.getLevelLabel());
      this.addActor(this.getLockIcon());
      this.addActor(this.getGrayStar1());
      this.addActor(this.getGrayStar2());
      this.addActor(this.getGrayStar3());
      this.addActor(this.getGoldStar1());
      this.addActor(this.getGoldStar2());
      this.addActor(this.getGoldStar3());
      // setup() also applies the initial locked state and star count.
      this.setup(locked, stars, callback);
   }

   public int getStageIndex() {
      return this.stageIndex;
   }

   public int getLevelIndex() {
      return this.levelIndex;
   }

   public SpriteButton getBackground() {
      return this.background;
   }

   public SelectionMarker getSelectionFrame() {
      return this.selectionFrame;
   }

   public TextLabel getLevelLabel() {
      return this.levelLabel;
   }

   public BackgroundImage getLockIcon() {
      return this.lockIcon;
   }

   public BackgroundImage getGrayStar1() {
      return this.grayStar1;
   }

   public BackgroundImage getGrayStar2() {
      return this.grayStar2;
   }

   public BackgroundImage getGrayStar3() {
      return this.grayStar3;
   }

   public BackgroundImage getGoldStar1() {
      return this.goldStar1;
   }

   public BackgroundImage getGoldStar2() {
      return this.goldStar2;
   }

   public BackgroundImage getGoldStar3() {
      return this.goldStar3;
   }

   /**
    * Refreshes a tile in place. setLocked must run before setStarCount. setStarCount only hides
    * stars, so it relies on an unlocked tile having shown all six first.
    */
   public void configure(int stageIndex, int levelIndex, boolean locked, int stars) {
      this.setStageIndex(stageIndex);
      this.setLevelIndex(levelIndex);
      // Only the text changes here. Positions computed in setup() are kept as they are.
      this.getLevelLabel().setText(String.valueOf(levelIndex));
      this.setLocked(locked);
      this.setStarCount(stars);
   }

   public void setBackground(SpriteButton background) {
      this.background = background;
   }

   public void setLockIcon(BackgroundImage lockIcon) {
      this.lockIcon = lockIcon;
   }

   public void setSelectionFrame(SelectionMarker selectionFrame) {
      this.selectionFrame = selectionFrame;
   }

   public void setLevelLabel(TextLabel levelLabel) {
      this.levelLabel = levelLabel;
   }

   public void setup(boolean locked, int stars, LevelClickCallback callback) {
      // The lock icon is centred within the background's width and height.
      ActorLayout.center(this.getLockIcon(), this.getBackground().getWidth(), this.getBackground().getHeight());
      // The space left in the background's getWidth() after the three stars is split into sixths. Two
      // sixths go before star 1 and one between each pair, which leaves two after star 3. For
      // example, getWidth()=120 with stars of 30 leaves 30, so star 1 starts 10 past the background's getX()
      // and each gap is 5.
      this.getGrayStar1().setX(this.getBackground().getX() + (this.getBackground().getWidth() - this.getGrayStar1().getWidth() - this.getGrayStar2().getWidth() - this.getGrayStar3().getWidth()) * 2.0F / 6.0F);
      // Stars 2 and 3 copy grey star 1's getX() into setY(), so all three line up on one row.
      this.getGrayStar1().setY(this.getGrayStar1().getX());
      // The gap after star 1 is one sixth of the leftover width. In the example, star 1 ends at
      // 40, so star 2 starts at 45.
      this.getGrayStar2().setX(ActorLayout.getRight(this.getGrayStar1()) + (this.getBackground().getWidth() - this.getGrayStar1().getWidth() - this.getGrayStar2().getWidth() - this.getGrayStar3().getWidth()) / 6.0F);
      this.getGrayStar2().setY(this.getGrayStar1().getX());
      // Star 3 uses the same gap. In the example, it starts at 80 and ends at 110, which leaves 10
      // on the right, or two sixths.
      this.getGrayStar3().setX(ActorLayout.getRight(this.getGrayStar2()) + (this.getBackground().getWidth() - this.getGrayStar1().getWidth() - this.getGrayStar2().getWidth() - this.getGrayStar3().getWidth()) / 6.0F);
      this.getGrayStar3().setY(this.getGrayStar1().getX());
      // The gold stars repeat the grey layout using their own widths. When the widths are equal,
      // each gold star lands on its grey counterpart.
      this.getGoldStar1().setX(this.getBackground().getX() + (this.getBackground().getWidth() - this.getGoldStar1().getWidth() - this.getGoldStar2().getWidth() - this.getGoldStar3().getWidth()) * 2.0F / 6.0F);
      this.getGoldStar1().setY(this.getGoldStar1().getX());
      this.getGoldStar2().setX(ActorLayout.getRight(this.getGoldStar1()) + (this.getBackground().getWidth() - this.getGoldStar1().getWidth() - this.getGoldStar2().getWidth() - this.getGoldStar3().getWidth()) / 6.0F);
      this.getGoldStar2().setY(this.getGoldStar1().getX());
      this.getGoldStar3().setX(ActorLayout.getRight(this.getGoldStar2()) + (this.getBackground().getWidth() - this.getGoldStar1().getWidth() - this.getGoldStar2().getWidth() - this.getGoldStar3().getWidth()) / 6.0F);
      this.getGoldStar3().setY(this.getGoldStar1().getX());
      // The label is centred across the tile, then centred vertically in the band from the top of
      // grey star 1 to 5 units below the background's top.
      ActorLayout.centerHorizontally(this.getLevelLabel(), this.getBackground().getWidth());
      ActorLayout.centerVertically(this.getLevelLabel(), ActorLayout.getTop(this.getGrayStar1()), ActorLayout.getTop(this.getBackground()) - ActorLayout.getTop(this.getGrayStar1()) - 5.0F);
      // The group is not a layout widget, so the LevelGrid row table sizes its cell from this
      // width and height.
      this.setSize(this.getBackground().getWidth(), this.getBackground().getHeight());
      // Making every overlay untouchable lets touches fall through to the background, where the
      // click listener lives.
      this.getSelectionFrame().setTouchable(Touchable.disabled);
      this.getLevelLabel().setTouchable(Touchable.disabled);
      this.getLockIcon().setTouchable(Touchable.disabled);
      this.getGrayStar1().setTouchable(Touchable.disabled);
      this.getGrayStar2().setTouchable(Touchable.disabled);
      this.getGrayStar3().setTouchable(Touchable.disabled);
      this.getGoldStar1().setTouchable(Touchable.disabled);
      this.getGoldStar2().setTouchable(Touchable.disabled);
      this.getGoldStar3().setTouchable(Touchable.disabled);
      // Clicks are handled on the background, not on the group itself.
      this.getBackground().addListener(new LevelClickListener(this, callback));
      this.setLocked(locked);
      this.setStarCount(stars);
   }

   public void setGrayStar1(BackgroundImage grayStar1) {
      this.grayStar1 = grayStar1;
   }

   public void setGrayStar2(BackgroundImage grayStar2) {
      this.grayStar2 = grayStar2;
   }

   public void setGrayStar3(BackgroundImage grayStar3) {
      this.grayStar3 = grayStar3;
   }

   // true shows the lock icon and hides the label and all stars.
   public void setLocked(boolean locked) {
      // Disabling the background is what makes LevelClickListener ignore clicks on this tile.
      if(locked) {
         this.getBackground().setDisabled(true);
         this.getLevelLabel().setVisible(false);
         this.getLockIcon().setVisible(true);
         this.getGrayStar1().setVisible(false);
         this.getGrayStar2().setVisible(false);
         this.getGrayStar3().setVisible(false);
         this.getGoldStar1().setVisible(false);
         this.getGoldStar2().setVisible(false);
         this.getGoldStar3().setVisible(false);
      } else {
         // Unlocking shows both star sets at once and leaves the choice between grey and gold to
         // setStarCount().
         this.getBackground().setDisabled(false);
         this.getLevelLabel().setVisible(true);
         this.getLockIcon().setVisible(false);
         this.getGrayStar1().setVisible(true);
         this.getGrayStar2().setVisible(true);
         this.getGrayStar3().setVisible(true);
         this.getGoldStar1().setVisible(true);
         this.getGoldStar2().setVisible(true);
         this.getGoldStar3().setVisible(true);
      }

   }

   public void setStageIndex(int stageIndex) {
      this.stageIndex = stageIndex;
   }

   public void setLevelIndex(int levelIndex) {
      this.levelIndex = levelIndex;
   }

   public void setGoldStar1(BackgroundImage goldStar1) {
      this.goldStar1 = goldStar1;
   }

   // Hides the grey stars replaced by gold ones and the gold stars not earned.
   public void setStarCount(int stars) {
      // Example: 2 hides grey 1, grey 2 and gold 3, which leaves gold, gold, grey. On a locked
      // tile every star is already hidden, so any count keeps them hidden.
      switch(stars) {
      case 0:
         this.getGoldStar1().setVisible(false);
         this.getGoldStar2().setVisible(false);
         this.getGoldStar3().setVisible(false);
         break;
      case 1:
         this.getGrayStar1().setVisible(false);
         this.getGoldStar2().setVisible(false);
         this.getGoldStar3().setVisible(false);
         break;
      case 2:
         this.getGrayStar1().setVisible(false);
         this.getGrayStar2().setVisible(false);
         this.getGoldStar3().setVisible(false);
         break;
      case 3:
         this.getGrayStar1().setVisible(false);
         this.getGrayStar2().setVisible(false);
         this.getGrayStar3().setVisible(false);
         break;
      // Any value outside 0 to 3, negative values included, shows three grey stars, the same as 0.
      default:
         this.getGoldStar1().setVisible(false);
         this.getGoldStar2().setVisible(false);
         this.getGoldStar3().setVisible(false);
      }

   }

   public void setGoldStar2(BackgroundImage goldStar2) {
      this.goldStar2 = goldStar2;
   }

   public void setGoldStar3(BackgroundImage goldStar3) {
      this.goldStar3 = goldStar3;
   }
}
