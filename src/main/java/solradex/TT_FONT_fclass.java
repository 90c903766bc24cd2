package solradex;

/**
 * Read-only view of a 16-bit font class. Bold is a two-bit field at bits 0–1 and size a two-bit
 * field at bits 2–3. Bits 4 through 11 are single style flags, each reported true when set. For
 * example, 0x0031 gives bold 1, size 0, and both isTraditional and isModern true.
 */
public class TT_FONT_fclass extends UH {

	public TT_FONT_fclass(short val) {
		
		super(val);
	}
	
	public int getBold() {
		
		return Bitfield.getBitfield(getInteger(), 0, 2);
	}
	
	public int getSize() {
				
		return Bitfield.getBitfield(getInteger(), 2, 2);
	}
	
	public boolean isTraditional() {
		
		if (Bitfield.getBitfield(getInteger(), 4, 1) != 0)
			return true;
		else
			return false;
	}
	
	public boolean isModern() {
	
		if (Bitfield.getBitfield(getInteger(), 5, 1) != 0)
			return true;
		else
			return false;
	}
	
	public boolean isSimple() {
	
		if (Bitfield.getBitfield(getInteger(), 6, 1) != 0)
			return true;
		else
			return false;
	}
	
	public boolean isElegant() {
		
		if (Bitfield.getBitfield(getInteger(), 7, 1) != 0)
			return true;
		else
			return false;
	}
	
	public boolean isFreehand() {
				
		if (Bitfield.getBitfield(getInteger(), 8, 1) != 0)
			return true;
		else
			return false;
	}
	
	public boolean isRough() {
		
		if (Bitfield.getBitfield(getInteger(), 9, 1) != 0)
			return true;
		else
			return false;
	}
	
	public boolean isBroken() {
		
		if (Bitfield.getBitfield(getInteger(), 10, 1) != 0)
			return true;
		else
			return false;
	}
	
	public boolean isRound() {
	
		if (Bitfield.getBitfield(getInteger(), 11, 1) != 0)
			return true;
		else
			return false;
	}
}
