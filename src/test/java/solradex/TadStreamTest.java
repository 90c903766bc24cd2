/*
 * Checks TadStream on generated files. A red rectangle and a blue line must land where expected,
 * the file must not stay open after construction, and GT characters looked up in the GT table must
 * draw as two different glyphs.
 */
package solradex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;

import org.junit.Test;

public class TadStreamTest {
	@Test
	public void drawsRectangleAndLine() throws Exception {
		BufferedImage bi = new Tad().fig()
				.pat(1, 16, 16, Tad.RED).pat(2, 16, 16, Tad.BLUE)
				.rect(0, 1, 1, 1, 0, 50, 50, 150, 120)
				.line(0, 1, 2, 200, 30, 300, 30)
				.figEnd().draw();
		assertEquals(0xff0000, bi.getRGB(100, 85) & 0xffffff);
		assertEquals(0x0000ff, bi.getRGB(250, 30) & 0xffffff);
		// (250,85) lies outside both shapes, so it stays white.
		assertEquals(0xffffff, bi.getRGB(250, 85) & 0xffffff);
	}

	@Test
	public void releasesTheFileOnceRead() throws Exception {
		File f = new Tad().fig().figEnd().write(File.createTempFile("fig", ".tad"));
		f.deleteOnExit();
		new TadStream(f, new UserFontRecord());
		// Lists this process's open descriptors through /proc on Linux; none may resolve to the
		// TAD file.
		for (File fd : new File("/proc/self/fd").listFiles())
			assertNotEquals(f.getCanonicalPath(), fd.getCanonicalPath());
	}

	@Test
	public void drawsGtCharactersFromTheGtTable() throws Exception {
		// 0xFE22 で GT (スクリプト 0x22) に切り替え, GT 番号 1410 と 1411 の文字を並べて描く.
		// 表から別々のコードが引けていれば, 二つの字形は違う.
		BufferedImage bi = new Tad().fig()
				.seg(0xe1, 100, 100, 500, 300, 100, 100, 500, 300, 0, 0, 0x21, 0)
				.h(0xfe22, 0x2f7e, 0x3021).seg(0xe2).figEnd().draw();
		// Fewer than 230 of the 256 pixels in the first 16x16 cell are white, so the first glyph
		// left ink.
		assertTrue(Tad.count(bi, 100, 100, 116, 116, Tad.WHITE) < 230);
		int same = 0;
		for (int y = 100; y < 116; y++)
			for (int x = 100; x < 116; x++)
				if (bi.getRGB(x, y) == bi.getRGB(x + 16, y)) same++;
		// Compares each pixel with the one 16 to the right; if all 256 matched, both GT numbers
		// would have drawn the same glyph.
		assertTrue(same < 256);
	}
}
