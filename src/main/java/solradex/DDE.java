package solradex;

/**
 * Screen size constants, 1600 by 1200.
 */
public interface DDE {
	public static final int SCREEN_WIDTH = 1600;
	public static final int SCREEN_HEIGHT = 1200;


}
