package solradex;

/**
 * GTフォント表の代用品 (stand-in).
 * 本物の表は GT2000-01 ～ GT2000-11 フォントに付属するが，ここでは入手できないので，
 * GT00 ～ GT08 の各区画の値をその場で計算する.
 *  通し番号 i の値: bit31-16 フォント番号 (i / 6071 + 1), bit15-0 ShiftJIS コード
 *  (0x8140 から数えて i % 6071 番目の2バイトコード).
 */
class GTTable {
	/* 1区画の大きさ */
	static final int ARRAY_SIZE = 7794;
	/* 1フォントの文字数 */
	static final int FONT_SIZE = 6071;

	//****************************************
	//  区画 seg の大きさ
	//****************************************
	static int getSize(int seg) {
		return Math.min(ARRAY_SIZE, GTFont.GT_MAX - seg * ARRAY_SIZE);
	}

	//****************************************
	//  区画 seg の offset 番目の値 (範囲外は -1)
	//****************************************
	static int get(int seg, int offset) {
		if(offset < 0 || offset >= getSize(seg)) return -1;
		int i = seg * ARRAY_SIZE + offset;
		int font = i / FONT_SIZE + 1;
		int n = i % FONT_SIZE;
		// 第1バイト 0x81-0x9F, 0xE0-0xFC; 第2バイト 0x40-0x7E, 0x80-0xFC (188通り)
		int lead = n / 188;
		int trail = n % 188;
		lead += (lead < 0x1F) ? 0x81 : 0xE0 - 0x1F;
		trail += (trail < 0x3F) ? 0x40 : 0x41;
		return (font << 16) | (lead << 8) | trail;
	}
}
