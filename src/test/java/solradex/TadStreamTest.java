package solradex;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;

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
		assertEquals(0xffffff, bi.getRGB(250, 85) & 0xffffff);
	}
}
