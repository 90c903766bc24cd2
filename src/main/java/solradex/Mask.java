/*
 * Bit mask of hsize by vsize pixels, stored row by row, with each row padded to whole 16-bit words
 * and bits read most significant first. It is built either from one of seven preset 32-byte
 * tables, which fit the default 16 by 16 size, or from a size plus an optional byte array. pon
 * reports whether the bit at a point is set, wrapping coordinates so the mask tiles.
 */
package solradex;

public class Mask {
	public static final int type = 0;
	private int _hsize = 16;
	private int _vsize = 16;
	private byte[] _mask = null;
	/**
	 * Preset tables chosen by id in Mask(int); each is 32 bytes, the length of a 16 by 16 mask.
	 */
	public static final byte mask0000[] = new byte[32];
	public static final byte mask0125[] = { 0x40, 0x40, 0x08, 0x08, 0x01,0x01,0x20, 0x20, 0x04, 0x04,(byte) 0x80, (byte) 0x80, 0x10,0x10,0x02,0x02, 0x40, 0x40, 0x08, 0x08, 0x01,0x01,0x20, 0x20, 0x04, 0x04,(byte) 0x80, (byte) 0x80, 0x10,0x10,0x02,0x02 };
	public static final byte mask0250[] = { (byte) 0x88,(byte) 0x88, 0x44, 0x44, 0x11, 0x11, 0x22, 0x22, (byte) 0x88, (byte) 0x88, 0x44, 0x44, 0x11, 0x11, 0x22, 0x22, (byte) 0x88,(byte) 0x88,0x44,0x44,0x11,0x11,0x22,0x22,(byte) 0x88,(byte) 0x88,0x44,0x44,0x11,0x11,0x22,0x22 };
	public static final byte mask0500[] = { (byte) 0xaa, (byte) 0xaa, 0x55, 0x55, (byte) 0xaa, (byte) 0xaa, 0x55, 0x55, (byte) 0xaa, (byte) 0xaa, 0x55, 0x55, (byte) 0xaa, (byte) 0xaa, 0x55, 0x55, (byte) 0xaa, (byte) 0xaa, 0x55, 0x55, (byte) 0xaa, (byte) 0xaa, 0x55, 0x55, (byte) 0xaa, (byte) 0xaa, 0x55, 0x55, (byte) 0xaa, (byte) 0xaa, 0x55, 0x55 };
	public static final byte mask0750[] = { 0x77,  0x77, (byte) 0xbb, (byte) 0xbb, (byte) 0xee, (byte) 0xee, (byte) 0xdd, (byte) 0xdd, 0x77, 0x77, (byte) 0xbb, (byte) 0xbb, (byte) 0xee, (byte) 0xee, (byte) 0xdd, (byte) 0xdd, 0x77, 0x77, (byte) 0xbb, (byte) 0xbb, (byte) 0xee, (byte) 0xee, (byte) 0xdd, (byte) 0xdd, 0x77, 0x77, (byte) 0xbb, (byte) 0xbb, (byte) 0xee, (byte) 0xee, (byte) 0xdd, (byte) 0xdd };
	public static final byte mask0875[] = { (byte)0xfb,  (byte)0xfb, (byte) 0x7f, (byte) 0x7f, (byte) 0xef, (byte) 0xef, (byte) 0xfd, (byte) 0xfd, (byte) 0xbf, (byte) 0xbf, (byte) 0xf7, (byte) 0xf7, (byte) 0xfe, (byte) 0xfe, (byte) 0xdf, (byte) 0xdf, (byte) 0xfb, (byte) 0xfb, (byte) 0x7f, (byte) 0x7f, (byte) 0xef, (byte) 0xef, (byte) 0xfd, (byte) 0xfd, (byte) 0xbf, (byte) 0xbf, (byte) 0xf7, (byte) 0xf7, (byte) 0xfe, (byte) 0xfe, (byte) 0xdf, (byte) 0xdf  };
	public static final byte mask1000[] = { (byte)0xff,(byte)0xff,(byte)0xff,(byte)0xff,(byte)0xff,(byte)0xff,(byte)0xff,(byte)0xff, (byte)0xff,(byte)0xff,(byte)0xff,(byte)0xff,(byte)0xff,(byte)0xff,(byte)0xff,(byte)0xff, (byte)0xff,(byte)0xff,(byte)0xff,(byte)0xff,(byte)0xff,(byte)0xff,(byte)0xff,(byte)0xff, (byte)0xff,(byte)0xff,(byte)0xff,(byte)0xff,(byte)0xff,(byte)0xff,(byte)0xff,(byte)0xff };

	public Mask(int id) {
		_mask = new byte[this.length()];
		byte[] mask;
		switch (id) {
		case 1:
			mask = mask0000;
			break;
		case 2:
			mask = mask0125;
			break;
		case 3:
			mask = mask0250;
			break;
		case 4:
			mask = mask0500;
			break;
		case 5:
			mask = mask0750;
			break;
		case 6:
			mask = mask0875;
			break;
		case 7:
			mask = mask1000;
			break;
		default:
			mask = mask1000;
			break;
		}
		// The table is copied into this instance's own array, so changing what get_mask returns
		// never alters the shared preset. Ids outside 1 to 7 get the same table as 7.
		System.arraycopy(mask, 0, _mask, 0, _mask.length);
	}

	public Mask(UH hsize, UH vsize) {
		this.set_size(hsize, vsize);
		_mask = new byte[this.length()];
	}

	public Mask(int hsize, int vsize) {
		this.set_size(hsize, vsize);
		_mask = new byte[this.length()];
	}

	public Mask(UH hsize, UH vsize, byte[] mask) {
		set(hsize, vsize, mask);
	}

	public Mask(int hsize, int vsize, byte[] mask) {
		set(hsize, vsize, mask);
	}

	public void set(UH hsize, UH vsize, byte[] mask) {
		this.set_size(hsize, vsize);
		// On a length match the caller's array itself is kept, so later writes by either side are
		// shared. Otherwise a new zeroed array receives as many bytes as fit, which truncates a
		// longer input and zero-pads a shorter one.
		if (this.length() == mask.length) {
			_mask = mask;
			return;
		}
		_mask = new byte[this.length()];
		int copy_size = Math.min(this.length(), mask.length);
		System.arraycopy(mask, 0, _mask, 0, copy_size);
	}

	public void set(int hsize, int vsize, byte[] mask) {
		this.set_size(hsize, vsize);
		if (this.length() == mask.length) {
			_mask = mask;
			return;
		}
		_mask = new byte[this.length()];
		int copy_size = Math.min(this.length(), mask.length);
		System.arraycopy(mask, 0, _mask, 0, copy_size);
	}

	public void set_hsize(UH hsize) {
		_hsize = hsize.getInteger();
	}

	public void set_hsize(int hsize) {
		_hsize = hsize;
	}

	public void set_vsize(UH vsize) {
		_vsize = vsize.getInteger();
	}

	public void set_vsize(int vsize) {
		_vsize = vsize;
	}

	public void set_size(int hsize, int vsize) {
		_hsize = hsize;
		_vsize = vsize;
	}

	public void set_size(UH hsize, UH vsize) {
		set_hsize(hsize);
		set_vsize(vsize);
	}

	/**
	 * Stores the reference without checking its length against the current size.
	 */
	public void set_mask(byte[] mask) {
		_mask = mask;
	}

	public int get_hsize() {
		return _hsize;
	}

	public int get_vsize() {
		return _vsize;
	}

	public byte[] get_mask() {
		return _mask;
	}

	public int getRowbytes() {
		// Bytes per row, rounded up to whole 16-bit words; for example, hsize 20 gives (35 / 16) *
		// 2 = 4.
		return ((_hsize + 15) / 16) * 2;
	}

	public int length() {
		// For 16 by 16, this gives 2 * 16 = 32 bytes, the length of every preset table.
		return getRowbytes() * _vsize;
	}

	private boolean _pon(int x, int y) {
		int bit_index = 7 - x % 8;
		// Example for 16 by 16 at (9, 3): the bit is 7 - 1 = 6 and the byte is 1 + 2 * 3 = 7, so
		// this tests _mask[7] & 0x40.
		int byte_index = (x / 8 % getRowbytes() + getRowbytes() * y)
				% this.length();
		if ((_mask[byte_index] & (1 << bit_index)) != 0)
			return true;
		return false;
	}

	public boolean pon(int x, int y) {
		// Wraps both coordinates into the mask size, so any point reads the mask as if it were
		// tiled across the plane.
		return this._pon(x % _hsize, y % _vsize);
	}

}
