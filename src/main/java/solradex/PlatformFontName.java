/*
 * Collects font family names as string constants, grouped as base templates and a numbered
 * template series. As interface constants, any implementing class can use them unqualified.
 */
package solradex;

/**
 * 特定の platform(PC) に依存した font を並べる
 *
 */
public interface PlatformFontName {
				/*基本 font template*/
				static public final String _P_MINCHO = "ＭＳ Ｐ明朝";
				static public final String _P_GOTHIC = "ＭＳ Ｐゴシック";

				/*font template of GT2000*/
				static public final String _GT_01 = "GT2000-01";
				static public final String _GT_02 = "GT2000-02";
				static public final String _GT_03 = "GT2000-03";
				static public final String _GT_04 = "GT2000-04";
				static public final String _GT_05 = "GT2000-05";
				static public final String _GT_06 = "GT2000-06";
				static public final String _GT_07 = "GT2000-07";
				static public final String _GT_08 = "GT2000-08";
				static public final String _GT_09 = "GT2000-09";
				static public final String _GT_10 = "GT2000-10";
				static public final String _GT_11 = "GT2000-11";
				static public final String _TOYO_NEW = "豊国文字新体象字";
}
