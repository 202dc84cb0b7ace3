package com.solranex.Pikachu.episodeselect;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.solranex.Pikachu.core.GameContext;
import com.solranex.Pikachu.data.EpisodeData;
import engine.toolkit.core.scene.actors.ActorLayout;
import engine.toolkit.core.scene.actors.widgets.SpriteButton;
import engine.toolkit.extras.ui.scene.animation.runner.TweenListener;
import engine.toolkit.extras.ui.scene.animation.runner.ToggleButton;
import engine.toolkit.extras.ui.scene.animation.actions.MoveToXAction;
import engine.toolkit.extras.ui.scene.animation.actions.MoveToYAction;
import engine.toolkit.extras.ui.scene.animation.actions.WaitAction;
import engine.toolkit.extras.ui.scene.widgets.buttons.scaled.ScaleButton;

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
    private boolean paused;

    public EpisodeMenu(Viewport viewport, Batch batch, GameContext game, EpisodeData episodeData,
                       EpisodeSelectListener listener) {
        super(viewport, batch);
        // Setup structure.
        setBackButton(new ScaleButton(game.atlas, "buttonStageEpisodeBack", -8f, -8f, 0.05f, Interpolation.linear));
        setRestoreButton(new ScaleButton(game.atlas, "buttonStageEpisodeRestore", -8f, -8f, 0.05f, Interpolation.linear));
        setUnlockButton(new ScaleButton(game.atlas, "buttonStageEpisodeUnlock", -8f, -8f, 0.05f, Interpolation.linear));
        setEpisodeList(new EpisodeList(game, episodeData, listener));
        // Setup animation.
        setBackAnim(new ToggleButton(getBackButton(),
                new Action[][]{{new WaitAction(0.5f)},
                {new MoveToYAction(50f * game.scale, 0.25f, false, Interpolation.swingOut)}}, new TweenListener[0]));
        setRestoreAnim(new ToggleButton(getRestoreButton(),
                new Action[][]{{new WaitAction(0.5f)},
                {new MoveToYAction(50f * game.scale, 0.25f, false, Interpolation.swingOut)}}, new TweenListener[0]));
        setUnlockAnim(new ToggleButton(getUnlockButton(),
                new Action[][]{{new WaitAction(0.5f)},
                {new MoveToYAction(105f * game.scale, 0.25f, false, Interpolation.swingOut)}}, new TweenListener[0]));
        setLockShow(new ToggleButton(getRoot(), new MoveToXAction(0f * game.scale, 0.5f)));
        // Lock hide shifts by getViewport().getWorldWidth() and restore hide by its negative, so the two move the root
        // in opposite directions. Both show animations shift to 0.
        setLockHide(new ToggleButton(getRoot(), new MoveToXAction(getViewport().getWorldWidth(), 0.5f)));
        setRestoreShow(new ToggleButton(getRoot(), new MoveToXAction(0f * game.scale, 0.5f)));
        setRestoreHide(new ToggleButton(getRoot(), new MoveToXAction(-getViewport().getWorldWidth(), 0.5f)));
        // Add items.
        addActor(getBackButton());
        addActor(getRestoreButton());
        addActor(getUnlockButton());
        addActor(getEpisodeList());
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
        return getRestoreShow().isFinished();
    }

    public boolean isRestoreHiding() {
        return getRestoreHide().isFinished();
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
        // A paused stage doesn't act.
        if (paused) {
            return;
        }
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
        if (getBackAnim().isFinished() && getRestoreAnim().isFinished() && getUnlockAnim().isFinished()) {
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
        getBackButton().setPosition(70f * game.scale,
                (50f * game.scale) - (105f * game.scale) - getUnlockButton().getHeight());
        // Restore layout.
        getRestoreButton().setPosition(456f * game.scale,
                (50f * game.scale) - (105f * game.scale) - getUnlockButton().getHeight());
        // Unlock layout.
        getUnlockButton().setPosition(456f * game.scale,
                (105f * game.scale) - (105f * game.scale) - getUnlockButton().getHeight());
        // Episode list.
        getEpisodeList().setHeight(getViewport().getWorldHeight());
        ActorLayout.centerVertically(getEpisodeList(), 40f * game.scale, getViewport().getWorldHeight() - (40f * game.scale));
        // Offset the root group.
        getRoot().setX(getViewport().getWorldWidth());
        //  Disable episodes.
        disableEpisodes();
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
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
        getBackButton().setY((50f * game.scale)
                - (105f * game.scale) - getUnlockButton().getHeight());
        // Restore layout.
        getRestoreButton().setY((50f * game.scale)
                - (105f * game.scale) - getUnlockButton().getHeight());
        // Unlock layout.
        getUnlockButton().setY((105f * game.scale)
                - (105f * game.scale) - getUnlockButton().getHeight());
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
        return getLockShow().isFinished();
    }

    public boolean isLockHiding() {
        return getLockHide().isFinished();
    }
}
