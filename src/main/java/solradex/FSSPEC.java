/*
 * Describes a font by name, class, attribute bits and size, defaulting to class FC_Mincho at 16 by
 * 16.
 */
package solradex;

/**
 *	具体的なフォントの名前を規定するclass
 *	<br>フォントのサイズ、スタイル情報などをまとめたもの。<br>
*/

public class FSSPEC implements FontClass
{
//  フォントに関する詳細情報
	public TCStr name = new TCStr(L_FONTFAMNM);		// フォントの名前
	public String nameStr = "";
	public int name_code = 0;
	public TT_FONT_fclass fclass = new TT_FONT_fclass(FC_Mincho);
	public TT_FATR_attr attr = new TT_FATR_attr((short)0);
	public SIZE size = new SIZE(16,16);

	public static final int L_FONTFAMNM = 12;		// フォントの名前の最大データ長
	public static final int L_FONTNM = 20;			// フォント名の最大データ長

	public void set(FSSPEC fnt)
	{ 
		// Copies class, attribute and size from fnt; name, nameStr and name_code keep their
		// current values.
		fclass.set(fnt.fclass);
		attr.set(fnt.attr);
		size.set(fnt.size);
	}

	public boolean isProportional()
	{
		// Bit 0x8000 of the attribute word marks a proportional font.
		if ((attr.get() & 0x8000) != 0)  {	// proportional
			return true;
		} else {
			return false;
		}
	}

}
