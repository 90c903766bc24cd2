/*
 * Pixel checks for patterns whose width and height differ, for bitmap image segments, and for text
 * size. The image cases are a 256-colour palette image and an image whose colour spec fields are
 * all zero. The text cases are a size of zero inside nested text and a height ratio.
 */
package solradex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.util.Arrays;

import org.junit.Test;

/**
 * 正方形でないパターン, ビットマップ画像の大きさ, 縦横比のある文字.
 */
public class PatternImageTextTest {
	@Test
	public void patternWiderThanHighFillsEveryColumn() throws Exception {
		BufferedImage bi = new Tad().fig().pat(1, 16, 8, Tad.RED)
				.rect(0, 1, 1, 1, 0, 0, 0, 100, 100).figEnd().draw();
		// Column 12 lies past the pattern height 8 but inside its width 16, so it is red only if
		// all 16 columns of the pattern are used.
		assertEquals(0xff0000, bi.getRGB(12, 50) & 0xffffff);
	}

	@Test
	public void paletteImageIsDrawnWithAllRowsAndColumns() throws Exception {
		// 256色パレット画像 32x32, (100,100) に. パレットは 64 バイト目, 画素は 72 バイト目から.
		int[] body = new int[32 + 4 + 512];
		int[] head = { 100, 100, 132, 132, 100, 100, 132, 132, 0, 0, 0,
				0x0008, 8, 0, 0, 64,		// color: パレットあり, cinfo
				0, 0, 0, 0, 0, 0,			// extlen, extend, mask
				0, 1, 0x0808, 32,			// compac, planes, pixbits, rowbytes
				0, 0, 32, 32, 72, 0 };		// bounds, base_off[0]
		System.arraycopy(head, 0, body, 0, head.length);
		// Palette words are split into low and high halves: index 0 is white and index 1 is red.
		body[32] = Tad.lo(Tad.WHITE); body[33] = Tad.hi(Tad.WHITE);
		body[34] = Tad.lo(Tad.RED); body[35] = Tad.hi(Tad.RED);
		// Each half 0x0101 gives two pixel bytes of 1, so every pixel uses palette index 1, which
		// is red.
		Arrays.fill(body, 36, body.length, 0x0101);
		BufferedImage bi = new Tad().fig().seg(0xe5, body).figEnd().draw();
		// (131,131) is the last row and column of the 32x32 image placed at (100,100), so a
		// dropped final row or column would show here.
		assertEquals(0xff0000, bi.getRGB(131, 131) & 0xffffff);
	}

	@Test
	public void imageWithoutChannelBitsDoesNotStopTheFigure() throws Exception {
		// 32 ビット画素 5x5, 色仕様はすべて 0. 画素は 64 バイト目から.
		int[] body = new int[32 + 40];
		int[] head = { 100, 100, 104, 104, 100, 100, 104, 104, 0, 0, 0,
				0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
				0, 1, 0x2020, 16, 0, 0, 4, 4, 64, 0 };
		System.arraycopy(head, 0, body, 0, head.length);
		BufferedImage bi = new Tad().fig().pat(1, 16, 16, Tad.RED).seg(0xe5, body)
				.rect(0, 1, 1, 1, 0, 200, 200, 250, 250).figEnd().draw();
		// The rectangle drawn after the image must still be red, so the image with no channel bits
		// does not end drawing of the figure.
		assertEquals(0xff0000, bi.getRGB(225, 225) & 0xffffff);
	}

	@Test
	public void textSizeZeroTakesTheEnclosingTextSize() throws Exception {
		// 外の文章は文字枠 32, 中の文章は 0 (外から受け継ぐ)
		int[] text = { 100, 100, 500, 300, 100, 100, 500, 300, 0, 0, 0x21, 0 };
		BufferedImage bi = new Tad().fig().seg(0xe1, text).seg(0xa2, 0x0200, 0x8180)
				.seg(0xe1, text).seg(0xa2, 0x0200, 0).h(0x2341).seg(0xe2).seg(0xe2)
				.figEnd().draw();
		// Ink counts the non-white pixels in the 100x12 strip y=120..131; only a glyph that keeps
		// the inherited size of 32 reaches that low.
		int ink = 100 * 12 - Tad.count(bi, 100, 120, 200, 132, Tad.WHITE);
		assertTrue("ink " + ink, ink > 20);
	}

	@Test
	public void textWithHeightRatioStaysOnItsLine() throws Exception {
		// 文字枠 32x32, 縦 3/2 なので行は y=100..148
		BufferedImage bi = new Tad().fig()
				.seg(0xe1, 100, 100, 500, 300, 100, 100, 500, 300, 0, 0, 0x21, 0)
				.seg(0xa2, 0x0200, 0x8180).seg(0xa2, 0x0300, 0x0302, 0x0101)
				.h(0x2341).seg(0xe2).figEnd().draw();
		// Counts the non-white pixels in the 100x80 area y=100..179; a glyph kept on its 48-high
		// line leaves more than 100 there.
		int ink = 100 * 80 - Tad.count(bi, 100, 100, 200, 180, Tad.WHITE);
		assertTrue("ink " + ink, ink > 100);
	}
}
