package solradex;

import java.awt.Component;

/**
 *  マウスポインタの変更を行う
 */
public class JCptr implements StdPointerShape {
	private int _ptr_style = 0;
	private Gptr _gptr = null;
	private Component _comp = null;
    /**
     * JCptr コンストラクタ
     * @param comp カーソル処理を行う部品
     * @param gptr Gptrのコピー
     * @param style カーソルの種類
     */
	public JCptr(Component comp, Gptr gptr, int style) {
		set(comp,gptr,style);
	}
	/**
	 * カーソル設定
	 * @param comp カーソル処理を行う部品
	 * @param gptr
	 * @param style
	 */
	public void set(Component comp, Gptr gptr, int style) {
		_gptr = gptr;
		_comp = comp;
		_ptr_style = style;
		// A style out of range falls back to 0 for the cursor, but the raw value was already
		// stored above.
		if((style < 0) | (style >= Gptr.PS_MAX)) style = 0;
		// With no component or no pointer set, nothing is applied and the stored style keeps the
		// raw value.
		if((null == _comp) | (null == _gptr)) return;
		
		_comp.setCursor(_gptr.std_cursor[style]);
		_ptr_style = style;
	}
    /**
     * カーソル再設定
     * @param style カーソルの種類
     */
	public void gset_ptr(int style) {
		if((null == _comp) | (null == _gptr)) return;
		// Skips the call when the style has not changed.
		if(style == _ptr_style) return;
		
		// A style out of range falls back to 0, as in set.
		if((style < 0) | (style >= Gptr.PS_MAX)) style = 0;
		_comp.setCursor(_gptr.std_cursor[style]);
		_ptr_style = style;
	}
    /**
     * カーソル種類を取得
     * @return カーソルの種類
     */
	public int gget_ptr() {
		return _ptr_style;
	}
}
