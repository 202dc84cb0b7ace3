// Stands in for the maker's toolkit library, which can't be had: a small working replacement.
package engine.core.physics.box.definition;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;

/**
 * A Box2D body definition built from every setting at once. The defaults are Box2D's own.
 */
public class BodyDefinition extends BodyDef {
	public static final BodyType DEFAULT_BODY_TYPE = BodyType.StaticBody;
	public static final Vector2 DEFAULT_LINEAR_VELOCITY = new Vector2();

	public BodyDefinition(BodyType type, Vector2 position, float angle, Vector2 linearVelocity,
			float angularVelocity, float linearDamping, float angularDamping, boolean allowSleep,
			boolean awake, boolean fixedRotation, boolean bullet, boolean active, float gravityScale) {
		this.type = type;
		this.position.set(position);
		this.angle = angle;
		this.linearVelocity.set(linearVelocity);
		this.angularVelocity = angularVelocity;
		this.linearDamping = linearDamping;
		this.angularDamping = angularDamping;
		this.allowSleep = allowSleep;
		this.awake = awake;
		this.fixedRotation = fixedRotation;
		this.bullet = bullet;
		this.active = active;
		this.gravityScale = gravityScale;
	}
}
