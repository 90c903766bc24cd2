/*
 * Type codes that DataArray.sizeOfType maps to byte widths. B and UB take 1 byte; H, UH, UNITS,
 * SCALE, RATIO and TC take 2; W, UW, COLOR and PNT take 4; RECT takes 8. readType reads only B,
 * UB, H, UH, W and UW.
 */
package solradex;

public interface Btype {
	public static final int TYPE_B 		= 0x0;
	public static final int TYPE_UB		= 0x1;
	public static final int TYPE_H		= 0x2;
	public static final int TYPE_UH 	= 0x3;
	public static final int TYPE_UNITS	= 0x4;
	public static final int TYPE_SCALE	= 0x5;
	public static final int TYPE_RATIO	= 0x6;
	public static final int TYPE_TC		= 0x7;
	public static final int TYPE_W		= 0x8;
	public static final int TYPE_UW		= 0x9;
	public static final int TYPE_COLOR	= 0xa;
	public static final int TYPE_PNT 	= 0xb;
	public static final int TYPE_RECT	= 0xc;
}
