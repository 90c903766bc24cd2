/*
 * Regression checks that draw small figures through Tad and probe single pixels. They cover a
 * sector edge in a frame that is not square, a rectangle rotated 30 degrees in XOR mode, a line in
 * XOR mode, and a zero-width dashed outline that must not stop later drawing.
 */
package solradex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.awt.image.BufferedImage;

import org.junit.Test;

/**
 * 扇形の角度, 回転・重ね合わせの領域, 線の領域, 幅0の破線.
 */
public class FigureSlipsTest {
	/**
	 * Mode value for the first half of a shape body; it inverts against the white background, so
	 * red reads as cyan and blue reads as yellow.
	 */
	private static final int XOR = 1;

	@Test
	public void sectorEdgeLiesOnStartRayInWideFrame() throws Exception {
		// 200x100 の枠, 中心 (199.5,149.5). 終点は真上, 始点は右下 (350,199) への半直線.
		BufferedImage bi = new Tad().fig().pat(1, 16, 16, Tad.RED)
				.seg(0xb0, 0x0300, 1, 1, 1, 0, 100, 100, 301, 201, 350, 199, 199, 0)
				.figEnd().draw();
		// 始点の半直線は x=275 で y=174.3. そのすぐ下は塗られ, 上は塗られない.
		assertEquals(0xff0000, bi.getRGB(275, 178) & 0xffffff);
		// Five rows above the start ray at the same x must stay white, so the fill begins exactly
		// at the ray.
		assertEquals(0xffffff, bi.getRGB(275, 169) & 0xffffff);
	}

	@Test
	public void rotatedShapeInXorModeReachesImage() throws Exception {
		// (100,100) 50x20 を 30 度回転: 中心は約 (126.7,96.2)
		BufferedImage bi = new Tad().fig().pat(1, 16, 16, Tad.RED)
				.rect(XOR, 1, 1, 1, 30, 100, 100, 151, 121).figEnd().draw();
		// White XOR red is 0x00ffff, so cyan at the rotated centre shows that the rotated shape
		// reached the image.
		assertEquals(0x00ffff, bi.getRGB(127, 96) & 0xffffff);
	}

	@Test
	public void lineInXorModeReachesImage() throws Exception {
		BufferedImage bi = new Tad().fig().pat(1, 16, 16, Tad.BLUE)
				.line(XOR, 1, 1, 200, 30, 300, 30).figEnd().draw();
		// White XOR blue is 0xffff00, seen midway along the line from x=200 to x=300.
		assertEquals(0xffff00, bi.getRGB(250, 30) & 0xffffff);
	}

	@Test
	public void dashedLineOfWidthZeroDoesNotStopTheFigure() throws Exception {
		// 破線 (種類1), 幅0 の枠の矩形の後に塗りつぶした矩形
		BufferedImage bi = new Tad().fig().pat(1, 16, 16, Tad.RED)
				.rect(0, 0x0100, 1, 0, 0, 10, 10, 60, 60)
				.rect(0, 1, 1, 1, 0, 100, 100, 200, 200).figEnd().draw();
		// The filled rectangle drawn after the dashed zero-width one must still appear.
		assertEquals(0xff0000, bi.getRGB(150, 150) & 0xffffff);
		// (30,10) lies on the top edge of the zero-width outline, which must not come out red.
		assertNotEquals(0xff0000, bi.getRGB(30, 10) & 0xffffff);
	}
}
