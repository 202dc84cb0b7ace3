package com.solranex.Pikachu.episodeselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.solranex.Pikachu.core.GameContext;
import engine.kit.base.graphics.RgbaColor;
import engine.kit.base.scene.actor.ActorAlign;
import engine.kit.base.scene.actor.widget.SpriteButton;
import engine.kit.base.scene.actor.widget.SpriteImage;
import engine.kit.extra.scene.actor.effect.overlay.ColorOverlay;
import engine.kit.extra.scene.actor.widget.text.label.TextLabel;

/**
 * A clickable episode tile made of a preview button, a color overlay, a title and a lock image.
 * The lock state is set once at construction and can be changed later with setLocked.
 */
public class EpisodeButton extends Group {

    private int index;

    private SpriteButton preview;
    private ColorOverlay overlay;
    private TextLabel title;
    private SpriteImage lock;

    public EpisodeButton(GameContext game, int index, String name, boolean locked,
                         EpisodeSelectListener listener) {
        setIndex(index);
        setOverlay(new SpriteButton(game.atlas, "buttonStageEpisodeEpisode"));
        // The overlay is built from getPreview(), so the preview must be assigned on the line
        // before this.
        setOverlayEffect(new ColorOverlay(getPreview(), game.atlas.a("white"), 0.5f, 0.5f,
                new RgbaColor(255, 100, 100, 80), new RgbaColor(0, 0, 0, 0)));
        setTitle(new TextLabel(name, game.font));
        setLock(new SpriteImage(game.atlas.a("lselect_keylock")));
        // Setup structure.
        c(getPreview());
        c(getOverlay());
        c(getTitle());
        c(getLock());
        // Layout and bind listener.
        bindListener(locked, listener);
    }

    public int getIndex() {
        return index;
    }

    public SpriteButton getPreview() {
        return preview;
    }

    public ColorOverlay getOverlay() {
        return overlay;
    }

    public TextLabel getTitle() {
        return title;
    }

    public SpriteImage getLock() {
        return lock;
    }

    public void setOverlay(SpriteButton preview) {
        this.preview = preview;
    }

    public void setLock(SpriteImage lock) {
        this.lock = lock;
    }

    public void setOverlayEffect(ColorOverlay overlay) {
        this.overlay = overlay;
    }

    public void setTitle(TextLabel title) {
        this.title = title;
    }

    /**
     * Must run only after all four parts are assigned. The lock state is applied last, after the
     * click listener is attached to the preview.
     */
    public void bindListener(boolean locked, EpisodeSelectListener listener) {
        // Position lock and text at center.
        ActorAlign.center(getLock(), getPreview().n(), getPreview().o());
        ActorAlign.center(getTitle(), getPreview().n(), getPreview().o());
        // Size the group to the preview.
        c(getPreview().n(), getPreview().o());
        // Let touches pass through the decorations.
        getOverlay().setTouchable(Touchable.disabled);
        getTitle().setTouchable(Touchable.disabled);
        getLock().setTouchable(Touchable.disabled);
        // Setup listener.
        getPreview().a(new EpisodeButtonListener(this, listener));
        // Set lock state.
        setLocked(locked);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Each branch runs only when the preview's N() or the lock's j() disagrees with the requested
     * state. Repeating a call with the same value therefore leaves the parts and the title
     * untouched.
     */
    public void setLocked(boolean locked) {
        if (locked) {
            if (!getPreview().N() || !getLock().j()) {
                getPreview().e(true);
                getLock().a(true);
                getTitle().a(Color.BLACK);
                getTitle().Y();
            }
        } else {
            if (getPreview().N() || getLock().j()) {
                getPreview().e(false);
                getLock().a(false);
                getTitle().a(Color.WHITE);
                getTitle().Y();
            }
        }
    }
}
