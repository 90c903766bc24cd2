/*
 * Holds one byte and reads it back as unsigned: set(int) and set(short) keep the low 8 bits, and
 * getShort maps negative bytes into 128–255.
 */
package solradex;

/**
 * unsigned char
 **/
public class UB {
	private byte ub_;

	public UB(){
		set((byte)0x00);
	}

	public UB(byte b){
		set(b);
	}

	public UB(short ub){
		set(ub);
	}

	public UB(int ub){
		set(ub);
	}

	public UB(UB ub){
		set(ub.get());
	}

	public void set(byte b){ub_= b;}

	public void set(int ub){ub_= (byte)(ub & 0x000000ff);}

	public void set(short ub){	ub_= (byte)(ub & 0x000000ff);}

	public void set(UB ub){	ub_= ub.get();}

	public byte get(){return ub_;}

	public short getShort(){
		// For byte 0xff (-1), 0xff & 0x7f gives 0x7f, and | 0x80 then gives 255.
		return (short)(ub_>= 0 ? (int)ub_ : ((short)(ub_& 0x7f)|0x80) );
	}

	public int getInteger(){return getShort();}

	public int getMSB(){return (ub_>>7)&01;}

	public static int length(){
		return 1;
	}
}
