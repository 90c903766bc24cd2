/*
 * Serializable record of font family names, one public String field per font. The names are
 * instance fields rather than constants, so a deserialized record restores the names that were
 * saved instead of these defaults.
 */
package solradex;

import java.io.Serializable;

/**
 * 利用者フォント class
 **/
public class UserFontRecord implements Serializable,PlatformFontName {
	/**
	 * Changing this number makes records serialized under the old value fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 13L;
	public String version= "ver.0.01";
	/**
	 * "Serif" and "SansSerif" are passed by name to the font system as Java logical names.
	 */
	public String FT_MINCHO     = "Serif";
	public String FT_P_MINCHO   = "ＭＳ Ｐ明朝";
	public String FT_GOTHIC     = "SansSerif";
	public String FT_P_GOTHIC   = "ＭＳ Ｐゴシック";
	public String FT_GT_01      = "GT2000-01";
	public String FT_GT_02      = "GT2000-02";
	public String FT_GT_03      = "GT2000-03";
	public String FT_GT_04      = "GT2000-04";
	public String FT_GT_05      = "GT2000-05";
	public String FT_GT_06      = "GT2000-06";
	public String FT_GT_07      = "GT2000-07";
	public String FT_GT_08      = "GT2000-08";
	public String FT_GT_09      = "GT2000-09";
	public String FT_GT_10      = "GT2000-10";
	public String FT_GT_11      = "GT2000-11";
	public String FT_TOYO_NEW   = "豊国文字新体象字";
}
