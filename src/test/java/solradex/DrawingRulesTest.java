/*
 * Unit checks on small drawing value types and on DisplayPrimitive. They cover copying a colour
 * spec, transparency of a colour, which values a region keeps, polygon bounds that follow point
 * edits, setting a palette, and creating a pattern from a mask.
 */
package solradex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.Test;

/**
 * 描画が拠る規則: 色仕様と色, 領域と多角形, パレットとマスクパターン.
 */
public class DrawingRulesTest {
	@Test
	public void colourSpecCopyAndTransparentColour() {
		// Copying a CSPEC whose colour was never set still leaves the colour null.
		assertNull(new CSPEC(new CSPEC()).color);
		// Only alpha decides here: a colour with alpha 0 is transparent, and opaque red is not.
		assertTrue(new COLOR(new Color(0, 0, 0, 0)).getTransparent());
		assertFalse(new COLOR(Color.RED).getTransparent());
	}

	@Test
	public void regionKeepsOddRunsAndPolygonFollowsItsPoints() {
		// Six input values give a region with two x entries, 2 and 5; the assertions below pin
		// down which values survive.
		HRGN r = new HRGN(6, new int[] { 1, 1, 2, 3, 3, 5 });
		assertEquals(2, r.nx);
		assertEquals(2, r.x[0]);
		assertEquals(5, r.x[1]);

		POLY p = new POLY(new UH(0), new UH(3));
		p.set_pnt(1, (short) 10, (short) 0);
		p.set_pnt(2, (short) 0, (short) 10);
		// Moving point 1 from x=10 to x=20 must widen the bounds from 10 to 20, so getPolygon has
		// to reflect later set_pnt calls.
		assertEquals(10.0, p.getPolygon().getBounds2D().getWidth(), 0);
		p.set_pnt(1, (short) 20, (short) 0);
		assertEquals(20.0, p.getPolygon().getBounds2D().getWidth(), 0);
	}

	@Test
	public void paletteFromANumberAndMaskPattern() {
		DisplayPrimitive dp = new DisplayPrimitive(
				new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), null);
		COLOR[] cv = { new COLOR(Tad.RED), new COLOR(Tad.BLUE) };
		// The same two-colour array gives 2 when the first argument is 2 and gives 1 when it is
		// 255, so the result depends on that argument.
		assertEquals(2, dp.gset_col(new UW(2), cv, new UW(2)));
		assertEquals(1, dp.gset_col(new UW(255), cv, new UW(2)));

		MPAT m = new MPAT();
		// The bitmap has one plane of 16 rows of 64 bytes, with mask 7; gcre_pat must report
		// status 0 for it.
		m.set(new UH(16), new UH(16), new Mask(7), new BMP(new UW(1), new UH(0x2020),
				new UH(64), new RECT(0, 0, 15, 15), new byte[][] { new byte[64 * 16] }));
		assertEquals(0, dp.gcre_pat(m, new IPAT[1], new W(0)));
	}
}
