/*
 * Keeps a fixed table of up to FNC_MAX font names, each paired with a result code and a display
 * string. The constructor fills the first entry, and each lookup scans entries 0 through getMax in
 * order, returning the first match or a default.
 */
package solradex;

public class FontNameConstant implements PlatformFontName
{

	private final int FNC_MAX = 10;
	/**
	 * Count of filled entries; the next entry is written at this index.
	 */
	private int index = 0;
	private final TCStr[] fn_array = new TCStr[FNC_MAX];
	private final int[] fn_result = new int[FNC_MAX];
	private final String[] fn_string = new String[FNC_MAX];

// 名称に関する属性
	static public final int FNC_DEFAULT = 0;

	static public final int FNC_TOYO_NEW = 1;

	public FontNameConstant()
	{
		for (int i = 0; i < FNC_MAX; i++) {
			fn_array[i] = null;
			fn_result[i] = FNC_DEFAULT;
			fn_string[i] = "";
		}

		{
			// 豊国文字新体象字
			int[] _name = new int[]{													
				0x4b2d, 0x3971, 0x4a38, 0x3b7a, 0x3f37, 0x424e, 0x3e5d, 0x3b7a,		
				0, 0, 0, 0,
			};
			fn_array[index] = new TCStr(_name);				
			fn_result[index] = FNC_TOYO_NEW;				
			fn_string[index] = "豊国文字新体象字";							
			index++;															
		}
	}

	/**
	 * Returns the last filled index: with one entry, index is 1, giving 0; with none it gives -1,
	 * and the scanning loops do nothing.
	 */
	public int getMax()
	{
		if (index < 0) return FNC_DEFAULT;
		return (index - 1);
	}

	public int checkFontCode(TCStr tcs)
	{
		int _max = getMax();													
		for (int i = 0; i <= _max; i++) {									
			if (fn_array[i] != null && fn_array[i].equals(tcs)) {
				return fn_result[i];
			}
		}
		return FNC_DEFAULT;
	}

	public String checkFontName(TCStr tcs)
	{
		int _max = getMax();													
		for (int i = 0; i <= _max; i++) {									
			if (fn_array[i] != null && fn_array[i].equals(tcs)) {
				return fn_string[i];
			}
		}
		return "";
	}

	/**
	 * Matches by result code; entry 0 holds FNC_TOYO_NEW, so getName(FNC_DEFAULT) finds nothing
	 * and returns an empty string.
	 */
	public String getName(int code)
	{
		{
			int _max = getMax();													
			for (int i = 0; i <= _max; i++) {									
				if (fn_result[i] == code) {
					return fn_string[i];
				}
			}
		}
		return "";
	}

}
