package solradex;

/**
 * TRON 文章モードコード
 **/
public interface Tlang {
	public static  final short TSC_SYS  = ((short)0x0021);	/*	システム固有	*/
	public static  final short TSC_JPN1 = ((short)0x0022);	/*	JIS X 0208-1990 */
	public static  final short TSC_JPN2 = ((short)0x0023);	/*	JIS X 0212-1990 */
	public static  final short TSC_CNS1 = ((short)0x0026);	/*	CNS 11643-1986, 面1 */
	public static  final short TSC_CNS2 = ((short)0x0027);	/*	CNS 11643-1986, 面2 */
	public static  final short TSC_DKW1 = ((short)0x0028);	/*	DKW, Level 1	*/
	public static  final short TSC_DKW2 = ((short)0x0029);	/*	DKW, Level 2	*/
	/**
	 * TSC_JPNA has the same value as TSC_DKW2 (0x29), so the two cannot be told apart by value.
	 */
	public static  final short TSC_JPNA = ((short)0x0029);	/*	JIS X 0208-1990 */
	public static  final short TSC_T10  = ((short)0x002a);	/*	T10 文字集合	*/
	public static  final short TSC_MJK1 = ((short)0x002b);
	public static  final short TSC_MJK2 = ((short)0x002c);
	public static  final short TSC_MK3  = ((short)0x002d);
	public static  final short TSC_UNI1 = ((short)0x0030);	/*	ISO 10646-1:2000, 面0 */
	public static  final short TSC_UNI2 = ((short)0x0031);	/*	ISO 10646-2:2001      */
	/**
	 * Character set codes are expected within TSC_MIN to TSC_MAX, 0x21 to 0x3f; the TLC_ codes lie
	 * above that range.
	 */
	public static  final short TSC_MIN  = ((short)0x0021);	/*	文字集合の最小値		*/
	public static  final short TSC_MAX  = ((short)0x003f);	/*	文字集合の最大値		*/
	public static  final short TLC_JPN0 = ((short)0x0040);	/*	日本語コード未設定		*/
	public static  final short TLC_JPN1 = ((short)0x0041);	/*	面1						*/
	public static  final short TLC_JPN2 = ((short)0x0042);	/*	面2						*/
}
