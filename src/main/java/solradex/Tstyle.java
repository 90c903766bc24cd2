/*
 * Index constants for the text-style kinds stored in TadProperty's per-style arrays.
 */
package solradex;

/**
 * TadProperty text style class
 
 * クラス内でスタイル（アンダーライン等）が設定されているか、非設定 か
 * を区別するための情報を保持する
 **/
public interface Tstyle {
	/* TStyle Kind */
	public static final int TSTYLE_KASEN        = 0x00;
	public static final int TSTYLE_UESEN        = 0x01;
	public static final int TSTYLE_UCHIKESHI    = 0x02;
	public static final int TSTYLE_WAKUKAKOMI   = 0x03;
	public static final int TSTYLE_UETEN        = 0x04;
	public static final int TSTYLE_SHITATEN     = 0x05;
	public static final int TSTYLE_HANTEN       = 0x06;
	public static final int TSTYLE_AMIKAKE      = 0x07;
	/**
	 * TSTYLE_DEF is TSTYLE_MAX + 1 and sizes those arrays, so loops run while i <= TSTYLE_MAX;
	 * indices 0x08 to 0x0a have no named kind here.
	 */
	public static final int TSTYLE_MAX          = 0x0a;
	public static final int TSTYLE_DEF          = 0x0b;
}
