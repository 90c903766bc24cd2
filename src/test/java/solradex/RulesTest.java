/*
 * Checks rules the viewer relies on. They cover the .tad name test, recognising a figure TAD after
 * a leading info segment, zones and GT sequence numbers from TC, packing a wide code, a fallback
 * charset code, the round font class and an absolute scale.
 */
package solradex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * 仕事が拠る規則: 拡張子, 図形TADの判定, 文字の種類と GT 番号.
 */
public class RulesTest {
	@Test
	public void tadFileMatchesTheLastThreeLettersInAnyCase() throws Exception {
		TadFrame[] f = new TadFrame[1];
		// The frame is built on the event dispatch thread; the array carries it back to the test
		// thread.
		SwingUtilities.invokeAndWait(() -> f[0] = new TadFrame());
		// The last three letters match in any case; a name made of only those letters, or a
		// different extension, is refused.
		assertTrue(f[0].tadFile("FIG.TaD"));
		assertFalse(f[0].tadFile("tad"));
		assertFalse(f[0].tadFile("fig.tab"));
		f[0].dispose();
	}

	@Test
	public void checkTadRecSkipsALeadingInfoSegment() throws Exception {
		// 長さ 0xFFFF の大きなセグメント: 本当の長さ (6) が word で続く
		Tad large = new Tad().h(0xffe0, 0xffff, 6, 0, 1, 2, 3).fig();
		assertTrue(large.stream().check_tadRec());
		// An info segment followed by a text-start segment is not taken as a figure TAD.
		assertFalse(new Tad().seg(0xe0, 1).seg(0xe1).fig().stream().check_tadRec());
	}

	@Test
	public void checkTAndGtSeqTByZone() {
		assertEquals(2, TC.checkT(0x21, 0x2421));	// A: JIS X 0208
		assertEquals(10, TC.checkT(0x21, 0xA121));	// B: JIS X 0212
		assertEquals(8, TC.checkT(0x21, 0x2180));	// C: GB2312
		assertEquals(9, TC.checkT(0x21, 0xB780));	// D: KS C 5601
		assertEquals(28, TC.checkT(0x22, 0x2121));	// GT

		assertEquals(1, TC.gtSeqT(new TC(0x22, 0x2121)));
		assertEquals(8837, TC.gtSeqT(new TC(0x22, 0x8021)));
		assertEquals(20681, TC.gtSeqT(new TC(0x22, 0x2180)));
		assertEquals(32525, TC.gtSeqT(new TC(0x22, 0x8080)));
		assertEquals(48401, TC.gtSeqT(new TC(0x23, 0x2121)));
		// Script 0x21 has no GT number and gives -1; scripts 0x22 and 0x23 give numbers.
		assertEquals(-1, TC.gtSeqT(new TC(0x21, 0x2121)));
	}

	@Test
	public void wideCodeAndImodeFallback() {
		// towtc puts the script 0x21 above the 16-bit code 0x2421, giving 0x212421.
		assertEquals(0x212421, new TC(0x21, 0x2421).towtc());
		byte[] code = new byte[4];
		// With script 0x29, code 0x9240 and a last argument of -1, getCharsetCode writes the bytes
		// 0x22 and 0x2e.
		TC.getCharsetCode(new TC(0x29, 0x9240), code, new int[1], -1);
		assertEquals(0x22, code[0]);
		assertEquals(0x2e, code[1]);
	}

	@Test
	public void roundFontClassAndAbsoluteScale() {
		assertTrue(new TT_FONT_fclass((short) 0x0800).isRound());
		assertFalse(new TT_FONT_fclass((short) 0x0400).isRound());
		// Scale 0x8010 applied to 100 yields 16, the value held in its low bits.
		assertEquals(16, new SCALE((short) 0x8010).scaler(100));
	}
}
