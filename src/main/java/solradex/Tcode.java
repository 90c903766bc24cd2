/*
 * TRON-specific character codes held as 16-bit shorts, covering single-byte control and space
 * codes below 0x100 and two-byte codes such as TK_KSP.
 */
package solradex;

/**
 * TRON 独自のコード
 *
 **/
public interface Tcode {
	/**
	 * TK_DEL and TK_CNV share the value 0x007f, so both cannot be case labels in one switch, and a
	 * value that matches one also matches the other.
	 */
	public static final short TK_DEL  = ((short)0x007f);
	public static final short TK_SP0  = ((short)0x0020);	/* Space (0 size)         */
	public static final short TK_SP1  = ((short)0x00a0);	/* Space (actual size)    */
	public static final short TK_NULL = ((short)0x0000);	/*		ctrl-@            */
	public static final short TK_TAB  = ((short)0x0009);	/*		ctrl-i            */
	public static final short TK_NL   = ((short)0x000a);	/*		ctrl-j            */
	public static final short TK_BS   = ((short)0x0008);	/*		ctrl-h            */

	public static final short TK_END  = ((short)0x0004);	/*		ctrl-d            */
	public static final short TK_CAN  = ((short)0x0018);	/*		ctrl-x            */
	public static final short TK_CNV  = ((short)0x007f);	/*		ctrl-?            */
	public static final short TK_RCNV = ((short)0x001e);	/*		ctrl-^            */

	public static final short TK_DICTL= ((short)0x0083);	/* Tab Leader             */
	public static final short TK_KSP  = ((short)0x2121);	/* Space				  */
	public static final short TK_EXCL = ((short)0x212a);	/* Exclamation mark       */
}
