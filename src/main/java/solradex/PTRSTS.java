/*
 * Groups a pointer's position, style, foreground and background colours, motion, hidden flag and
 * size, with their starting values.
 */
package solradex;

public class PTRSTS {
	public PNT pos = new PNT();
	public W style = new W(0);
	public COLOR fgcol = new COLOR(BCOLOR.black);
	public COLOR bgcol = new COLOR(BCOLOR.white);
	public W motion = new W(1);
	public W hidden = new W(0);
	public W size = new W(24);
}
