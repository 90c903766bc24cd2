/*
 * Wraps a 16-bit value read as unsigned: set(int) keeps the low 16 bits, and getInteger maps
 * negative shorts into 32768–65535, so 0xffff becomes 65535.
 */
package solradex;

/**
 * unsigned short
 **/
public class UH {
	private short uh_;

	public UH(){
		set((short)0x0000);
	}

	public UH(short b){
		set(b);
	}

	public UH(int uh){
		set(uh);
	}

	public UH(UH uh){
		set(uh.get());
	}

	public void set(short h){uh_= h;}

	public void set(UH uh){	uh_= uh.get();}

	public void set(int uh){uh_= (short)(uh & 0x0000ffff);}

	public short get(){return uh_;}

	public int getInteger(){
		return (uh_>= 0 ? (int)uh_ : ((uh_) &	0x7fff)|0x8000 );
	}

	public int getMSB(){return (uh_>>15)&01;}

	/**
	 * The shift extends the sign, so the mask is what keeps the result in 0–255; for example,
	 * 0x8012 gives 0x80.
	 */
	public int upperByte(){return((uh_>>8)&0x000000ff);}

	public int lowerByte(){return(uh_&0x000000ff);}

	public static int length(){
		return 2;
	}
}
