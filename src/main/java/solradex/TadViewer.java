/*
 * Starts the viewer by showing the splash first, then building the main frame and making it
 * visible.
 */
package solradex;

import java.io.IOException;

/**
 * TAD viewer の起動. スプラッシュの後にウィンドウを開く.
 */
public class TadViewer {
	public static void main(String[] args) throws IOException {
		new Splash();
		TadFrame frame = new TadFrame();
		frame.setVisible(true);
	}
}
