/*
 * Byte codes for segment types read from a stream, in three groups: root segments (0xe0–0xe9),
 * text segments (0xa0–0xaf) and figure segments (0xb0–0xbe), plus TRON_ESC.
 */
package solradex;

public interface TadSegment {
	// Basiclayer Segement Code
	/* root segment */
	public static  final byte TS_INFO     = ((byte)0xe0);
	/**
	 * Each value above 0x7f becomes negative once cast to byte, so compare it with a byte value;
	 * an int from InputStream.read() lies in 0–255 and never equals it.
	 */
	public static  final byte TS_TEXT     = ((byte)0xe1);
	public static  final byte TS_TEXTEND  = ((byte)0xe2);
	public static  final byte TS_FIG      = ((byte)0xe3);
	public static  final byte TS_FIGEND   = ((byte)0xe4);
	public static  final byte TS_IMAGE    = ((byte)0xe5);
	public static  final byte TS_VOBJ     = ((byte)0xe6);
	public static  final byte TS_DFUSEN   = ((byte)0xe7);
	public static  final byte TS_FFUSEN   = ((byte)0xe8);
	public static  final byte TS_SFUSEN   = ((byte)0xe9);

	/* text segment */
	public static  final byte TS_TPAGE  = ((byte)0xa0);
	public static  final byte TS_TRULER = ((byte)0xa1);
	public static  final byte TS_TFONT  = ((byte)0xa2);
	public static  final byte TS_TCHAR  = ((byte)0xa3);
	public static  final byte TS_TATTR  = ((byte)0xa4);
	public static  final byte TS_TSTYLE = ((byte)0xa5);
	public static  final byte TS_TVAR   = ((byte)0xad);
	public static  final byte TS_TMEMO  = ((byte)0xae);
	public static  final byte TS_TAPPL  = ((byte)0xaf);

	/* figure segment */
	public static  final byte TS_FPRIM   = ((byte)0xb0);
	public static  final byte TS_FDEF    = ((byte)0xb1);
	public static  final byte TS_FGRP    = ((byte)0xb2);
	public static  final byte TS_FMAC    = ((byte)0xb3);
	public static  final byte TS_FATTR   = ((byte)0xb4);
	public static  final byte TS_FPAGE   = ((byte)0xb5);
	public static  final byte TS_FMEMO   = ((byte)0xbe);

	/**
	 * As a byte, 0xff is -1, the same value InputStream.read() returns at end of stream, so an
	 * end-of-stream result widened to int would match this code.
	 */
	public static  final byte TRON_ESC   = ((byte)0xff);
}
