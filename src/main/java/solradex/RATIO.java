/*
 * Splits a 16-bit value into a numerator from the high byte and a denominator from the low byte.
 */
package solradex;

public class RATIO extends	UH {
	private short A_;
	private short B_;

	public RATIO(short uh) {
		set(uh);
	}
	public RATIO(RATIO ratio){
		set(ratio.get());
	}
	public RATIO(){
		set((short)0);
	}

	public void set(short ratio){
		super.set(ratio);
		A_ = (short) ((get()>>8)&0xff);
		B_ = (short) (get()&0xff);
		// A zero denominator becomes 1/1, so `getB` never returns 0. For example, 0x0302 gives 3/2
		// and 0x0300 gives 1/1.
		if(B_==0){
			A_=1;
			B_=1;
		}
	}
	public void set(RATIO ratio){
		set(ratio.get());
	}

	public short getA(){
		return A_;
	}
	public short getB(){
		return B_;
	}
}
