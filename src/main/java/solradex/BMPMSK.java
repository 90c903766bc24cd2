/*
 * Allocates a one-bit-per-pixel mask sized from a bitmap's bounds, with each row padded to whole
 * bytes, and answers per-pixel queries on it.
 */
package solradex;

public class BMPMSK {
	public  RECT	bounds		 	= new RECT(0.0,0.0,0.0,0.0);
	private int		rowbytes		= 0;
	private int		height			= 0;
	public byte[] 	mask		 	= null;

	void set(BMP bmp){
		if (bmp == null){ return; }

		bounds.set(bmp.bounds);

		if (bounds.empty_rect() ){return;}

		// Bounds are inclusive, so width 9 spans 10 pixels and needs (10 + 7) / 8 = 2 bytes per
		// row.
		rowbytes 	= (((int)(bounds.getWidth( )) + 1 + 7)/8);
		height		= ( (int)(bounds.getHeight()) + 1);

		if (size() <= 0){return;}
	
		mask = new byte[size()];
	}
	public int size(){ return rowbytes * height; }

	BMPMSK ( BMP bmp ){
		set(bmp);
	}

	/**
	 * Bit 7 of each byte is the leftmost pixel. A pixel counts as masked while its bit is 0, which
	 * is every pixel of a new mask.
	 */
	boolean masking(int x, int y){
		int	seq	= rowbytes * y + x/8;
		if ((mask[seq] & 0x1 << (7 - (x % 8))) == 0x0) {
			return true;
		}else{
			return false;
		}
	}
}
