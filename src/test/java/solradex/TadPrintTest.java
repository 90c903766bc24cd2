/*
 * Prints, through TadPrint, a figure whose red rectangle fills the whole 400x300 frame onto a
 * 612x792 image, and checks how many pages exist.
 */
package solradex;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import org.junit.Test;

public class TadPrintTest {
	@Test
	public void printsOnePage() throws Exception {
		TadPrint tp = new TadPrint(new Tad().fig().pat(1, 16, 16, Tad.RED)
				.rect(0, 1, 1, 1, 0, 0, 0, 400, 300).figEnd().stream());
		BufferedImage page = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB);
		PageFormat pf = new PageFormat();
		// Page 0 exists and is red 40 points inside the imageable area; page 1 does not exist, so
		// the figure prints as a single page.
		assertEquals(Printable.PAGE_EXISTS, tp.print(page.getGraphics(), pf, 0));
		assertEquals(0xff0000, page.getRGB((int) pf.getImageableX() + 40, (int) pf.getImageableY() + 40) & 0xffffff);
		assertEquals(Printable.NO_SUCH_PAGE, tp.print(page.getGraphics(), pf, 1));
	}
}
