/*
 * Static helpers that build bit masks and read or write a field of consecutive bits inside an int.
 */
package solradex;

public  class Bitfield { 
	public static int mask(int n){ return 0x1 << n; }
	public static int bitOn(int target, int n) { return target | mask(n); }
	public static int bitOff(int target, int n) { return target & ~mask(n); }
	public static int masks(int bits){
		int result = 0;
		for(int i=0; i < bits; i++){
			result |= mask(i);
		}
		return result;
	}
	public static int maskField(int pos, int bits){return masks(bits) << pos;}
	public static int getBitfield(int target, int pos, int bits){ return target >> pos & masks(bits); }
	/**
	 * Shifts value into place, cuts it to the field width and keeps every other bit of target. For
	 * example, setBitfield(0xFF, 2, 3, 5) gives mask 0x1C, field 0x14, rest 0xE3 and result 0xF7.
	 */
	public static int setBitfield(int target, int pos, int bits, int value){
		int setup 		= maskField(pos, bits) & value << pos;
		int background 	= ~maskField(pos, bits) & target;
		return ( setup | background );
	}
}
