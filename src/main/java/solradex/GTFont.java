/*
 * Maps a flat index onto nine table segments and unpacks the int each entry holds. get splits the
 * index into a segment number and an offset. getFont reads the font number from the high 16 bits
 * of that int, and getSJIS takes the Shift-JIS code from the low 16 bits as a short, so codes from
 * 0x8000 up come out negative. checkMax bounds an index against the combined size of all segments,
 * so an index can be tested with it before it goes to get.
 */
package solradex;

public class GTFont implements PlatformFontName {
	static final int GT_MAX = 66774;
	/**
	 * get divides by this length, so an index reaches the right entry only if each earlier segment
	 * holds exactly this many entries.
	 */
	private static final int ARRAY_SIZE = 7794;

	private GT00 gt00  = new GT00();
	private GT01 gt01  = new GT01();
	private GT02 gt02  = new GT02();
	private GT03 gt03  = new GT03();
	private GT04 gt04  = new GT04();
	private GT05 gt05  = new GT05();
	private GT06 gt06  = new GT06();
	private GT07 gt07  = new GT07();
	private GT08 gt08  = new GT08();
	
	//****************************************
	//  Get Size
	//****************************************
	public int getSize() {
		return gt00.getSize() + gt01.getSize() + gt02.getSize() + gt03.getSize() + gt04.getSize() +
		       gt05.getSize() + gt06.getSize() + gt07.getSize() + gt08.getSize();
	}
	
	//****************************************
	//  Check Max
	//   input:
	//     index : index of arrays
	//   output:
	//     boolean : index < max
	//****************************************
    public boolean checkMax(int index) {
    	if(index < 0)       return false;
    	if(index < getSize()) return true;
    	else               return false;
    }
	
	//****************************************
	//  Get
	//   input:
	//     index : index of array
	//   output:
	//     int :
	//      bit31-16: font number
	//      bit15-0:  ShiftJIS code
	//****************************************
	public int get(int index) {
		// Example: index 8000 gives segment 8000 / 7794 = 1 and offset 8000 % 7794 = 206, so the
		// entry comes from gt01. A segment above 8 returns -1.
		int seg    = index / ARRAY_SIZE;
		int offset = index % ARRAY_SIZE;
		switch(seg) {
		case 0: return gt00.get(offset);
		case 1: return gt01.get(offset);
		case 2: return gt02.get(offset);
		case 3: return gt03.get(offset);
		case 4: return gt04.get(offset);
		case 5: return gt05.get(offset);
		case 6: return gt06.get(offset);
		case 7: return gt07.get(offset);
		case 8: return gt08.get(offset);
		default: return -1;
		}
	}

	//****************************************
	//  Get Font String
	//   input:
	//     value : return value of get() 
	//   output:
	//     String : font name
	//****************************************
	public String getFont(int value) {
		// The mask removes sign-extension bits left by the shift. For example, 0x00030000 >> 16 =
		// 3 gives "GT2000-03", and codes outside 1 to 11 give an empty string.
		int font_code = (value >> 16)&0xffff;
		switch(font_code) {
		case 1: return  "GT2000-01";
		case 2: return  "GT2000-02";
		case 3: return  "GT2000-03";
		case 4: return  "GT2000-04";
		case 5: return  "GT2000-05";
		case 6: return  "GT2000-06";
		case 7: return  "GT2000-07";
		case 8: return  "GT2000-08";
		case 9: return  "GT2000-09";
		case 10: return "GT2000-10";
		case 11: return "GT2000-11";
		default:
			return "";
		}
		
	}
	
	//****************************************
	//  Get Shift-JIS code
	//   input:
	//     value : return value of get() 
	//   output:
	//     short : ShiftJIS code
	//****************************************
    public short getSJIS(int value) {
    	// SJIS = 0xffff
    	return (short)(value & 0xffff);
    }
    
    /**
     * Prints the total and each segment's size on one line to standard output.
     */
    public void dump() {
    	System.out.printf("GT getSize=%d,",getSize());
    	System.out.printf("gt00=%d,",gt00.getSize());
    	System.out.printf("gt01=%d,",gt01.getSize());
    	System.out.printf("gt02=%d,",gt02.getSize());
    	System.out.printf("gt03=%d,",gt03.getSize());
    	System.out.printf("gt04=%d,",gt04.getSize());
    	System.out.printf("gt05=%d,",gt05.getSize());
    	System.out.printf("gt06=%d,",gt06.getSize());
    	System.out.printf("gt07=%d,",gt07.getSize());
    	System.out.printf("gt08=%d\n",gt08.getSize());
    }
 
}
