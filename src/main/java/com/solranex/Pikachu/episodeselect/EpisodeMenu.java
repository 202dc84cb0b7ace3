package com.solranex.Pikachu.episodeselect;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.solranex.Pikachu.core.GameContext;
import com.solranex.Pikachu.data.EpisodeData;
import engine.kit.base.scene.actor.ActorAlign;
import engine.kit.base.scene.actor.widget.SpriteButton;
import engine.kit.extra.scene.actor.anim.sequence.SequenceListener;
import engine.kit.extra.scene.actor.anim.sequence.ToggleButton;
import engine.kit.extra.scene.actor.anim.step.ShiftStep;
import engine.kit.extra.scene.actor.anim.step.SlideStep;
import engine.kit.extra.scene.actor.anim.step.WaitStep;
import engine.kit.extra.scene.actor.widget.button.press.PressButton;

/**
 * Episode selection stage. The back, restore and unlock buttons slide in after a short wait. The
 * back button and episode list stay untouchable until all three slides have finished.
 */
public class EpisodeMenu extends Stage {

    private ToggleButton backAnim;
    private ToggleButton restoreAnim;
    private ToggleButton unlockAnim;

    private ToggleButton lockShow;
    private ToggleButton lockHide;
    private ToggleButton restoreShow;
    private ToggleButton restoreHide;

    private SpriteButton backButton;
    private SpriteButton restoreButton;
    private SpriteButton unlockButton;
    private EpisodeList episodeList;

    public EpisodeMenu(Viewport viewport, Batch batch, GameContext game, EpisodeData episodeData,
                       EpisodeSelectListener listener) {
        super(viewport, batch);
        // Setup structure.
        setBackButton(new PressButton(game.atlas, "buttonStageEpisodeBack", -8f, -8f, 0.05f, Interpolation.a));
        setRestoreButton(new PressButton(game.atlas, "buttonStageEpisodeRestore", -8f, -8f, 0.05f, Interpolation.a));
        setUnlockButton(new PressButton(game.atlas, "buttonStageEpisodeUnlock", -8f, -8f, 0.05f, Interpolation.a));
        setEpisodeList(new EpisodeList(game, episodeData, listener));
        // Setup animation.
        setBackAnim(new ToggleButton(getBackButton(),
                new Action[][]{{new WaitStep(0.5f)},
                {new SlideStep(50f * game.scale, 0.25f, false, Interpolation.M)}}, new SequenceListener[0]));
        setRestoreAnim(new ToggleButton(getRestoreButton(),
                new Action[][]{{new WaitStep(0.5f)},
                {new SlideStep(50f * game.scale, 0.25f, false, Interpolation.M)}}, new SequenceListener[0]));
        setUnlockAnim(new ToggleButton(getUnlockButton(),
                new Action[][]{{new WaitStep(0.5f)},
                {new SlideStep(105f * game.scale, 0.25f, false, Interpolation.M)}}, new SequenceListener[0]));
        setLockShow(new ToggleButton(k(), new ShiftStep(0f * game.scale, 0.5f)));
        // Lock hide shifts by g().c() and restore hide by its negative, so the two move the root
        // in opposite directions. Both show animations shift to 0.
        setLockHide(new ToggleButton(k(), new ShiftStep(g().c(), 0.5f)));
        setRestoreShow(new ToggleButton(k(), new ShiftStep(0f * game.scale, 0.5f)));
        setRestoreHide(new ToggleButton(k(), new ShiftStep(-g().c(), 0.5f)));
        // Add items.
        b((Actor) getBackButton());
        b((Actor) getRestoreButton());
        b((Actor) getUnlockButton());
        b(getEpisodeList());
        // Layout items.
        layout(game);
    }

    /**
     * Input stays off until showLock or showRestore plays the button animations and act() sees all
     * three finish.
     */
    public void hideLock() {
        // Start the lock hide animation.
        getLockHide().start();
        // Disable all episodes, they are hidden.
        disableEpisodes();
    }

    public void showLock() {
        // Reset the lock show animation.
        getLockShow().reset();
        // Start the button animations.
        playButtonAnims();
    }

    /**
     * True only after the restore show animation has finished, not while it is running.
     */
    public boolean isRestoreShowing() {
        return getRestoreShow().isDone();
    }

    public boolean isRestoreHiding() {
        return getRestoreHide().isDone();
    }

    public void hideRestore() {
        // Start the restore hide animation.
        getRestoreHide().start();
        // Disable all episodes, they are hidden.
        disableEpisodes();
    }

    public void showRestore() {
        // Reset the restore show animation.
        getRestoreShow().reset();
        // Start the button animations.
        playButtonAnims();
    }

    public void enableEpisodes() {
        getBackButton().setTouchable(Touchable.enabled);
        getEpisodeList().enableAll();
    }

    public void disableEpisodes() {
        getBackButton().setTouchable(Touchable.disabled);
        getEpisodeList().disableAll();
    }

    /**
     * act() re-enables input only when all three are done. Starting fewer than three leaves the
     * episodes disabled.
     */
    public void playButtonAnims() {
        getBackAnim().start();
        getRestoreAnim().start();
        getUnlockAnim().start();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Push delta update to animations.
        getBackAnim().update(delta);
        getRestoreAnim().update(delta);
        getUnlockAnim().update(delta);
        getLockShow().update(delta);
        getLockHide().update(delta);
        getRestoreShow().update(delta);
        getRestoreHide().update(delta);
        // Check if all animations complete, then enable episodes.
        if (getBackAnim().isDone() && getRestoreAnim().isDone() && getUnlockAnim().isDone()) {
            getBackAnim().reset();
            getRestoreAnim().reset();
            getUnlockAnim().reset();
            enableEpisodes();
        }
    }

    /**
     * Example at scale 1, with unlock height h: the second value is 50 - 105 - h = -55 - h for
     * back and restore, and -h for unlock. All three use the unlock button's height.
     */
    public void layout(GameContext game) {
        // Back layout.
        getBackButton().a(70f * game.scale,
                (50f * game.scale) - (105f * game.scale) - getUnlockButton().o());
        // Restore layout.
        getRestoreButton().a(456f * game.scale,
                (50f * game.scale) - (105f * game.scale) - getUnlockButton().o());
        // Unlock layout.
        getUnlockButton().a(456f * game.scale,
                (105f * game.scale) - (105f * game.scale) - getUnlockButton().o());
        // Episode list.
        getEpisodeList().e(g().d());
        ActorAlign.place(getEpisodeList(), 40f * game.scale, g().d() - (40f * game.scale));
        // Offset the root group.
        k().b(g().c());
        //  Disable episodes.
        disableEpisodes();
    }

    public void setEpisodeList(EpisodeList episodeList) {
        this.episodeList = episodeList;
    }

    public void updateEpisodes(EpisodeData episodeData) {
        // Start the lock show animation.
        getLockShow().start();
        // Refresh the episode lock states.
        getEpisodeList().updateEpisodes(episodeData);
    }

    public void updateRestoreEpisodes(EpisodeData episodeData) {
        // Start the restore show animation.
        getRestoreShow().start();
        // Refresh the episode lock states.
        getEpisodeList().updateEpisodes(episodeData);
    }

    /**
     * Resets the hide animation and, through layoutItems, the three button animations, so the next
     * show sequence starts fresh.
     */
    public void hideLockLayout(GameContext game) {
        // Reset the lock hide animation.
        getLockHide().reset();
        // Layout all items ready for movement
        layoutItems(game);
    }

    public void hideRestoreLayout(GameContext game) {
        // Reset the restore hide animation.
        getRestoreHide().reset();
        // Layout all items ready for movement
        layoutItems(game);
    }

    /**
     * Repeats the same second values that layout() computes, so each replay of the slide
     * animations begins from the same spot.
     */
    public void layoutItems(GameContext game) {
        // Back layout.
        getBackButton().c((50f * game.scale)
                - (105f * game.scale) - getUnlockButton().o());
        // Restore layout.
        getRestoreButton().c((50f * game.scale)
                - (105f * game.scale) - getUnlockButton().o());
        // Unlock layout.
        getUnlockButton().c((105f * game.scale)
                - (105f * game.scale) - getUnlockButton().o());
        // Reset all the animations.
        getBackAnim().reset();
        getRestoreAnim().reset();
        getUnlockAnim().reset();
    }

    public void setBackAnim(ToggleButton backAnim) {
        this.backAnim = backAnim;
    }

    public void setRestoreAnim(ToggleButton restoreAnim) {
        this.restoreAnim = restoreAnim;
    }

    public void setUnlockAnim(ToggleButton unlockAnim) {
        this.unlockAnim = unlockAnim;
    }

    public void setLockShow(ToggleButton lockShow) {
        this.lockShow = lockShow;
    }

    public void setLockHide(ToggleButton lockHide) {
        this.lockHide = lockHide;
    }

    public void setRestoreShow(ToggleButton restoreShow) {
        this.restoreShow = restoreShow;
    }

    public void setRestoreHide(ToggleButton restoreHide) {
        this.restoreHide = restoreHide;
    }

    public void setBackButton(SpriteButton backButton) {
        this.backButton = backButton;
    }

    public void setRestoreButton(SpriteButton restoreButton) {
        this.restoreButton = restoreButton;
    }

    public void setUnlockButton(SpriteButton unlockButton) {
        this.unlockButton = unlockButton;
    }

    public SpriteButton getBackButton() {
        return backButton;
    }

    public SpriteButton getRestoreButton() {
        return restoreButton;
    }

    public SpriteButton getUnlockButton() {
        return unlockButton;
    }

    public EpisodeList getEpisodeList() {
        return episodeList;
    }

    public ToggleButton getBackAnim() {
        return backAnim;
    }

    public ToggleButton getRestoreAnim() {
        return restoreAnim;
    }

    public ToggleButton getUnlockAnim() {
        return unlockAnim;
    }

    public ToggleButton getLockShow() {
        return lockShow;
    }

    public ToggleButton getLockHide() {
        return lockHide;
    }

    public ToggleButton getRestoreShow() {
        return restoreShow;
    }

    public ToggleButton getRestoreHide() {
        return restoreHide;
    }

    public boolean isLockShowing() {
        return getLockShow().isDone();
    }

    public boolean isLockHiding() {
        return getLockHide().isDone();
    }
}
