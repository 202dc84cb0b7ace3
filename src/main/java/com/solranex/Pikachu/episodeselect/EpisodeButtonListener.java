package com.solranex.Pikachu.episodeselect;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Forwards a click on the preview to the select listener with this button's index, unless the
 * preview's isDisabled() check is true.
 */
class EpisodeButtonListener extends ClickListener {
    final EpisodeButton button;
    final EpisodeSelectListener listener;

    EpisodeButtonListener(EpisodeButton button, EpisodeSelectListener listener) {
        this.button = button;
        this.listener = listener;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Ignore clicks while the episode is locked.
        if (!this.button.getPreview().isDisabled()) {
            // The index is read at click time, so a later setIndex changes the reported value.
            this.listener.select(button.getIndex());
        }
    }

}
