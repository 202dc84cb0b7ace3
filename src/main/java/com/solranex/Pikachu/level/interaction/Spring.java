/*
 * Places a solid box, sized from the spring texture and turned from an upward reference to the
 * given direction, that flags a touching character as spring jumping. Unlike the launcher, lever
 * and ramp, it needs no bounce power and starts no timer. The base trigger applies the effect only
 * while the spring is unfinished. The next update marks it finished, and it works again only once
 * the base reset clears that flag.
 */
package com.solranex.Pikachu.level.interaction;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.solranex.Pikachu.core.GameContext;
import com.solranex.Pikachu.game.level.state.CharacterState;
import engine.core.common.graphics.render.Renderer;
import engine.core.common.util.convert.PositionConverter;
import engine.core.physics.box.definition.BodyDefinition;
import engine.core.physics.box.definition.FixtureDefinition;
import engine.core.physics.box.factory.BodyFactory;
import engine.core.physics.box.factory.ShapeFactory;
import engine.core.physics.box.types.Direction;
import engine.core.physics.box.util.BodyRotation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Spring extends InteractiveObject {
    /* owner */
    private GameContext owner;


    /* constructor */
    public Spring(GameContext owner, World game_world, Vector2 world_position, Direction direction, float pixelsPerMetre) {
        // super stores pixelsPerMetre and starts the spring inactive and unfinished. The owner is
        // set before the body because getRegion reads springRegion from it to size the box.
        super(direction, pixelsPerMetre);

        /* set owner */
        setOwner(owner);

        /* initialize body */
        setBody(BodyFactory.createBody(game_world, new BodyDefinition(
            BodyDefinition.DEFAULT_BODY_TYPE,
            PositionConverter.toWorld(world_position, getPixelsPerMetre()), /* position */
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
            ShapeFactory.createBox(getRegion().getRegionWidth(), getRegion().getRegionHeight(), getPixelsPerMetre(), Vector2.Zero),
            0.2f, /* friction */
            0.0f, /* density */
            0.0f, /* restitution */
            false, /* sensor */
            (short) 0x4, /* category */
            (short) 0xffff, /* mask */
            (short) 0x0000, /* group */
            this /* user data */
        ),
        true));

        /* apply direction */
        BodyRotation.rotate(getBody(), Direction.Up, getDirection());
    }

    public GameContext getOwner() {
        return owner;
    }

    public void setOwner(GameContext owner) {
        this.owner = owner;
    }

    /**
     * Sets the flag unconditionally; how the jump is carried out is left to the character state.
     */
    @Override public void applyEffect(CharacterState character_state) {
        /* force character to jump */
        character_state.setSpringJumping(true);
    }

    @Override public void prepareRender(Renderer renderer) {
        return;
    }

    /**
     * Empty override, so no spring is drawn by renderAll.
     */
    @Override public void render(Renderer renderer, Batch batch) {
        /* empty */
    }

    /**
     * Also used in construction for the box width and height, so the owner must be set by then.
     */
    @Override public TextureRegion getRegion() {
        return getOwner().springRegion;
    }
}
