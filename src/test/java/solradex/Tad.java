/*
 * Builds small TAD byte streams for tests from little-endian halves, where each segment is
 * 0xFF00|id, a byte length, then its body. Helpers append a figure frame, a pattern definition,
 * rectangles and lines. The bytes can be written to a file, opened as a TadStream from a temporary
 * file, or drawn onto a 1600x1200 image.
 */
package solradex;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * テスト用に小さな TAD を組み立てる. 値はすべてリトルエンディアンの half.
 */
class Tad {
	/**
	 * Colour words share the top byte 0x10 with RGB in the low 24 bits; count compares only those
	 * 24 bits.
	 */
	static final int RED = 0x10ff0000, BLUE = 0x100000ff, WHITE = 0x10ffffff;

	private ByteArrayOutputStream out = new ByteArrayOutputStream();

	/* half を並べる */
	Tad h(int... v) {
		for (int x : v) {
			// Low byte first, so 0x1234 is written as 0x34 then 0x12.
			out.write(x & 0xff);
			out.write((x >> 8) & 0xff);
		}
		return this;
	}

	/* セグメント: 0xFFid, 長さ, 本体 */
	Tad seg(int id, int... body) {
		// The length is in bytes, two per half: a body of 10 halves gives length 20.
		return h(0xff00 | id, body.length * 2).h(body);
	}

	/* word の下位 half, 上位 half */
	static int lo(int w) { return w & 0xffff; }
	static int hi(int w) { return (w >>> 16) & 0xffff; }

	/* TS_FIG (0,0)-(400,300) */
	Tad fig() {
		return seg(0xe3, 0, 0, 400, 300, 0, 0, 400, 300, 0, 0);
	}

	Tad figEnd() {
		return seg(0xe4);
	}

	/* TS_FDEF パターン定義: 単色, システムマスク7 (全点) */
	Tad pat(int id, int w, int v, int color) {
		// Each colour word goes out as two halves, low first, through lo and hi.
		return seg(0xb1, 0x0200, id, w, v, 1, lo(color), hi(color), lo(WHITE), hi(WHITE), 7);
	}

	/* 矩形 (塗りと枠) */
	Tad rect(int mode, int lattr, int lpat, int fpat, int angle, int l, int t, int r, int b) {
		return seg(0xb0, mode, lattr, lpat, fpat, angle, l, t, r, b);
	}

	/* 線 */
	Tad line(int mode, int lattr, int lpat, int x1, int y1, int x2, int y2) {
		// Line segments put 0x06 in the high byte of the mode half, with the caller's mode in the
		// low byte.
		return seg(0xb0, 0x0600 | mode, lattr, lpat, x1, y1, x2, y2);
	}

	byte[] bytes() {
		return out.toByteArray();
	}

	File write(File file) throws IOException {
		try (FileOutputStream fo = new FileOutputStream(file)) {
			fo.write(bytes());
		}
		return file;
	}

	TadStream stream() throws IOException {
		File f = write(File.createTempFile("fig", ".tad"));
		f.deleteOnExit();
		return new TadStream(f, new UserFontRecord());
	}

	/* TadStream で 1600x1200 に描く */
	BufferedImage draw() throws IOException {
		TadStream ts = stream();
		BufferedImage bi = new BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB);
		// Two images of the same size are passed; only the first is returned for checking.
		ts.setImage(bi, new BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB));
		ts.read_tad();
		return bi;
	}

	/* 指定色の画素を数える */
	static int count(BufferedImage bi, int x0, int y0, int x1, int y1, int rgb) {
		int n = 0;
		for (int y = y0; y < y1; y++)
			for (int x = x0; x < x1; x++)
				if ((bi.getRGB(x, y) & 0xffffff) == (rgb & 0xffffff)) n++;
		return n;
	}
}
