package solradex;

public interface StdPointerShape {
	static final public int PS_SELECT = 0;/*矢印*/
	static final public int PS_MODIFY = 1;/*十字線*/
	static final public int PS_MOVE = 2;/*四方矢印*/
	static final public int PS_VMOVE = 3;/*縦矢印*/
	static final public int PS_HMOVE = 4;/*横矢印*/
	static final public int PS_GRIP = 5;/*四方矢印ハンドツール*/
	static final public int PS_VGRIP = 6;/*縦矢印ハンドツール*/
	static final public int PS_HGRIP = 7;/*横矢印ハンドツール*/
	static final public int PS_RSIZ = 8;/*斜め線*/
	static final public int PS_VRSIZ = 9;/*縦線*/
	static final public int PS_HRSIZ = 10;/*横線*/
	static final public int PS_PICK = 11;/*一点鎖線斜め*/
	static final public int PS_VPICK = 12;/*一点鎖線縦*/
	static final public int PS_HPICK = 13;/*一点鎖線横*/
	static final public int PS_BUSY = 14;/*砂時計*/
	static final public int PS_MENU = 15;/*矢印メニュー*/

	/**
	 * Entries are indexed by the PS_ constants, so the order must match 0 to 15.
	 */
	static final public String[] ps_name = {
			"ps_select", "ps_modify", "ps_move", "ps_vmove",
			"ps_hmove", "ps_grip", "ps_vgrip", "ps_hgrip",
			"ps_rsiz", "ps_vrsiz", "ps_hrsiz", "ps_pick",
			"ps_vpick", "ps_hpick", "ps_busy", "ps_menu"
	};
	/*
	 * mouse pointer pattern defines hotpoint in pattern file
	 */
	static final public int[][] ps_hotpoint = {
		{1,5},	/*PS_SELECT*/
		{1,5},	/*PS_MODIFY*/
		{1,5},	/*PS_MOVE*/
		{11,1},	/*PS_VMOVE*/
		{1,12},	/*PS_HMOVE*/
		{5,9},	/*PS_GRIP*/
		{11,7},	/*PS_VGRIP*/
		{7,12},	/*PS_HGRIP*/
		{1,10},	/*PS_RSIZ*/
		{4,4},	/*PS_VRSIZ*/
		{4,19},	/*PS_HRSIZ*/
		{2,12},	/*PS_PICK*/
		{4,5},	/*PS_VPICK*/
		{15,19},/*PS_HPICK*/
		{9,10},	/*PS_BUSY*/
		{3,7}	/*PS_MENU*/
	};
}
