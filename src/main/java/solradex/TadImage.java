/*
 * Converts a BMP into ARGB pixels and wraps them in a MemoryImageSource. checkBMP picks one of
 * four layouts from the plane count and the high byte of pixbits. _grst_bmp dispatches to the
 * matching converter, which fills pixelmap using colour data from the CSPEC, then builds tad_mis
 * for TadMemoryImageSource to return. The overload with a BMPMSK also clears the alpha of masked
 * pixels.
 */
package solradex;

import java.awt.image.MemoryImageSource;

public class TadImage {

	private static final int	BMP_16	 = 0;
	private static final int	BMP_256	 = 1;
	private static final int	BMP_64K	 = 2;
	private static final int	BMP_16M	 = 3;
	private static final int	BMP_NOSPT= -1;

	/**
	 * Row-major array of width*height ARGB values, replaced by each successful conversion.
	 */
	private int[] 				pixelmap = null;
	private MemoryImageSource 	tad_mis = null;
	private CSPEC				cspec = null;

	public TadImage() {

		cspec = new CSPEC();
	}

	public TadImage(CSPEC colorspec) {

		set(colorspec);
	}

	public void set(CSPEC colorspec) {

		cspec = colorspec;
	}

	public MemoryImageSource TadMemoryImageSource() {

		return tad_mis;
	}

	public int checkBMP(BMP bmp) {

		// Four planes need a pixbits high byte of 0x01, and one plane accepts 0x08, 0x10 or 0x20.
		// For example, 0x0818 with one plane gives BMP_256.
		if (bmp.planes.get() == 4 && (bmp.pixbits.get() & 0xff00) == 0x100)
			return BMP_16;
		else if (bmp.planes.get() == 1 && (bmp.pixbits.get() & 0xff00) == 0x800)
			return BMP_256;
		else if (bmp.planes.get() == 1 && (bmp.pixbits.get() & 0xff00) == 0x1000)
			return BMP_64K;
		else if (bmp.planes.get() == 1 && (bmp.pixbits.get() & 0xff00) == 0x2000)
			return BMP_16M;

		return BMP_NOSPT;
	}

	/**
	 * Returns 0 on success and -1 for a null bitmap, an unsupported layout or a failed conversion;
	 * on failure tad_mis keeps its previous value.
	 */
	public int _grst_bmp(BMP bmp) {

		if (bmp == null)
			return -1;

		boolean	result = false;
		int		kind = checkBMP(bmp);

		switch (kind) {

			case BMP_16:
				result = convert16image(bmp);
				break;
			case BMP_256:
				result = convert256image(bmp);
				break;
			case BMP_64K:
				result = convert64Kimage(bmp);
				break;
			case BMP_16M:
				result = convert16Mimage(bmp);
				break;
			default:
				return -1;
		}

		if (result == false)
			return -1;

		int height = height(bmp);
		int width = width(bmp);

		// The scan stride equals width because pixelmap has no row padding.
		tad_mis = new MemoryImageSource(width, height, pixelmap, 0, width);

		if (tad_mis == null)
			return -1;
		else
			return 0;
	}

	public int _grst_bmp(BMP bmp, BMPMSK bmpMsk) {

		if (bmp == null)
			return -1;

		boolean	result = false;
		int		kind = checkBMP(bmp);

		switch (kind) {

			case BMP_16:
				result = convert16image(bmp);
				break;
			case BMP_256:
				result = convert256image(bmp);
				break;
			case BMP_64K:
				result = convert64Kimage(bmp);
				break;
			case BMP_16M:
				result = convert16Mimage(bmp);
				break;
			default:
				return -1;
		}

		if (result == false)
			return -1;

		int height = height(bmp);
		int width = width(bmp);

		// masking
		if (bmpMsk != null) {

			for (int y = 0; y < height; y++) {

				for (int x = 0; x < width; x++) {

					// Masked pixels keep their RGB but get alpha 0, making them fully transparent.
					if (bmpMsk.masking(x, y))
						pixelmap[x + y*width] &= 0x00FFFFFF;	// alpha value 0%
				}
			}
		}

		tad_mis = new MemoryImageSource(width, height, pixelmap, 0, width);

		if (tad_mis == null)
			return -1;
		else
			return 0;
	}

	public int height(BMP bmp) {

		// Bounds are inclusive, so top 0 and bottom 479 give 480 rows.
		return (int)(bmp.bounds.getBottom() - bmp.bounds.getTop()) + 1;
	}

	public int width(BMP bmp) {

		return (int)(bmp.bounds.getRight() - bmp.bounds.getLeft()) + 1;
	}

	/**
	 * Builds a mask of the given number of low one bits, e.g. 5 gives 0x1F; 0 gives 0, which the
	 * callers reject.
	 */
	private int make_mask(int bits) {

		int mask = 0, flag;

		for (int i = 0; i < bits; i++) {

			flag = 1 << i;
			mask |= flag;
		}

		return mask;
	}

	/**
	 * Extracts a field and scales it to 0–255, e.g. pval 0xF800, pos 11, mask 0x1F gives 31, then
	 * 31*255/31 = 255.
	 */
	private int range(int colval, int pos, int mask) {

		colval = (colval >> pos) & mask;
		colval = colval*255/mask;

		return colval;
	}

	/**
	 * Checks that each of the first planes arrays exists and holds rowbytes*height bytes, and that
	 * rowlen bytes used per row fit in rowbytes. The long arithmetic keeps a large product from
	 * wrapping.
	 */
	private boolean hasPixels(BMP bmp, int planes, int height, long rowlen) {

		int rowbytes = bmp.rowbytes.get();

		if (bmp.baseaddr == null || bmp.baseaddr.length < planes || rowlen > rowbytes)
			return false;

		long need = (long)rowbytes * height;

		for (int p = 0; p < planes; p++) {

			if (bmp.baseaddr[p] == null || bmp.baseaddr[p].length < need)
				return false;
		}

		return true;
	}

	/**
	 * Four bit planes, eight pixels per byte with the high bit first; plane 3 supplies the top bit
	 * of the colour-map index. For example, bits 1,0,1,0 from planes 0 to 3 give index 0b0101 = 5.
	 */
	private boolean convert16image(BMP bmp) {

		int height = height(bmp);
		int width  = width(bmp);
		int rowbytes = bmp.rowbytes.get();
		int b[] = new int[4];
		int pv[] = new int[4];
		int seq = 0;
		int index = 0;

		if (height<=0)
			return false;

		if (width<=0)
			return false;

		if ((long)width*height > Integer.MAX_VALUE)
			return false;

		if (!hasPixels(bmp, 4, height, rowbytes))
			return false;

		if ((cspec.attr.get() & 0xF) != 9)
			return false;

		if (cspec.info[0].get() <= 0)
			return false;

		if (cspec.color == null)
			return false;

		pixelmap = new int[width*height];

		for (int i = 0; i < height; i++) {

			// seq counts pixels within the row, so padding bits past width in the last byte are
			// skipped.
			seq = 0;

			for (int j = 0; j < rowbytes; j++) {

				b[0] = bmp.baseaddr[0][rowbytes*i+j];
				b[1] = bmp.baseaddr[1][rowbytes*i+j];
				b[2] = bmp.baseaddr[2][rowbytes*i+j];
				b[3] = bmp.baseaddr[3][rowbytes*i+j];

				for (int k = 7; k >= 0 && seq<width; seq++,k--) {

					pv[0] = (b[0]>>k) & 0x1;
					pv[1] = (b[1]>>k) & 0x1;
					pv[2] = (b[2]>>k) & 0x1;
					pv[3] = (b[3]>>k) & 0x1;

					index = (pv[3]<<3)|(pv[2]<<2)|(pv[1]<<1)|pv[0];

					// An index beyond the colour map fails the whole conversion.
					if (index >= cspec.color.length)
						return false;

					pixelmap[i*width+seq]= 0xFF000000 | (cspec.color[index].get());
				}
			}
		}

		return true;
	}

	/**
	 * One byte per pixel indexes the colour map; UB reads it unsigned, so 0xFF selects entry 255.
	 */
	private boolean convert256image(BMP bmp) {

		int height = height(bmp);
		int width  = width(bmp);
		int rowbytes = bmp.rowbytes.get();
		UB	ub = new UB();

		if (height<=0)
			return false;

		if (width<=0)
			return false;

		if ((long)width*height > Integer.MAX_VALUE)
			return false;

		if (!hasPixels(bmp, 1, height, width))
			return false;

		// Bit 3 of the colour attribute, the colour-map flag, must be set.
		if ((cspec.attr.get() & 0x8) == 0)
			return false;

		if (cspec.info[0].get() <= 0)
			return false;

		if (cspec.color==null)
			return false;

		pixelmap = new int[width*height];

		for (int i = 0; i < height; i++) {

			for (int j = 0; j < width; j++) {

				ub.set(bmp.baseaddr[0][rowbytes*i+j]);

				if (ub.getInteger() >= cspec.color.length)
					return false;
				pixelmap[i*width+j]= 0xFF000000 | (cspec.color[ub.getInteger()].get());
			}
		}

		return true;
	}

	/**
	 * Two bytes per pixel, low byte first. Each channel's position is taken from the high byte of
	 * cspec.info[0..2] and its width from the low byte, e.g. 0x0B05 puts red at bit 11 with 5
	 * bits.
	 */
	private boolean convert64Kimage(BMP bmp) {

		int height = height(bmp);
		int width  = width(bmp);
		int rowbytes = bmp.rowbytes.get();
		int b_offset = 0;

		if (height<=0)
			return false;

		if (width<=0)
			return false;

		if ((long)width*height > Integer.MAX_VALUE)
			return false;

		if ((cspec.attr.get() & 0xF) != 1)
			return false;

		pixelmap = new int[width*height];

		int red_pos   = (cspec.info[0].get()>>8)&0xFF;
		int green_pos = (cspec.info[1].get()>>8)&0xFF;
		int blue_pos  = (cspec.info[2].get()>>8)&0xFF;

		int red_bits   = cspec.info[0].get() & 0xFF;
		int green_bits = cspec.info[1].get() & 0xFF;
		int blue_bits  = cspec.info[2].get() & 0xFF;

		int red_mask   = make_mask(red_bits);
		int green_mask = make_mask(green_bits);
		int blue_mask  = make_mask(blue_bits);

		if (red_mask == 0 || green_mask == 0 || blue_mask == 0)
			return false;

		// The last pixel in a row reads two bytes from its offset, hence (width-1)*pixel_size+2
		// bytes per row.
		int pixel_size = bmp.boundary_pixel_bits()/8;

		if (pixel_size < 0 || !hasPixels(bmp, 1, height, (long)(width-1)*pixel_size + 2))
			return false;

		for (int i = 0; i < height; i++) {

			for (int j = 0; j < width; j++) {

				b_offset = rowbytes * i + j*pixel_size;
				int pval = (bmp.baseaddr[0][b_offset+1]<<8 & 0xFF00) |
						   (bmp.baseaddr[0][b_offset] & 0xFF);

				pixelmap[i*width+j]= 0xFF000000 | (range(pval, red_pos, red_mask) << 16 |
										   	       range(pval, green_pos, green_mask) << 8 |
										   	       range(pval, blue_pos, blue_mask));
			}
		}

		return true;
	}

	/**
	 * Three bytes per pixel, low byte first, with channels located through cspec.info as in the
	 * 64K case. Unlike the indexed formats, the colour attribute is not checked.
	 */
	private boolean convert16Mimage(BMP bmp) {

		int height = height(bmp);
		int width  = width(bmp);
		int rowbytes = bmp.rowbytes.get();
		int b_offset = 0;

		if (height<=0)
			return false;

		if (width<=0)
			return false;

		if ((long)width*height > Integer.MAX_VALUE)
			return false;

		pixelmap = new int[width*height];

		int red_pos   = (cspec.info[0].get()>>8)&0xFF;
		int green_pos = (cspec.info[1].get()>>8)&0xFF;
		int blue_pos  = (cspec.info[2].get()>>8)&0xFF;

		int red_bits   = cspec.info[0].get() & 0xFF;
		int green_bits = cspec.info[1].get() & 0xFF;
		int blue_bits  = cspec.info[2].get() & 0xFF;

		int red_mask   = make_mask(red_bits);
		int green_mask = make_mask(green_bits);
		int blue_mask  = make_mask(blue_bits);

		if (red_mask == 0 || green_mask == 0 || blue_mask == 0)
			return false;

		int pixel_size = bmp.boundary_pixel_bits()/8;

		// The last pixel reads three bytes, hence (width-1)*pixel_size+3.
		if (pixel_size < 0 || !hasPixels(bmp, 1, height, (long)(width-1)*pixel_size + 3))
			return false;

		for (int i = 0; i < height; i++) {

			for (int j = 0; j < width; j++) {

				b_offset = rowbytes * i + j*pixel_size;
				int pval = 0xFF000000 | (bmp.baseaddr[0][b_offset+2]<<16 & 0xFF0000) |
										(bmp.baseaddr[0][b_offset+1]<<8 & 0xFF00) |
										(bmp.baseaddr[0][b_offset] & 0xFF);

				pixelmap[i*width+j]= 0xFF000000 | (range(pval, red_pos, red_mask) << 16 |
										    	   range(pval, green_pos, green_mask) << 8 |
										    	   range(pval, blue_pos, blue_mask));
			}
		}

		return true;
	}
}
