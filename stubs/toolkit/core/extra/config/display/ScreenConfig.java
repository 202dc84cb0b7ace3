// Stands in for the maker's toolkit library: the display the screens are laid out for.
package toolkit.core.extra.config.display;

public final class ScreenConfig {

	/** The window size: the game's 570 by 320 view at twice its size. */
	public static final ScreenConfig resolution = new ScreenConfig(1140, 640);

	public final int width;
	public final int height;

	private ScreenConfig(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
