/*
 * Mutable holder for a signed 16-bit value. The int setter narrows its input, so set(40000) stores
 * -25536, and the getters return the value as a short or as a sign-extended int.
 */
package solradex;

public class H {
	
	private short h_; // short = 2byte(16bit) 

	//****************************************
	//  Constructor
	//****************************************
	public H(short h) {
		set(h);
	}
	
	//****************************************
	//  Constructor
	//****************************************
	public H() {
		set((short)0x00);
	}

	//****************************************
	//  Constructor
	//****************************************
	public H(H h) {
		set(h.get());
	}
		
	//****************************************
	//  set h
	//****************************************
	public void set(short h) {
		h_ = h;
	}

	//****************************************
	//  set h
	//****************************************
	public void set(H h) {
		h_ = h.get();
	}
	
	//****************************************
	//  set h
	//****************************************
	public void set(int h) {
		set((short)h);
	}

	//****************************************
	//  get h
	//****************************************
	public short get() {
		return h_;
	}
	//****************************************
	//  get h
	//****************************************
	public short getShort() {
		return get();
	}
	//****************************************
	//  get h
	//****************************************
	public int getInteger() {
		// Sign-extends the stored value, so a stored 0xFFFF comes back as -1, not 65535.
		return get();
	}
	
	public int getMSB() {
		// h_ is sign-extended to int before the shift, so the masked result is 1 for any negative
		// value, such as 0x8000, and 0 otherwise.
		return (h_ >> 15)&0x01;
	}

	//****************************************
	//  length
	//****************************************
	public static int length() { 
		// Size of the held value in bytes.
		return 2;
	}
}
