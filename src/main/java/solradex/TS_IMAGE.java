/*
 * Parses an image record from a TadStream into header fields, per-plane pixel bytes, an optional
 * colour map and an optional mask. It also copies colour attributes into a CSPEC. Plane data, the
 * colour map and the mask are all located by offsets relative to the position where set(TadStream)
 * starts. A CSPEC must be given through the constructor or set(CSPEC) before set(TadStream),
 * because parsing writes into cspec.attr and cspec.info.
 */
package solradex;

public class TS_IMAGE {

	public RECT		view = new RECT();
	public RECT		draw = new RECT();
	public UNITS	h_unit = new UNITS();
	public UNITS	v_unit = new UNITS();
	public H		slope = new H();
	public UH		color = new UH();
	public UH[]		cinfo = new UH[4];
	public UW		extlen = new UW();
	public UW		extend = new UW();
	public UW		mask = new UW();
	public H		compac = new H();
	public H		planes = new H();
	public H		pixbits = new H();
	public H		rowbytes = new H();
	public RECT		bounds = new RECT();
	public UW[]		base_off;

	public BMP		bmp = null;
	public COLOR[]	cmap = null;
	public BMPMSK	bmpMsk = null;

	/**
	 * One byte array per plane, each holding rowbytes times the row count in bytes.
	 */
	private byte[][]	baseaddr;
	/**
	 * Stream position at the start of the record; base_off, colour map and mask offsets are all
	 * added to it.
	 */
	private int			view_offset;
	private CSPEC		cspec = null;

	public TS_IMAGE() {
	}

	public TS_IMAGE(CSPEC colorspec) {

		set(colorspec);
	}

	public void set(CSPEC colorspec) {

		cspec = colorspec;
	}

	/**
	 * Builds bmp from the parsed header and baseaddr; compacted images leave bmp null and return
	 * false.
	 */
	private boolean cre_bmp() {

		bmp = null;

		// Not Support the compac Image
		if (compac.get() != ImageCompactionMethod.NOCOMPAC)
			return false;

		UW	planes_ = new UW(planes.get());
		UH	pixbits_ = new UH(pixbits.get());
		UH	rowbytes_ = new UH(rowbytes.get());

		bmp = new BMP(planes_, pixbits_, rowbytes_, bounds, baseaddr);
		if (bmp != null)
			return true;
		else
			return false;
	}

	public void set(TadStream ts) {

		// Saved before any read, since every later seek is relative to this position.
		view_offset = ts.position();

		view.set(ts.readH(), ts.readH(), ts.readH(), ts.readH());
		draw.set(ts.readH(), ts.readH(), ts.readH(), ts.readH());
		h_unit.set(ts.readH());
		v_unit.set(ts.readH());
		slope.set(ts.readH());
		color.set(ts.readH());
		cspec.attr.set(color.get());

		for (int i = 0; i < 4; i++) {

			// get cinfo data
			short h = ts.readH();
			cinfo[i] = new UH(h);

			// set color specification data
			cspec.info[i].set(h);
		}

		extlen.set(ts.readW());
		extend.set(ts.readW());
		mask.set(ts.readW());
		compac.set(ts.readH());
		planes.set(ts.readH());
		pixbits.set(ts.readH());
		rowbytes.set(ts.readH());
		bounds.set(ts.readH(), ts.readH(), ts.readH(), ts.readH());

		// With zero or negative planes, nothing after the header is read: no pixels, colour map or
		// mask.
		if (planes.get() <= 0)
			return;

		base_off = new UW[planes.get()];

		for (int i = 0; i < planes.get(); i++)
			base_off[i] = new UW(ts.readW());

		byte[][]	addr = new byte[planes.get()][];

		// Rows are counted inclusive of both bounds, e.g. top 0, bottom 99 and rowbytes 40 give
		// 40*100 = 4000 bytes per plane.
		int size = rowbytes.get() * ((int)(bounds.getBottom() - bounds.getTop()) + 1);

		if (size < 0)
			return;

		for (int i = 0; i < planes.get(); i++) {

			addr[i] = new byte[size];
			try {
				// Each plane has its own offset; a failed seek ends parsing before baseaddr is
				// assigned.
				if (!ts.seek(view_offset + base_off[i].get()))
					return;
			}
			catch (Exception err) {
				System.out.println("TS_IMAGE seek err");
				break;
			}

			for (int j = 0; j < size; j++)
				addr[i][j] = ts.readB();
		}

		baseaddr = addr;

		if (!cre_bmp())
			System.out.println("TS_IMAGE:cre_bmp fail");

		// color data read
		if ((color.get() & 0x8) != 0) {

			// The offset is split across two halves, e.g. cinfo[2]=0x0001 and cinfo[3]=0x0200 give
			// 0x10200.
			int cmap_offset = ((cinfo[2].get()<<16) & 0xffff0000) |
								(cinfo[3].get() & 0xffff);
			int cmap_nums = 0;

			cmap = null;

			try {
				// cinfo[0] holds the map size in bytes, four per entry, so 64 gives 16 entries.
				cmap_nums = cinfo[0].get()/4;
				cmap = new COLOR[cmap_nums];
				if (!ts.seek(view_offset + cmap_offset))
					return;
			}
			catch (Exception err) {
				System.out.println("TS_IMAGE cmap seek err");
			}

			for (int i = 0; i < cmap_nums; i++)
				cmap[i] = new COLOR(ts.readW());

			// The CSPEC now refers to this same array, so later colour conversions through it use
			// these entries.
			cspec.color = cmap;
		}

		// mask table read
		if (mask.getInteger() != 0) {

			try {
				if (!ts.seek(view_offset + mask.getInteger()))
					return;
			}
			catch (Exception err) {

				System.out.println("TS_IMAGE mask seek err");

			}

			bmpMsk = new BMPMSK(bmp);

			int sz = bmpMsk.size();

			for (int k = 0; k < sz; k++)
				bmpMsk.mask[k] = ts.readB();
		}
	}

	/**
	 * Bit 7 of color; for 0x89 color_I, color_P and color_R all give 1.
	 */
	public int color_I() {

		int col = color.getInteger();
		return (col >> 7) & 0x1;
	}

	public int color_P() {

		int col = color.getInteger();
		return (col >> 3) & 0x1;
	}

	public int color_R() {

		int col = color.getInteger();
		return col & 0x7;
	}

	/**
	 * Reads colour map words into cv, at most the smaller of cv.length and
	 * cinfo[0]/COLOR.length(), and returns how many were read. A zero map size returns 0 without
	 * seeking; otherwise the stream position moves.
	 */
	public int get_col(TadStream ts, int[] cv) {

		int colmap_size = cinfo[0].getInteger();

		if (colmap_size == 0)
			return 0;

		int offset = cinfo[2].getInteger() << 16 |
					 cinfo[3].getInteger();

		ts.seek(view_offset + offset);

		int cnt = Math.min(cv.length, colmap_size/COLOR.length());

		for (int i = 0; i < cnt; i++)
			cv[i] = ts.readW();

		return cnt;
	}

	/**
	 * Prints only the view and draw rectangles.
	 */
	public void subdump() {

		System.out.println("*** TS_IMAGE ***");
		System.out.println("view left="+view.getLeft()+",top="+view.getTop()+",right="+view.getRight()+",bottom="+view.getBottom());
		System.out.println("draw left="+draw.getLeft()+",top="+draw.getTop()+",right="+draw.getRight()+",bottom="+draw.getBottom());
	}

	/**
	 * Prints every header field; the colour map offset is shown only when bit 3 of color is set.
	 */
	public void dump() {

		System.out.println("*** TS_IMAGE ***");
		System.out.println("offset="+view_offset);
		System.out.println("view left="+view.getLeft()+",top="+view.getTop()+",right="+view.getRight()+",bottom="+view.getBottom());
		System.out.println("draw left="+draw.getLeft()+",top="+draw.getTop()+",right="+draw.getRight()+",bottom="+draw.getBottom());
		System.out.println("h_unit="+h_unit.get());
		System.out.println("v_unit="+v_unit.get());
		System.out.println("slope="+slope.get());
		System.out.println("color=0x"+Integer.toHexString(color.get()));
		System.out.println("cinfo[0]="+cinfo[0].get());
		System.out.println("cinfo[1]="+cinfo[1].get());
		System.out.println("cinfo[2]=0x"+Integer.toHexString(cinfo[2].get()));

		if ((color.get() & 0x8) != 0) {

			int cmap_offset = ((cinfo[2].get()<<16) & 0xffff0000) |
							(cinfo[3].get() & 0xffff);

			System.out.println("cinfo[3]=0x"+Integer.toHexString(cinfo[3].get())+",colormap offset="+cmap_offset);
		}
		else {

			System.out.println("cinfo[3]=0x"+Integer.toHexString(cinfo[3].get()));
		}

		System.out.println("extlen="+extlen.get());
		System.out.println("extend="+extend.get());
		System.out.println("mask="+mask.get());
		System.out.println("compac="+compac.get());
		System.out.println("planes="+planes.get());
		System.out.println("pixbits=0x"+Integer.toHexString(pixbits.get()));
		System.out.println("rowbytes="+rowbytes.get());
		System.out.println("bounds left="+bounds.getLeft()+",top="+bounds.getTop()+",right="+bounds.getRight()+",bottom="+bounds.getBottom());

		for (int i = 0; i < planes.get(); i++)
			System.out.println("base_off["+i+"]="+base_off[i].get());
	}
}
