/*
 * Holds a region as a rectangle, a segment list and a row-major map, where width gives the row
 * stride.
 */
package solradex;

/* GRGN */

public class GRGN
{
	public RECT r = new RECT();
	public int ns = 0;
	public YHP[] s = null;

	private int height = 0;
	private int width = 0;
	private int[] rgn_map = null;

	public void init()
	{
		if (rgn_map == null) return;

		for (int i = 0; i < rgn_map.length; i++) {
			rgn_map[i] = -1;
		}
	}

	private void putXY(int x, int y)
	{
		rgn_map[(y*width) + x] = 0xffffff;
	}							

	/**
	 * Marks cells x0 up to but not including x1 on row y with 0xffffff; nothing is drawn when x0
	 * >= x1 or when the map is null.
	 */
	public void putYXX(int y, int x0, int x1)
	{
		if (rgn_map == null) return;

		if (x0 < 0 || x0 > width) return;
		if (x1 < 0 || x1 > width) return;

		if (x0 < x1) {
			if (y < 0 || y > height) return;

			for (int i = x0; i < x1; i++) {
				putXY(i, y);
			}
		}		
	}		
}
