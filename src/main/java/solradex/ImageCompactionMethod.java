/*
 * Four int codes, 0 to 3, that select an image compaction method, shared as interface constants.
 */
package solradex;

public interface ImageCompactionMethod {
	public static final int NOCOMPAC = 0;
	public static final int MHCOMPAC = 1;
	public static final int MR2COMPAC = 2;
	public static final int MR4COMPAC = 3;
}
