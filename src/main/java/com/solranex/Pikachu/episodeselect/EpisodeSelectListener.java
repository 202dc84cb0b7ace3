/*
 * Callback taking the index of an unlocked episode button that was clicked.
 */
package com.solranex.Pikachu.episodeselect;

public interface EpisodeSelectListener {
    void select(int index);
}
