/*
 * Stores two arrow flags in the 16-bit value held by UH: bit 0 is the start arrow and bit 1 the
 * end arrow. The boolean accessors go through getS/getE and setS/setE, which use Bitfield to read
 * the stored integer or rewrite one bit of it, keeping the other bits. clear zeroes the whole
 * value.
 */
package solradex;

public  class Arrow extends UH {  
	public Arrow(short val) {
		super(val);
	}
	public boolean isStartArrow(){
		if (getS() == 0x1){
			return true;
		}else{
			return false;
		}
	}
	public boolean isEndArrow(){
		if (getE() == 0x1){
			return true;
		}else{
			return false;
		}
	}
	public void setStartArrow (boolean sw){
		if (sw){
			setS(1);
		}else{
			setS(0);
		}
	}
	public void setEndArrow ( boolean sw){
		if (sw){
			setE(1);
		}else{
			setE(0);
		}
	}	
	public int getS(){
		return Bitfield.getBitfield(this.getInteger(), 0, 1 );
	}
	public int getE(){
		return Bitfield.getBitfield(this.getInteger(), 1, 1 );
	}
	public void setS (int s){
		int result = Bitfield.setBitfield(this.getInteger(), 0, 1, s);
		this.set(result);
	}
	public void setE( int e ){
		int result = Bitfield.setBitfield(this.getInteger(), 1, 1, e);
		this.set(result);
	}
	public void clear(){
		this.set(0);
	}
}
