/*
 * Unpacks a 16-bit font attribute. Width, bold and italic are three-bit fields at bits 0, 3 and 6,
 * and kind is a three-bit field at bit 9. Direction is bit 14 and spacing is bit 15, while bits 12
 * and 13 have no accessor. Getters extract a field through Bitfield, and setters replace just that
 * field and store the result.
 */
package solradex;

public class TT_FATR_attr extends UH {

	public TT_FATR_attr(short val) {
		
		super(val);
	}
	
	public int getWidth() {
		
		// For 0x0049, bits 0, 3 and 6 are set, so width, bold and italic each read 1.
		return Bitfield.getBitfield(getInteger(), 0, 3);
	}
	
	public int getBold() {
		
		return Bitfield.getBitfield(getInteger(), 3, 3);
	}
	
	public int getItalic() {
		
		return Bitfield.getBitfield(getInteger(), 6, 3);
	}
	
	public int getKind() {
		
		return Bitfield.getBitfield(getInteger(), 9, 3);
	}
	
	public int getDirection() {
		
		return Bitfield.getBitfield(getInteger(), 14, 1);
	}
	
	public int getSpacing() {
		
		return Bitfield.getBitfield(getInteger(), 15, 1);
	}
	
	/**
	 * True only when bit 15 is set, e.g. 0x8000.
	 */
	public boolean isProportional() {
		
		if (getSpacing() == 1)
			return true;
		else
			return false;
	}
	
	public void setWidth(int value) {

		int result = Bitfield.setBitfield(getInteger(), 0, 3, value);
		set(result);
	}
	
	public void setBold(int value) {
	
		int result = Bitfield.setBitfield(getInteger(), 3, 3, value);
		set(result);
	}
	
	public void setItalic(int value) {
		
		int result = Bitfield.setBitfield(getInteger(), 6, 3, value);
		set(result);
	}
	
	public void setKind(int value) {
		
		int result = Bitfield.setBitfield(getInteger(), 9, 3, value);
		set(result);
	}
	
	public void setDirection(int value) {
	
		int result = Bitfield.setBitfield(getInteger(), 14, 1, value);
		set(result);
	}
	
	public void setSpacing(int value) {
	
		int result = Bitfield.setBitfield(getInteger(), 15, 1, value);
		set(result);
	}	
}
