/*
 * Interface for pattern objects, giving their kind code (spat, ipat, mpat or sspat) and their
 * width and height.
 */
package solradex;

public interface PAT {
	public static final int spat = 0;
	public static final int ipat = 1;
	public static final int mpat = 2;
	public static final int sspat = 200707;
	public int get_PatKind();
	public int get_hsize();
	public int get_vsize();	
}
