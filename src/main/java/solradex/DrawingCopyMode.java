package solradex;

public interface DrawingCopyMode
{

// paste mode
	public static final int G_STORE	= 0x00;	// そのまま
	public static final int G_XOR	= 0x01;	// XOR描画
	public static final int G_OR		= 0x02;	// OR描画
	public static final int G_AND	= 0x03;	// AND描画
	public static final int G_CPYN	= 0x04;	// NOT S
	public static final int G_XORN	= 0x05;	// (NOT S) XOR D
	public static final int G_ORN	= 0x06;	// (NOT S) OR D
	public static final int G_ANDN	= 0x07;	// (NOT S) AND D
	public static final int G_NOP	= 0x08;	// 何もしない

	public static final int G_ADD		= 0x10;	// 加算
	public static final int G_ADDC	= 0x11;	// 飽和加算
	public static final int G_SUB		= 0x12;	// 減算
	public static final int G_SUBC	= 0x13;	// 飽和減算
	public static final int G_MAX 	= 0x14;	// 最大
	public static final int G_MIN		= 0x15;	// 最小
	public static final int G_AVG		= 0x16;	// 平均

	/**
	 * These are bit flags, separate from the low operation codes.
	 */
	public static final int G_CVFORM	= 0x100;	// インナグレ描画
	public static final int G_CVCOLOR	= 0x200;	// 色変換描画
	public static final int G_MASK	= 0x400;	// マスク描画
	public static final int G_MASKN	= 0x800;	// マスク反転描画

}
