/*
 * Lays out one EpisodeButton per episode in a single table row, followed by a locked COMING SOON
 * tile. Only the real episode buttons are kept in the episodes array, at positions matching their
 * indexes, so updateEpisodes, enableAll and disableAll never reach the trailing tile.
 */
package com.solranex.Pikachu.episodeselect;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.solranex.Pikachu.core.GameContext;
import com.solranex.Pikachu.data.EpisodeData;

public class EpisodeList extends Table {

    private EpisodeSelectListener listener;
    private Array<EpisodeButton> episodes;

    public EpisodeList(GameContext game, EpisodeData episodeData,
                       EpisodeSelectListener listener) {
        setEpisodeListener(listener);
        // The array must exist before populate, which clears it first.
        setEpisodes(new Array<EpisodeButton>());
        populate(game, episodeData, getEpisodeListener());
    }

    public EpisodeSelectListener getEpisodeListener() {
        return listener;
    }

    public void setEpisodes(Array<EpisodeButton> episodes) {
        this.episodes = episodes;
    }

    /**
     * Clearing children and the array first lets populate rebuild the list from new data without
     * leaving old buttons behind.
     */
    public void populate(GameContext game, EpisodeData episodeData, EpisodeSelectListener listener) {
        // Remove all items stored in this list.
        clearChildren();
        // Remove all episode buttons.
        getEpisodes().clear();
        // Add each item.
        for (int i = 0; i < episodeData.getEpisodes().getCount(); ++i) {
            // Create item.
            getEpisodes().add(new EpisodeButton(game, i, episodeData.getEpisodes().getName(i),
                    episodeData.getEpisodes().isLocked(i), listener));
            // Align and add
            add(getEpisodes().get(getEpisodes().size - 1)).uniform().center();
        }
        // Locked placeholder entry at the end.
        add(new EpisodeButton(game, 0, "COMING SOON", true, listener));
        // Align items.
        setFillParent(true);
    }

    public void setEpisodeListener(EpisodeSelectListener listener) {
        this.listener = listener;
    }

    public void updateEpisodes(EpisodeData episodeData) {
        // Episode i here must be button i from the last populate, and the data count must not
        // exceed the button count, or Array.get throws.
        for (int i = 0; i < episodeData.getEpisodes().getCount(); ++i) {
            // Refresh lock state.
            this.getEpisodes().get(i).setLocked(episodeData.getEpisodes().isLocked(i));
        }
    }

    public Array<EpisodeButton> getEpisodes() {
        return episodes;
    }

    /**
     * Touches are re-enabled per button; the COMING SOON tile is not in the array and keeps its
     * own setting.
     */
    public void enableAll() {
        for (int i = 0; i < getEpisodes().size; ++i) {
            getEpisodes().get(i).setTouchable(Touchable.enabled);
        }
    }

    public void disableAll() {
        for (int i = 0; i < getEpisodes().size; ++i) {
            getEpisodes().get(i).setTouchable(Touchable.disabled);
        }
    }
}
