/*
 * Builds a crawler from three circles on one body: two solid end circles offset above and below
 * centre along the texture height, and a sensor circle at the centre. The radius is 5 for
 * Size.Small and 6 otherwise, and the body is then turned from a leftward reference to the given
 * direction. On trigger it starts the character's immunity, sets its duration to 500 and restarts
 * the interaction timer. Drawing uses the same rotation, and the texture switches to a finished
 * variant once the base update marks the crawler finished. Reset is overridden to do nothing, so a
 * finished crawler stays finished and stops applying its effect.
 */
package com.solranex.Pikachu.level.interaction;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.solranex.Pikachu.core.GameContext;
import com.solranex.Pikachu.game.level.state.CharacterState;
import engine.core.common.graphics.render.Renderer;
import engine.core.common.util.convert.PositionConverter;
import engine.core.common.util.geometry.Measurements;
import engine.core.physics.box.definition.BodyDefinition;
import engine.core.physics.box.definition.FixtureDefinition;
import toolkit.core.physics.box.data.UserData;
import engine.core.physics.box.factory.BodyFactory;
import engine.core.physics.box.factory.ShapeFactory;
import engine.core.physics.box.types.Direction;
import engine.core.physics.box.types.Size;
import engine.core.physics.box.util.BodyRotation;
import engine.core.physics.box.util.RenderRotation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Size picks both the circle radius and the region pair. It is set in the constructor before the
 * body is built, so a later setSize changes the textures but not the fixtures already attached.
 */
public class Crawler extends InteractiveObject {
    /* owner */
    private GameContext owner;

    /* size */
    private Size size;


    /* constructor */
    public Crawler(GameContext owner, World game_world, Vector2 world_position, Direction direction, Size size, float pixelsPerMetre) {
        // super stores pixelsPerMetre and leaves the crawler unfinished. Owner and size must then
        // be set before any fixture is built, since getRegion reads both and, with finished false,
        // returns the unfinished region whose height places the end circles.
        super(direction, pixelsPerMetre);

        /* set owner */
        setOwner(owner);

        /* set size */
        setSize(size);

        /* initialize body: two solid end circles and a sensor circle in the middle */
        if (getSize() == Size.Small) {
            // Small branch, radius 5: the upper end circle sits at Measurements.offset(5, region
            // height) above centre. The body is created with it so the next two fixtures can be
            // attached to getBody().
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
                ShapeFactory.createCircle(
                    5.0f, getPixelsPerMetre(), new Vector2(
                    0.0f,
                    Measurements.offset(5.0f, getRegion().getRegionHeight())
                )
                ),
                0.2f, /* friction */
                0.0f, /* density */
                0.0f, /* restitution */
                false, /* sensor */
                (short) 0x4, /* category */
                (short) 0xffff, /* mask */
                (short) 0x0000, /* group */
                new UserData(this, 0xb) /* user data */
            ),
            true));

            // This mirrors the first circle below centre. Both solid ends pass 0xb to
            // UserData.
            BodyFactory.createFixture(getBody(), new FixtureDefinition(
                ShapeFactory.createCircle(
                    5.0f, getPixelsPerMetre(), new Vector2(
                    0.0f,
                    -Measurements.offset(5.0f, getRegion().getRegionHeight())
                )
                ),
                0.2f, /* friction */
                0.0f, /* density */
                0.0f, /* restitution */
                false, /* sensor */
                (short) 0x4, /* category */
                (short) 0xffff, /* mask */
                (short) 0x0000, /* group */
                new UserData(this, 0xb) /* user data */
            ),
            true);

            // Centre sensor of the same radius: it reports overlap without blocking. Its UserData
            // tag 0xc differs from the 0xb on the solid ends, so contact handling can tell them
            // apart.
            BodyFactory.createFixture(getBody(), new FixtureDefinition(
                ShapeFactory.createCircle(
                    5.0f, getPixelsPerMetre(), Vector2.Zero
                ),
                0.2f, /* friction */
                0.0f, /* density */
                0.0f, /* restitution */
                true, /* sensor */
                (short) 0x4, /* category */
                (short) 0xffff, /* mask */
                (short) 0x0000, /* group */
                new UserData(this, 0xc) /* user data */
            ),
            true);
        } else {
            // Any size other than Small, a null size included, lands here and uses radius 6.
            // getRegion then also returns the large region, whose height sets the offsets.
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
                ShapeFactory.createCircle(
                    6.0f, getPixelsPerMetre(), new Vector2(
                    0.0f,
                    Measurements.offset(6.0f, getRegion().getRegionHeight())
                )
                ),
                0.2f, /* friction */
                0.0f, /* density */
                0.0f, /* restitution */
                false, /* sensor */
                (short) 0x4, /* category */
                (short) 0xffff, /* mask */
                (short) 0x0000, /* group */
                new UserData(this, 0xb) /* user data */
            ),
            true));

            // Lower end circle at the negated offset of the upper one, tagged 0xb like it.
            BodyFactory.createFixture(getBody(), new FixtureDefinition(
                ShapeFactory.createCircle(
                    6.0f, getPixelsPerMetre(), new Vector2(
                    0.0f,
                    -Measurements.offset(6.0f, getRegion().getRegionHeight())
                )
                ),
                0.2f, /* friction */
                0.0f, /* density */
                0.0f, /* restitution */
                false, /* sensor */
                (short) 0x4, /* category */
                (short) 0xffff, /* mask */
                (short) 0x0000, /* group */
                new UserData(this, 0xb) /* user data */
            ),
            true);

            // Large-branch centre sensor, tagged 0xc like the small one.
            BodyFactory.createFixture(getBody(), new FixtureDefinition(
                ShapeFactory.createCircle(
                    6.0f, getPixelsPerMetre(), Vector2.Zero
                ),
                0.2f, /* friction */
                0.0f, /* density */
                0.0f, /* restitution */
                true, /* sensor */
                (short) 0x4, /* category */
                (short) 0xffff, /* mask */
                (short) 0x0000, /* group */
                new UserData(this, 0xc) /* user data */
            ),
            true);
        }

        /* apply direction */
        BodyRotation.rotate(getBody(), Direction.Left, getDirection());
    }

    public GameContext getOwner() {
        return owner;
    }

    public void setOwner(GameContext owner) {
        this.owner = owner;
    }

    /**
     * Needs no bounce power, unlike the launcher, lever and ramp. Because reset does nothing here,
     * it only takes effect until the first update after a trigger marks the crawler finished.
     */
    @Override public void applyEffect(CharacterState character_state) {
        /* start immunity */
        character_state.getImmunity().start();

        /* set immunity duration */
        character_state.getImmunity().setDuration(500);

        /* restart interaction timer */
        character_state.getInteractionTimer().restart();
    }

    /**
     * Uses the same Left reference as the body rotation in the constructor, so the drawn texture
     * lines up with the fixtures. The base render and renderDebug both call this before drawing.
     */
    @Override public void prepareRender(Renderer renderer) {
        /* set direction */
        RenderRotation.rotate(renderer, Direction.Left, getDirection());
    }

    /* set size */
    public void setSize(Size size) {
        this.size = size;
    }

    /**
     * Chooses by finished state first, then size. For example, a Small crawler returns
     * smallCrawlerRegion until triggered and smallCrawlerFinishedRegion after the next update. The
     * fixtures keep the sizes taken from the unfinished region in the constructor.
     */
    @Override public TextureRegion getRegion() {
        return !isFinished() ?
        (getSize() == Size.Small ? getOwner().smallCrawlerRegion : getOwner().largeCrawlerRegion) :
        (getSize() == Size.Small ? getOwner().smallCrawlerFinishedRegion : getOwner().largeCrawlerFinishedRegion);
    }

    /**
     * Replaces the empty base debug draw, so debugRenderAll shows crawlers using the alt region at
     * the body position with the same rotation.
     */
    @Override public void renderDebug(Renderer renderer, Batch batch) {
        /* prepare renderer */
        prepareRender(renderer);

        /* render */
        renderer.draw(getAltRegion(), batch, getBody().getPosition(), getPixelsPerMetre());
    }

    /**
     * Replaces the base reset, which clears finished, with nothing. A finished crawler therefore
     * keeps its finished texture and trigger never applies its effect again.
     */
    @Override public void reset() {
        return;
    }

    /* get size */
    public Size getSize() {
        return size;
    }

    /* get alt region */
    public TextureRegion getAltRegion() {
        // Same finished-then-size choice as getRegion, over the four alt regions.
        return !isFinished() ?
        (getSize() == Size.Small ? getOwner().smallCrawlerAltRegion : getOwner().largeCrawlerAltRegion) :
        (getSize() == Size.Small ? getOwner().smallCrawlerFinishedAltRegion : getOwner().largeCrawlerFinishedAltRegion);
    }
}
