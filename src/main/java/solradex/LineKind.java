package solradex;

/**
 * 線種
 * 
 * this type includes <br>
 * lattr <br>
 */
public interface LineKind {
	public static final int LN_SOLID = 0;
	public static final int LN_DASH = 1;
	public static final int LN_DOT = 2;
	public static final int LN_DDASH = 3;
	public static final int LN_DDDASH = 4;
	public static final int LN_LDASH = 5;

	/**
	 * This value marks the low-byte mask.
	 */
	public static final int LN_MASK = 255;
}
