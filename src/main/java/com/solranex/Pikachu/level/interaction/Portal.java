package com.solranex.Pikachu.level.interaction;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.World;
import com.solranex.Pikachu.core.GameContext;
import com.solranex.Pikachu.game.level.state.CharacterState;
import engine.core.common.graphics.render.AnimationTimer;
import engine.core.common.graphics.render.Renderer;
import engine.core.common.util.convert.PositionConverter;
import engine.core.common.util.geometry.GeometryUtils;
import engine.core.physics.box.definition.BodyDefinition;
import engine.core.physics.box.definition.FixtureDefinition;
import engine.core.physics.box.factory.BodyFactory;
import engine.core.physics.box.factory.ShapeFactory;
import engine.core.physics.box.util.FixtureRemover;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.MapObject;

/**
 * Has two state pairs. The base active/finished pair is driven by trigger, and opening/opened
 * drives the opening animation. Only updateTimer sets opened.
 */
public class Portal extends InteractiveObject {
    /* default size */
    private static final Vector2 SIZE = new Vector2(20.0f, 40.0f);

    /* owner */
    private GameContext owner;

    /* timer */
    private AnimationTimer timer;

    /* fixture */
    private Fixture fixture;

    /* opening */
    private boolean opening;

    /* opened */
    private boolean opened;

    /* constructor */
    public Portal(GameContext owner, World game_world, MapObject marker, float pixelsPerMetre) {
        // Owner and timer are set before any fixture is built. getRegion returns the timer's
        // current frame, and the solid fixture is sized from it.
        super(marker, pixelsPerMetre);

        /* set owner */
        setOwner(owner);

        /* set timer */
        setTimer(new AnimationTimer(getOwner().portalAnimation));

        /* sanity check */
        if (!marker.getName().equals("Portal")) {
            // This is thrown after owner and timer are set but before any body exists, so a
            // rejected marker adds nothing to the world.
            throw new RuntimeException("Object Not named as Portal");
        }

        /* create portal body with sensor fixture */
        setBody(BodyFactory.createBody(game_world, new BodyDefinition(
            BodyDefinition.DEFAULT_BODY_TYPE,
            PositionConverter.toWorld(GeometryUtils.toPosition(marker.getProperties()), getPixelsPerMetre()), /* position */
            0.0f,
            BodyDefinition.DEFAULT_LINEAR_VELOCITY,
            0.0f,
            0.0f,
            0.0f,
            true,
            true,
            false,
            false,
            true,
            1.0f
        ),
        new FixtureDefinition(
            ShapeFactory.createBox(SIZE.x, SIZE.y, getPixelsPerMetre(), Vector2.Zero),
            0.2f, /* friction */
            0.0f, /* density */
            0.0f, /* restitution */
            true, /* sensor */
            (short) 0x4, /* category */
            (short) 0xffff, /* mask */
            (short) 0x0000, /* group */
            this /* user data */
        ),
        true));

        /* add solid fixture to existing body */
        setFixture(BodyFactory.createFixture(getBody(), new FixtureDefinition(
            ShapeFactory.createBox(getRegion().getRegionWidth(), getRegion().getRegionHeight(), getPixelsPerMetre(), Vector2.Zero),
            0.2f, /* friction */
            0.0f, /* density */
            0.0f, /* restitution */
            false, /* sensor */
            (short) 0x4, /* category */
            (short) 0xffff, /* mask */
            (short) 0x0000, /* group */
            FixtureDefinition.DEFAULT_USER_DATA /* user data */
        ),
        true));

        /* set not opening */
        setOpening(false);

        /* set opened */
        setOpened(false);
    }

    public GameContext getOwner() {
        return owner;
    }

    public void setFixture(Fixture fixture) {
        this.fixture = fixture;
    }

    public void setOwner(GameContext owner) {
        this.owner = owner;
    }

    /**
     * This sets the immunity duration to 4000 without starting immunity. It restarts the
     * interaction timer rather than starting it.
     */
    @Override public void applyEffect(CharacterState character_state) {
        /* force character into portal state */
        character_state.setInPortal(true);

        /* set immunity duration */
        character_state.getImmunity().setDuration(4000);

        /* restart interaction timer */
        character_state.getInteractionTimer().restart();
    }

    /* set timer */
    public void setTimer(AnimationTimer timer) {
        this.timer = timer;
    }

    @Override public void prepareRender(Renderer renderer) {
        // Up draws rotated 180 and every other direction draws unrotated.
        switch (getDirection()) {
            case Up:
                renderer.setRotation(180.0f);
            break;

            default:
                renderer.setRotation(0.0f);
            break;
        }
    }

    @Override public TextureRegion getRegion() {
        return getTimer().getFrame();
    }

    /**
     * super.update runs first, so complete settles the base flags before the animation advances.
     */
    @Override public void update(float delta) {
        super.update(delta);

        /* update timer */
        updateTimer(delta);
    }

    /* update timer */
    public void updateTimer(float delta) {
        // The timer advances only while opening is set and the portal hasn't opened. When it
        // finishes, the solid fixture is removed. The 20 by 40 sensor box, which carries this
        // portal as user data, stays.
        if (!isOpened() && isOpening()) {
            /* update timer */
            getTimer().update(delta);

            /* check amination completion */
            if (getTimer().isFinished()) {
                /* stop opening */
                setOpening(false);

                /* set as completed */
                setOpened(true);

                /* remove portal fixture */
                FixtureRemover.remove(getBody(), getFixture());
            }
        }
    }

    /* set opening */
    public void setOpening(boolean opening) {
        this.opening = opening;
    }

    /* set opened */
    public void setOpened(boolean opened) {
        this.opened = opened;
    }

    /**
     * This empty override keeps finished set, so a used portal ignores triggers for the rest of
     * its life.
     */
    @Override public void reset() {
        return;
    }

    /* get timer */
    public AnimationTimer getTimer() {
        return timer;
    }

    /* get fixture */
    public Fixture getFixture() {
        return fixture;
    }

    /* get opening */
    public boolean isOpening() {
        return opening;
    }

    /* get opened */
    public boolean isOpened() {
        return opened;
    }
}
