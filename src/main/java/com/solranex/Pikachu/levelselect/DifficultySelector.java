/*
 * Shows a bottom-aligned row of easy, medium and hard buttons, with a SelectionMarker drawn over
 * whichever one is checked. The constructor builds the three buttons, puts them in a ButtonGroup
 * so that checking one unchecks the others, and points the marker at easy. Each frame, act() finds
 * the checked button and moves the marker to it, restarting the marker's animation only when the
 * target changes. applyDifficulty() rebuilds the row from an episode's progress so that only
 * unlocked difficulties appear. enableButtons() and disableButtons() switch touch input for the
 * buttons and the marker together.
 */
package com.solranex.Pikachu.levelselect;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.solranex.Pikachu.core.GameContext;
import com.solranex.Pikachu.data.EpisodeData;
import toolkit.core.base.graphics.ColorRgba;
import engine.toolkit.core.scene.actors.widgets.SpriteButton;
import engine.toolkit.extras.ui.scene.effects.marker.SelectionMarker;
import engine.toolkit.extras.ui.scene.widgets.buttons.scaled.ScaleButton;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class DifficultySelector extends Table {
   private SpriteButton easyButton;
   private SpriteButton mediumButton;
   private SpriteButton hardButton;
   private ButtonGroup buttonGroup;
   private SelectionMarker selectionMarker;

   public DifficultySelector(GameContext context) {
      this.setEasyButton(new ScaleButton(context.atlas, "buttonStageLevelDifficultyEasy", -8.0F, -8.0F, 0.05F, Interpolation.linear));
      this.setMediumButton(new ScaleButton(context.atlas, "buttonStageLevelDifficultyMedium", -8.0F, -8.0F, 0.05F, Interpolation.linear));
      this.setHardButton(new ScaleButton(context.atlas, "buttonStageLevelDifficultyHard", -8.0F, -8.0F, 0.05F, Interpolation.linear));
      // The marker starts on easy, so act() won't restart its animation until another button
      // becomes checked.
      this.setSelectionMarker(new SelectionMarker(this.getEasyButton(), context.atlas.findRegion("white"), 0.5F, 0.5F, new ColorRgba(0, 0, 0, 100), new ColorRgba(0, 0, 0, 0)));
      // Grouping makes the three buttons mutually exclusive. With libGDX's default minimum of one
      // checked button, easy is added first and starts checked, which matches the marker's first
      // target.
      this.setButtonGroup(new ButtonGroup(this.getEasyButton(), this.getMediumButton(), this.getHardButton()));
      // Aligns the row to the table's bottom with 41 units of padding times context.scale.
      // setFillParent in initState() makes that bottom the parent's bottom.
      this.bottom().padBottom(41.0F * context.scale);
      // Each button gets 5*scale on both sides, so neighbouring buttons sit 10*scale apart.
      this.add(this.getEasyButton()).padLeft(5.0F * context.scale).padRight(5.0F * context.scale);
      this.add(this.getMediumButton()).padLeft(5.0F * context.scale).padRight(5.0F * context.scale);
      this.add(this.getHardButton()).padLeft(5.0F * context.scale).padRight(5.0F * context.scale);
      // The marker is added as a free actor, not a cell, so it overlays the row without taking a
      // slot.
      this.addActor(this.getSelectionMarker());
      this.initState();
   }

   public SpriteButton getEasyButton() {
      return this.easyButton;
   }

   @Override
   public void act(float delta) {
      super.act(delta);
      // Move the marker to whichever difficulty button is checked.
      if(this.getEasyButton().isChecked()) {
         if(this.getSelectionMarker().getTarget() != this.getEasyButton()) {
            this.getSelectionMarker().setTarget(this.getEasyButton());
            this.getSelectionMarker().resetAnimation();
            this.getSelectionMarker().startAnimation();
         }
      } else if(this.getMediumButton().isChecked()) {
         if(this.getSelectionMarker().getTarget() != this.getMediumButton()) {
            this.getSelectionMarker().setTarget(this.getMediumButton());
            this.getSelectionMarker().resetAnimation();
            this.getSelectionMarker().startAnimation();
         }
      } else if(this.getHardButton().isChecked() && this.getSelectionMarker().getTarget() != this.getHardButton()) {
         this.getSelectionMarker().setTarget(this.getHardButton());
         this.getSelectionMarker().resetAnimation();
         this.getSelectionMarker().startAnimation();
      }

   }

   public void setButtonGroup(ButtonGroup buttonGroup) {
      this.buttonGroup = buttonGroup;
   }

   // Shows only the unlocked difficulties and falls back to easy if the current one is beyond them.
   public void applyDifficulty(GameContext context, EpisodeData episodeData) {
      // clearChildren() drops every cell and the marker too, so each case re-adds the marker with
      // addActor() after its buttons.
      this.clearChildren();
      // 0 shows easy only, 1 adds medium, and 2 adds hard. Any other value leaves the table empty.
      switch(episodeData.getProgress().getUnlockedDifficulty()) {
      case 0:
         this.add(this.getEasyButton()).padLeft(5.0F * context.scale).padRight(5.0F * context.scale);
         this.addActor(this.getSelectionMarker());
         // Example: a stored difficulty of 2 with only 1 unlocked is reset to 0, which is easy.
         // Because the marker target is set directly, act() sees no change and doesn't restart the
         // animation.
         if(episodeData.getProgress().getDifficulty() > episodeData.getProgress().getUnlockedDifficulty()) {
            episodeData.getProgress().setDifficulty(0);
            this.getSelectionMarker().setTarget(this.getEasyButton());
            this.getEasyButton().setChecked(true);
         }
         break;
      case 1:
         this.add(this.getEasyButton()).padLeft(5.0F * context.scale).padRight(5.0F * context.scale);
         this.add(this.getMediumButton()).padLeft(5.0F * context.scale).padRight(5.0F * context.scale);
         this.addActor(this.getSelectionMarker());
         if(episodeData.getProgress().getDifficulty() > episodeData.getProgress().getUnlockedDifficulty()) {
            episodeData.getProgress().setDifficulty(0);
            this.getSelectionMarker().setTarget(this.getEasyButton());
            this.getEasyButton().setChecked(true);
         }
         break;
      case 2:
         this.add(this.getEasyButton()).padLeft(5.0F * context.scale).padRight(5.0F * context.scale);
         this.add(this.getMediumButton()).padLeft(5.0F * context.scale).padRight(5.0F * context.scale);
         this.add(this.getHardButton()).padLeft(5.0F * context.scale).padRight(5.0F * context.scale);
         this.addActor(this.getSelectionMarker());
         if(episodeData.getProgress().getDifficulty() > episodeData.getProgress().getUnlockedDifficulty()) {
            episodeData.getProgress().setDifficulty(0);
            this.getSelectionMarker().setTarget(this.getEasyButton());
            this.getEasyButton().setChecked(true);
         }
      }

   }

   public void setEasyButton(SpriteButton easyButton) {
      this.easyButton = easyButton;
   }

   public void setSelectionMarker(SelectionMarker selectionMarker) {
      this.selectionMarker = selectionMarker;
   }

   public SpriteButton getMediumButton() {
      return this.mediumButton;
   }

   public SpriteButton getHardButton() {
      return this.hardButton;
   }

   public SelectionMarker getSelectionMarker() {
      return this.selectionMarker;
   }

   /**
    * Only the marker is made untouchable here. Filling the parent lets the bottom alignment from
    * the constructor take effect.
    */
   public void initState() {
      this.getSelectionMarker().setTouchable(Touchable.disabled);
      this.setFillParent(true);
   }

   /**
    * Unlike initState(), this also turns touch input on for the marker.
    */
   public void enableButtons() {
      this.getEasyButton().setTouchable(Touchable.enabled);
      this.getMediumButton().setTouchable(Touchable.enabled);
      this.getHardButton().setTouchable(Touchable.enabled);
      this.getSelectionMarker().setTouchable(Touchable.enabled);
   }

   public void disableButtons() {
      this.getEasyButton().setTouchable(Touchable.disabled);
      this.getMediumButton().setTouchable(Touchable.disabled);
      this.getHardButton().setTouchable(Touchable.disabled);
      this.getSelectionMarker().setTouchable(Touchable.disabled);
   }

   public void setMediumButton(SpriteButton mediumButton) {
      this.mediumButton = mediumButton;
   }

   public void setHardButton(SpriteButton hardButton) {
      this.hardButton = hardButton;
   }
}
