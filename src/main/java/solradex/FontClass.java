/*
 * Font class codes; several share a value (FC_Boso, FC_Kaisho and FC_Gungsuh), so a comparison by
 * value cannot tell them apart.
 */
package solradex;

/**
 *	フォントのクラス
*/

public interface FontClass
{
	static final short FC_Mincho		= 0x60C6;
	static final short FC_Gothic		= 0x00C0;

	static final short FC_Kyokasho	= 0x41c6;
	static final short FC_RGothic	= 0x18c0;
	static final short FC_Boso		= 0x6190;

	static final short FC_Kaisho	= 0x6190;
	static final short FC_Gungsuh	= 0x6190;
	static final short FC_Aalon		= 0x08c8;
	static final short FC_Courier	= 0x40ca;
	static final short FC_Euromode = 0x00c8;
	static final short FC_Helvetica= 0x00c0;
	static final short FC_Times		= 0x60c6;
}
