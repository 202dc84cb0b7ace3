// Stands in for the maker's toolkit library, which can't be had: a small working replacement.
package engine.toolkit.physics.box2d.map;

/**
 * What a body's animation shows.
 */
public enum AnimationState {
	Idle, Rolling, Jumping
}
