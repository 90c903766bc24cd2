/*
 * Holds the graphics result codes: EG_OK is zero, and every error code has its high bit set, so
 * each error is negative as an int.
 */
package solradex;

/**
*  EG エラーコード対応 
*/
public  interface EG
{

	public static final int EG_OK =	0x00000000	;		/*  正常終了  */
	public static final int EG_ADR =	0xFFC00000	;	/* アドレス不正  */
	public static final int EG_PAR = 	0xFFBF0000	;	/* パラメータ不正  */
	public static final int EG_NOSPT =	0xFFBE0000	;	/* 未サポート  */
	public static final int EG_NOSPC =	0xFFBD0000	;	/* 記憶容量不足  */
	public static final int EG_GID = 	0xFFBC0000	;	/* GID 不正  */
	public static final int EG_LOCK =	0xFFBB0000	;	/* 排他的資源使用中  */
	public static final int EG_LIMIT =	0xFFBA0000	;	/* 容量制限  */
	public static final int EG_NOEXS =	0xFFB90000;		/* 対象不在  */
	public static final int EG_DEV =	0xFFB80000	;	/* デバイス異常  */
	public static final int EG_ERDEV = 	0xFFB70000	;	/* デバイス不正  */
	public static final int EG_FORM= 	0xFFB00000;		/* フォーマット不適合  */
	public static final int EG_ENV = 	0xFFAF0000	;	/* Environment不正  */
	public static final int EG_PTRID = 	0xFFAE0000	;	/* POINTER,IDの取り違え  */
}
