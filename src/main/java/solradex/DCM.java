/*
 * Reads fields of a W word: P is bits 10–11, C is bit 9, and M is the low 16 bits, which include P
 * and C.
 */
package solradex;

public  class DCM extends W { 
	public DCM(W dcm){
		set(dcm.get());
	}
	public DCM(int dcm){
		set(dcm);
	}
	public int getP(){
		return (this.getInteger() >> 10) & 0x3; 
	}
	public int getC(){
		return ( this.getInteger() >> 9) & 0x1; 
	}
	public int getM(){
		return (this.getInteger() & 0xffff);
	}
}
