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
 * Episode selection stage. The back, previous and next buttons slide in after a short wait. The
 * back button and episode list stay untouchable until all three slides have finished.
 */
public class EpisodeMenu extends Stage {

    private ToggleButton backAnim;
    private ToggleButton previousAnim;
    private ToggleButton nextAnim;

    private ToggleButton lockShow;
    private ToggleButton lockHide;
    private ToggleButton restoreShow;
    private ToggleButton restoreHide;

    private SpriteButton backButton;
    private SpriteButton previousButton;
    private SpriteButton nextButton;
    private EpisodeList episodeList;
    private boolean paused;

    public EpisodeMenu(Viewport viewport, Batch batch, GameContext game, EpisodeData episodeData,
                       EpisodeSelectListener listener) {
        super(viewport, batch);
        // Setup structure.
        setBackButton(new ScaleButton(game.atlas, "buttonStageEpisodeBack", -8f, -8f, 0.05f, Interpolation.linear));
        setPreviousButton(new ScaleButton(game.atlas, "buttonStageEpisodeRestore", -8f, -8f, 0.05f, Interpolation.linear));
        setNextButton(new ScaleButton(game.atlas, "buttonStageEpisodeUnlock", -8f, -8f, 0.05f, Interpolation.linear));
        setEpisodeList(new EpisodeList(game, episodeData, listener));
        // Setup animation.
        setBackAnim(new ToggleButton(getBackButton(),
                new Action[][]{{new WaitAction(0.5f)},
                {new MoveToYAction(50f * game.scale, 0.25f, false, Interpolation.swingOut)}}, new TweenListener[0]));
        setPreviousAnim(new ToggleButton(getPreviousButton(),
                new Action[][]{{new WaitAction(0.5f)},
                {new MoveToYAction(50f * game.scale, 0.25f, false, Interpolation.swingOut)}}, new TweenListener[0]));
        setNextAnim(new ToggleButton(getNextButton(),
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
        addActor(getPreviousButton());
        addActor(getNextButton());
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
        getPreviousAnim().start();
        getNextAnim().start();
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
        getPreviousAnim().update(delta);
        getNextAnim().update(delta);
        getLockShow().update(delta);
        getLockHide().update(delta);
        getRestoreShow().update(delta);
        getRestoreHide().update(delta);
        // Check if all animations complete, then enable episodes.
        if (getBackAnim().isFinished() && getPreviousAnim().isFinished() && getNextAnim().isFinished()) {
            getBackAnim().reset();
            getPreviousAnim().reset();
            getNextAnim().reset();
            enableEpisodes();
        }
    }

    /**
     * Example at scale 1, with the next button's height h: the second value is 50 - 105 - h = -55 - h for
     * back and previous, and -h for next. All three use the next button's height.
     */
    public void layout(GameContext game) {
        // Back layout.
        getBackButton().setPosition(70f * game.scale,
                (50f * game.scale) - (105f * game.scale) - getNextButton().getHeight());
        // Previous layout.
        getPreviousButton().setPosition(456f * game.scale,
                (50f * game.scale) - (105f * game.scale) - getNextButton().getHeight());
        // Next layout.
        getNextButton().setPosition(456f * game.scale,
                (105f * game.scale) - (105f * game.scale) - getNextButton().getHeight());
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
                - (105f * game.scale) - getNextButton().getHeight());
        // Previous layout.
        getPreviousButton().setY((50f * game.scale)
                - (105f * game.scale) - getNextButton().getHeight());
        // Next layout.
        getNextButton().setY((105f * game.scale)
                - (105f * game.scale) - getNextButton().getHeight());
        // Reset all the animations.
        getBackAnim().reset();
        getPreviousAnim().reset();
        getNextAnim().reset();
    }

    public void setBackAnim(ToggleButton backAnim) {
        this.backAnim = backAnim;
    }

    public void setPreviousAnim(ToggleButton previousAnim) {
        this.previousAnim = previousAnim;
    }

    public void setNextAnim(ToggleButton nextAnim) {
        this.nextAnim = nextAnim;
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

    public void setPreviousButton(SpriteButton previousButton) {
        this.previousButton = previousButton;
    }

    public void setNextButton(SpriteButton nextButton) {
        this.nextButton = nextButton;
    }

    public SpriteButton getBackButton() {
        return backButton;
    }

    public SpriteButton getPreviousButton() {
        return previousButton;
    }

    public SpriteButton getNextButton() {
        return nextButton;
    }

    public EpisodeList getEpisodeList() {
        return episodeList;
    }

    public ToggleButton getBackAnim() {
        return backAnim;
    }

    public ToggleButton getPreviousAnim() {
        return previousAnim;
    }

    public ToggleButton getNextAnim() {
        return nextAnim;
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
