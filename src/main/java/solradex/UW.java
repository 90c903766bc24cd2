/*
 * Wraps 32 bits read as unsigned: get returns the raw signed int, while getLong widens it without
 * extending the sign.
 */
package solradex;

/**
 * unsigned word
 **/
public class UW {
	private int uw_;

	public UW(int uw){
		set(uw);
	}

	public UW(long uw){
		set(uw);
	}

	public UW(){
		set(0);
	}

	public UW(UW uw){
		set(uw.get());
	}

	public void set(int uw){uw_ = uw;}

	public void set(long uw){	uw_ = (int)(uw & 0xffffffff);}

	public void set(UW uw){uw_ = uw.get();}

	public int get(){return uw_;}

	public int getInteger(){ return uw_;}

	public long getLong(){
		// For -1, this gives 0x7fffffff | 0x80000000L = 4294967295.
		return (uw_>= 0 ? (long)uw_ : (long)(uw_ & 0x7fffffff)|0x80000000L );
	}

	public int getMSB(){return (uw_>>31)&1;}

	public static int length(){
		return 4;
	}
}
