/*
 * Holds horizontal and vertical extents in two H fields, created once and updated through their
 * set methods.
 */
package solradex;

/*サイズクラス*/
public class SIZE {
	H h = new H();
	H v = new H();
	public SIZE() {
	}
	public SIZE(int _h, int _v) {
		set(_h,_v);
	}
	public SIZE(H _h, H _v) {
		set(_h, _v);
	}
	public void set(int _h, int _v) {
		h.set(_h);
		v.set(_v);
	}
	public void set(H _h, H _v) {
		h.set(_h);
		v.set(_v);
	}
	public void set(SIZE sz){
		h.set(sz.h);
		v.set(sz.v);
	}
}
