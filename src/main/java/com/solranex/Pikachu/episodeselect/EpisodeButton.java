/*
 * Builds one episode tile as a group: a sprite button preview with a selection marker, a title
 * label and a lock image stacked over it. The constructor creates and adds the parts, then
 * bindListener centers the title and lock on the preview, sizes the group to it, attaches the
 * click listener and applies the lock state. setLocked keeps the preview's disabled flag, the
 * lock's visibility and the title colour in step, and the click listener reads that disabled flag
 * to decide whether to report the index.
 */
package com.solranex.Pikachu.episodeselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.solranex.Pikachu.core.GameContext;
import toolkit.core.base.graphics.ColorRgba;
import engine.toolkit.core.scene.actors.ActorLayout;
import engine.toolkit.core.scene.actors.widgets.SpriteButton;
import engine.toolkit.core.scene.actors.widgets.BackgroundImage;
import engine.toolkit.extras.ui.scene.effects.marker.SelectionMarker;
import engine.toolkit.extras.ui.scene.widgets.text.labels.TextLabel;

public class EpisodeButton extends Group {

    /**
     * Reported to the select listener on click; EpisodeList gives each episode its position and
     * the trailing placeholder 0.
     */
    private int index;

    private SpriteButton preview;
    private SelectionMarker overlay;
    private TextLabel title;
    private BackgroundImage lock;

    public EpisodeButton(GameContext game, int index, String name, boolean locked,
                         EpisodeSelectListener listener) {
        setIndex(index);
        setPreview(new SpriteButton(game.atlas, "buttonStageEpisodeEpisode"));
        setOverlay(new SelectionMarker(getPreview(), game.atlas.findRegion("white"), 0.5f, 0.5f,
                new ColorRgba(255, 100, 100, 80), new ColorRgba(0, 0, 0, 0)));
        setTitle(new TextLabel(name, game.font));
        setLock(new BackgroundImage(game.atlas.findRegion("lselect_keylock")));
        // Setup structure.
        addActor(getPreview());
        addActor(getOverlay());
        addActor(getTitle());
        addActor(getLock());
        // Layout and bind listener.
        bindListener(locked, listener);
    }

    public int getIndex() {
        return index;
    }

    public SpriteButton getPreview() {
        return preview;
    }

    public SelectionMarker getOverlay() {
        return overlay;
    }

    public TextLabel getTitle() {
        return title;
    }

    public BackgroundImage getLock() {
        return lock;
    }

    public void setPreview(SpriteButton preview) {
        this.preview = preview;
    }

    public void setLock(BackgroundImage lock) {
        this.lock = lock;
    }

    public void setOverlay(SelectionMarker overlay) {
        this.overlay = overlay;
    }

    public void setTitle(TextLabel title) {
        this.title = title;
    }

    /**
     * Each call attaches one more click listener to the preview, and the lock state is applied
     * last, after layout.
     */
    public void bindListener(boolean locked, EpisodeSelectListener listener) {
        // Position lock and text at center.
        ActorLayout.center(getLock(), getPreview().getWidth(), getPreview().getHeight());
        ActorLayout.center(getTitle(), getPreview().getWidth(), getPreview().getHeight());
        // Size the group to the preview.
        setSize(getPreview().getWidth(), getPreview().getHeight());
        // Let touches pass through the decorations.
        getOverlay().setTouchable(Touchable.disabled);
        // With the overlay, title and lock disabled, hits on the tile fall through to the preview,
        // where the click listener sits.
        getTitle().setTouchable(Touchable.disabled);
        getLock().setTouchable(Touchable.disabled);
        // Setup listener.
        getPreview().addListener(new EpisodeButtonListener(this, listener));
        // Set lock state.
        setLocked(locked);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Each branch runs only when the preview's isDisabled() or the lock's isVisible() disagrees with the requested
     * state. Repeating a call with the same value therefore leaves the parts and the title
     * untouched.
     */
    public void setLocked(boolean locked) {
        // A fresh tile has an enabled preview and a visible lock, so the first call always changes
        // something: locked=true disables the preview, and locked=false hides the lock and whitens
        // the title.
        if (locked) {
            if (!getPreview().isDisabled() || !getLock().isVisible()) {
                getPreview().setDisabled(true);
                getLock().setVisible(true);
                getTitle().setColor(Color.BLACK);
                getTitle().invalidate();
            }
        } else {
            if (getPreview().isDisabled() || getLock().isVisible()) {
                getPreview().setDisabled(false);
                getLock().setVisible(false);
                getTitle().setColor(Color.WHITE);
                getTitle().invalidate();
            }
        }
    }
}
