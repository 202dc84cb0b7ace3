// Stands in for the maker's toolkit library: integer arithmetic.
package toolkit.core.app.util.math;

public final class MathHelper {

	private MathHelper() {
	}

	public static int clamp(int value, int min, int max) {
		return Math.max(min, Math.min(max, value));
	}
}
