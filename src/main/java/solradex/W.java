/*
 * Holds a signed 32-bit value with the same accessors as UW, where get and getInteger return the
 * same int.
 */
package solradex;

/**
 * signed word
 * 	0x8000 0000 ~ 0x7fff ffff 
 **/
public class W {
	private int w_;

	public W(int w) {
		set(w);
	}

	public W() {
		set(0);
	}

	public W(W w) {
		set(w.get());
	}

	public void set(int w) {
		w_ = w;
	}

	public void set(W w) {
		w_ = w.get();
	}

	public int get() {
		return w_;
	}

	public int getInteger() {
		return w_;
	}

	/**
	 * Returns 1 for negative values and 0 otherwise.
	 */
	public int getMSB() {
		return (w_ >> 31) & 1;
	}

	public static int length(){
		return 4;
	}
}
