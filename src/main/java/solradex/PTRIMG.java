/*
 * Describes a pointer shape: a hot point, a size, fixed 512-entry data and mask arrays, and an
 * image loaded from a file path.
 */
package solradex;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class PTRIMG {
	static final public int MAX_PTR_SIZE = 64;
	static final public int P_SIZE = 512;
	public PNT hotpt = new PNT();
	public W size = new W();
	public short[] data = new short[P_SIZE];
	public short[] mask = new short[P_SIZE];
	public BufferedImage pointer_image = null;

	public void set(String resource_name){
		File f = new File(resource_name);
		try {
			// A read failure leaves the image null instead of throwing; `ImageIO.read` also
			// returns null when no reader fits.
			pointer_image = ImageIO.read(f);
		} catch (IOException e) {
			pointer_image = null;
		}
	}
}
