/*
 * Keeps the intro buttons in one group that slides sideways, and a full-screen black image over
 * everything whose alpha fades between 0 and 1. Six ToggleButton runners each wrap one move or
 * fade. act drives all of them each frame unless the menu is paused. A caller starts a runner,
 * polls its done method, then calls its finish method, which resets it. Entering the episode page
 * disables the buttons' touch, and finishing the intro transition enables it again.
 */
package com.solranex.Pikachu.ui.gamescreen.intro;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.solranex.Pikachu.core.GameContext;
import engine.toolkit.core.scene.actors.ActorLayout;
import engine.toolkit.core.scene.actors.widgets.BackgroundImage;
import engine.toolkit.core.scene.actors.widgets.SpriteButton;
import engine.toolkit.extras.ui.scene.animation.actions.MoveToXAction;
import engine.toolkit.extras.ui.scene.animation.runner.ToggleButton;
import engine.toolkit.extras.ui.scene.widgets.buttons.scaled.ScaleButton;
import toolkit.core.base.graphics.ColorRgba;
import toolkit.core.base.scene.actor.action.FadeToAction;

/**
 * Intro stage: the play, leaderboard and more-games buttons, and a black cover drawn over every
 * menu. The buttons move with the other menus, one world width to the left for each page further
 * in (episodes, then levels). The cover fades in on the way into play; on the way back it fades
 * out, and the end of that fade is the play transition's midway point.
 */
public class IntroMenu extends Stage {

    private final SpriteButton playButton;
    private final SpriteButton leaderboardButton;
    private final SpriteButton moreGamesButton;
    /**
     * Moving this group moves all three buttons together, so a transition needs only one move
     * action for all of them.
     */
    private final Group buttons = new Group();
    private final BackgroundImage cover;

    private final ToggleButton episodeTransition;
    private final ToggleButton introTransition;
    private final ToggleButton levelTransition;
    private final ToggleButton backToEpisodeTransition;
    private final ToggleButton playTransition;
    private final ToggleButton returnFromPlay;
    private boolean paused;

    public IntroMenu(Viewport viewport, Batch batch, GameContext game) {
        super(viewport, batch);
        float width = getViewport().getWorldWidth();
        playButton = new ScaleButton(game.atlas, "buttonIntroPlay", -8f, -8f, 0.05f, Interpolation.linear);
        leaderboardButton = new ScaleButton(game.atlas, "buttonIntroLeaderboard", -8f, -8f, 0.05f, Interpolation.linear);
        moreGamesButton = new ScaleButton(game.atlas, "buttonIntroMoreGames", -8f, -8f, 0.05f, Interpolation.linear);
        // The cover spans the whole world from its origin, so at full alpha it hides everything
        // drawn before it.
        cover = new BackgroundImage(game.atlas.findRegion("white"), 0, 0, width, getViewport().getWorldHeight());
        // Setup animation.
        episodeTransition = new ToggleButton(buttons, new MoveToXAction(-width, 0.5f));
        introTransition = new ToggleButton(buttons, new MoveToXAction(0f, 0.5f));
        levelTransition = new ToggleButton(buttons, new MoveToXAction(-2f * width, 0.5f));
        backToEpisodeTransition = new ToggleButton(buttons, new MoveToXAction(-width, 0.5f));
        // Both fades take half a second. The first reaches full black and the second returns to
        // clear.
        playTransition = new ToggleButton(cover, new FadeToAction(1f, 0.5f));
        returnFromPlay = new ToggleButton(cover, new FadeToAction(0f, 0.5f));
        // Add items.
        buttons.addActor(playButton);
        buttons.addActor(leaderboardButton);
        buttons.addActor(moreGamesButton);
        addActor(buttons);
        // Added last, so the stage draws the cover over the buttons.
        addActor(cover);
        // Layout items.
        ActorLayout.centerHorizontally(playButton, 0f, 110f * game.scale, width);
        leaderboardButton.setPosition(20f * game.scale, 20f * game.scale);
        // Right-aligned with the same 20-unit margin: on a 570-wide world at scale 1, a 64-wide
        // button sits at x 486.
        moreGamesButton.setPosition(width - (20f * game.scale) - moreGamesButton.getWidth(), 20f * game.scale);
        // Starts black with alpha 0, so it is invisible until the play fade starts.
        cover.setColor(new ColorRgba(0, 0, 0, 0));
        // The cover lies over the whole stage, so without this it would catch every touch meant
        // for the buttons.
        cover.setTouchable(Touchable.disabled);
    }

    @Override
    public void act(float delta) {
        // When paused, neither the actors' actions nor the transitions advance, so a slide or fade
        // holds where it is until play resumes.
        if (paused) {
            return;
        }
        // Actor actions run first and the transitions after, every frame.
        super.act(delta);
        episodeTransition.update(delta);
        introTransition.update(delta);
        levelTransition.update(delta);
        backToEpisodeTransition.update(delta);
        playTransition.update(delta);
        returnFromPlay.update(delta);
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * The buttons take no input from here until the intro transition brings them back.
     */
    public void startEpisodeTransition() {
        // This stops taps landing on buttons while they slide off the screen.
        buttons.setTouchable(Touchable.disabled);
        episodeTransition.start();
    }

    public boolean isEpisodeTransitionDone() {
        return episodeTransition.isFinished();
    }

    public void finishEpisodeTransition() {
        episodeTransition.reset();
    }

    public void startIntroTransition() {
        introTransition.start();
    }

    public boolean isIntroTransitionDone() {
        return introTransition.isFinished();
    }

    public void finishIntroTransition() {
        introTransition.reset();
        // This is the one place the buttons get touch back, so skipping this call after the intro
        // transition leaves them dead.
        buttons.setTouchable(Touchable.enabled);
    }

    public void startLevelTransition() {
        levelTransition.start();
    }

    public boolean isLevelTransitionDone() {
        return levelTransition.isFinished();
    }

    public void finishLevelTransition() {
        levelTransition.reset();
    }

    public void startBackToEpisodeTransition() {
        backToEpisodeTransition.start();
    }

    public boolean isBackToEpisodeTransitionDone() {
        return backToEpisodeTransition.isFinished();
    }

    public void finishBackToEpisodeTransition() {
        backToEpisodeTransition.reset();
    }

    public void startPlayTransition() {
        playTransition.start();
    }

    public boolean isPlayTransitionDone() {
        return playTransition.isFinished();
    }

    public void finishPlayTransition() {
        playTransition.reset();
    }

    public void startReturnFromPlay() {
        returnFromPlay.start();
    }

    public boolean isPlayTransitionMidway() {
        // This is the end of the fade back to clear, which callers treat as the play transition's
        // midway point.
        return returnFromPlay.isFinished();
    }

    public void onPlayTransitionMidway() {
        returnFromPlay.reset();
    }

    public SpriteButton getPlayButton() {
        return playButton;
    }

    public SpriteButton getLeaderboardButton() {
        return leaderboardButton;
    }

    public SpriteButton getMoreGamesButton() {
        return moreGamesButton;
    }
}
