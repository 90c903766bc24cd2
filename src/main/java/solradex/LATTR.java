package solradex;

import java.awt.BasicStroke;

/**
 * LATTR クラス
 * 線種のサポート
 */
public class LATTR extends W implements LineKind, EG {
	/**
	 * A line attribute: low byte is the width, next byte is the line type.
	 */
	private BasicStroke _basicStroke = null;
	/**
	 * コンストラクタ
	 */
	public LATTR() {
		set(1);
		 setStroke();
	}
	/**
	 * コンストラクタ 
	 * @param lattr 設定する値
	 */
	public LATTR(W lattr) {
		set(lattr.get());
		setStroke();
	}
	/**
	 * コンストラクタ
	 * @param lattr 設定する値
	 */
	public LATTR(int lattr) {
		set(lattr);
		setStroke();
	}
	/**
	 * コンストラクタ
	 * @param lattr 設定する値
	 */
	public LATTR(LATTR lattr) {
		set(lattr.getInteger());
		setStroke();
	}
	/***
	 * 線の太さの取得
	 * @return 線の太さ
	 */
	public int getW() {
		return this.get()&0x000000ff;
	}
    /**
     * 線種の取得
     * @return 線種
     */
	public int getT() {
		return (this.get()>>8)&0x000000ff;
	}
    /**
     * 線種を設定
     * BasicStroke が変更される
     */
	private void setStroke() {
		_basicStroke = createStroke(BasicStroke.CAP_SQUARE,BasicStroke.JOIN_BEVEL);
	}
    /**
     * ストロークを生成する
     * @return 線の太さと線種に合わせた BasicStroke
     */
	public BasicStroke createStroke(int cap,int join) {

		BasicStroke _bs = null;
        // 線の太さ取得
		int w = Math.max(this.getW(), 1);
		
        float width =  this.getW(); //basicstrokeの線幅は float
        // A width of 0 is drawn as 1 pixel.
        if(width == 0f) width = 1f;
        // 図形線種設定
		float[] dash1 = {4,4}; // line
		float[] dash2 = {2,2}; // point
		float[] dash3 = {7,3,3,3}; // dash-point
		float[] dash4 = {6,2,2,2,2,2}; // dash-point-point
		float[] dash5 = {8,8}; // long-dash

		int t = this.getT();

		// 太さが変更されたときは dash 幅も変更されるはず。
		if (w != 1) {
			for (int i = 0; i < dash1.length; i++)
				dash1[i] *= w;
			for (int i = 0; i < dash2.length; i++)
				dash2[i] *= w;
			for (int i = 0; i < dash3.length; i++)
				dash3[i] *= w;
			for (int i = 0; i < dash4.length; i++)
				dash4[i] *= w;
			for (int i = 0; i < dash5.length; i++)
				dash5[i] *= w;
		}

		// 線種に合わせて BasicStroke 生成
		switch (t) {
		case 0: // solid
			_bs = new BasicStroke(width); // 通常の線
			break;
		case 1: // dash
			_bs = new BasicStroke(width, cap, join, width, dash1, 0f);
			break;
		case 2: // point
			_bs = new BasicStroke(width, cap, join, width, dash2, 0f);
			break;
		case 3: // dash-point
			_bs = new BasicStroke(width, cap, join, width, dash3, 0f);
			break;
		case 4: // dash-point-point
			_bs = new BasicStroke(width, cap, join, width, dash4, 0f);
			break;
		case 5: // long-dash
			_bs = new BasicStroke(width, cap, join, width, dash5, 0f);
			break;
		// Unknown types, including 255, draw solid.
		default:
			_bs = new BasicStroke(width);
		}
		return _bs;
	}

	/**
	 * 線種データの有効性のチェック
	 * 線種: 0-5 or 255(0xff)
	 * @return 0 なら有効、負の値はエラー
	 *
	 */
	public int checkLATTR() {
		// 線の太さ == 0 はエラー
		if (getW() == 0)
			return EG_PAR;
		// Type 255 is accepted along with types 0 to 5.
		int t = this.getT();
		if (t == 0xff)
			return 0;
		if (t >= 0 && t <= 5)
			return 0;
		else
			return EG_NOSPT;
	}
	
	public BasicStroke getStroke() {
		return _basicStroke;
	}
}
