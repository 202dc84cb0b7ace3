package com.solranex.Pikachu.level.interaction;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.Array;
import com.solranex.Pikachu.game.level.state.CharacterState;
import engine.core.common.graphics.render.Renderer;
import engine.core.physics.box.types.Direction;
import com.badlogic.gdx.maps.MapObject;

/**
 * Lifecycle: trigger sets active and applies the effect, and the next update calls complete, which
 * clears active and sets finished. A finished object ignores triggers until reset clears finished.
 */
public abstract class InteractiveObject {
    /* pixels per metre */
    private float pixelsPerMetre;

    /* body */
    private Body body;

    /* active */
    private boolean active;

    /* finished */
    private boolean finished;

    /* collision direction */
    private Direction direction;


    /* map object constructor */
    public InteractiveObject(MapObject marker, float pixelsPerMetre) {
        /* set pixels per metre */
        setPixelsPerMetre(pixelsPerMetre);

        /* set inactive */
        setActive(false);

        /* set as original state */
        setFinished(false);

        /* set collision direction */
        setDirection(Direction.fromProperty(marker, "Direction"));
    }

    /* direction constructor */
    public InteractiveObject(Direction direction, float pixelsPerMetre) {
        /* set pixels per metre */
        setPixelsPerMetre(pixelsPerMetre);

        /* set inactive */
        setActive(false);

        /* set as original state */
        setFinished(false);

        /* set collision direction */
        setDirection(direction);
    }

    /* update all interactive objects */
    public static void updateAll(float delta, Array<InteractiveObject> interactive_objects) {
        // Calls update on each object in list order. Update is what turns an object activated
        // since the last frame into a finished one.
        for (int i = 0; i < interactive_objects.size; ++i) {
            interactive_objects.get(i).update(delta);
        }
    }

    /* render all interactive objects */
    public static void renderAll(Renderer renderer, Batch batch, Array<InteractiveObject> interactive_objects) {
        // Subclasses that override render with an empty body draw nothing here. Otherwise the body
        // must be set before this runs, since draw reads it.
        for (int i = 0; i < interactive_objects.size; ++i) {
            interactive_objects.get(i).render(renderer, batch);
        }
    }

    /* render all debug regions */
    public static void debugRenderAll(Renderer renderer, Batch batch, Array<InteractiveObject> interactive_objects) {
        for (int i = 0; i < interactive_objects.size; ++i) {
            interactive_objects.get(i).renderDebug(renderer, batch);
        }
    }

    /* set pixels per metre */
    public void setPixelsPerMetre(float pixelsPerMetre) {
        this.pixelsPerMetre = pixelsPerMetre;
    }

    /* set body */
    public void setBody(Body body) {
        this.body = body;
    }

    /* apply effect */
    public abstract void applyEffect(CharacterState character_state);

    /* prepare renderer */
    public abstract void prepareRender(Renderer renderer);

    /* render */
    public void render(Renderer renderer, Batch batch) {
        /* prepare renderer */
        prepareRender(renderer);

        /* render */
        renderer.draw(getRegion(), batch, getBody().getPosition(), getPixelsPerMetre());
    }

    /* set direction */
    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    /* set active */
    public void setActive(boolean active) {
        this.active = active;
    }

    /* get region */
    public abstract TextureRegion getRegion();

    /* update */
    public void update(float delta) {
        /* check completition */
        complete();
    }

    /* trigger on collision */
    public void trigger(CharacterState character_state) {
        // Every trigger before the next update passes this check, so the effect can apply more
        // than once in one frame. Active is set even when a subclass's effect does nothing, so the
        // object still finishes.
        if (!isFinished()) {
            /* set active */
            setActive(true);

            /* apply effect */
            applyEffect(character_state);
        }
    }

    /* render debug regions */
    public void renderDebug(Renderer renderer, Batch batch) {
        /* empty */
    }

    /* set finished */
    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    /* get pixels per metre */
    public float getPixelsPerMetre() {
        return pixelsPerMetre;
    }

    /* get body */
    public Body getBody() {
        return body;
    }

    /* get active */
    public boolean isActive() {
        return active;
    }

    /* get finished */
    public boolean isFinished() {
        return finished;
    }

    /* get direction */
    public Direction getDirection() {
        return direction;
    }

    /* complete */
    public void complete() {
        // Only an object triggered since the last update finishes. An untouched object keeps its
        // state.
        if (!isFinished() && isActive()) {
            /* set inactive */
            setActive(false);

            /* set as completed */
            setFinished(true);
        }
    }

    /* reset */
    public void reset() {
        /* set incomplete */
        setFinished(false);
    }
}
