/*
 * Loads the standard mouse pointers once, at construction, into the public std_cursor array, which
 * other code indexes by pointer style. For each of the PS_MAX slots, set_stdptr takes a file name,
 * cursor name and hotspot from the inherited ps_name and ps_hotpoint tables. getCur then reads
 * that image and has the default Toolkit turn it into a custom cursor.
 */
package solradex;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class Gptr implements StdPointerShape {
 	public static final int PS_MAX = 16;
	public Cursor[] std_cursor = new Cursor[PS_MAX];

	//****************************************
	//  set standard pointers
	//****************************************
	private void set_stdptr() {
		int i;
		for(i=0;i<PS_MAX;i++) {
			try {
				std_cursor[i] = getCur(""+ps_name[i]+".png", ps_name[i].toUpperCase(),
				                ps_hotpoint[i][0],ps_hotpoint[i][1]);
			} catch (IOException e) {
				// An unreadable file leaves only this slot null, and the remaining cursors still
				// load.
				std_cursor[i] = null;
			}
		}
	}

	//****************************************
	//  constructor
	//****************************************
	public Gptr() {
		set_stdptr();
	}

	//****************************************
	//  get cursor
	//****************************************
	private static Cursor getCur(String name, String curName,int x, int y)
		throws IOException {
			File f = new File(name);
			BufferedImage img = ImageIO.read(f);		
			Toolkit tk = Toolkit.getDefaultToolkit();
			Dimension dm = tk.getBestCursorSize(img.getWidth(),img.getHeight());
			// When the platform's preferred cursor size differs, the image is drawn at the origin
			// of a new transparent image of that size, so it is cropped or padded. The hotspot is
			// not rescaled.
			if(dm.width != img.getWidth() || dm.height != img.getHeight()) {
				BufferedImage new_img = new BufferedImage(dm.width,dm.height,BufferedImage.TYPE_4BYTE_ABGR);
				Graphics2D g2 = (Graphics2D)new_img.getGraphics();
				g2.drawImage(img,0,0,new Color(255,0,0,0),null);
				img = new_img;
			}
			return tk.createCustomCursor(img,new Point(x,y),curName);
		}

}
