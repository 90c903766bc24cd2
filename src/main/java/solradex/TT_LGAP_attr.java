/*
 * One-byte attribute with flag D at bit 7 and G at bit 0, accessed through Bitfield; each setter
 * changes only its own bit, and bit 6 has no accessor.
 */
package solradex;

public class TT_LGAP_attr extends UB {

	public TT_LGAP_attr(short val) {
		
		super(val);
	}
	
	public int getD() {
		
		return Bitfield.getBitfield(getShort(), 7, 1);
	}
	
	public int getG() {
		
		return Bitfield.getBitfield(getShort(), 0, 1);
	}
	
	public void setD(int d) {
		
		int result = Bitfield.setBitfield(getShort(), 7, 1, d);
		set(result);	
	}
	
	public void setG(int g) {
		
		int result = Bitfield.setBitfield(getShort(), 0, 1, g);
		set(result);			
	}
}
