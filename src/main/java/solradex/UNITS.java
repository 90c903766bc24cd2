package solradex;

/**
 * UNITS class
 **/
public class UNITS extends H {
	public UNITS(short h) {
		super(h);
	}

	public UNITS(UNITS u) {
		super(u.get());
	}

	public UNITS() {
		super((short)0);
	}

	/**
	 * @return true ~  units -> inch
	 */
	public boolean isInch(){
		// The sign selects the unit kind: negative is inch, positive is cm, zero is undefined.
		if ( get()<0  ){return true;}
		return false;
	}

	/** 
	 * @return true ~  units -> centiMeter
	 **/
	public boolean isCm(){
		if ( get()>0  ){return true;}
		return false;
	}	

	/** 
	 * @return true ~ units not defined
	 **/
	public boolean isNotDefined(){
		if ( get()==0  ){return true;}
		return false;
	}	

	/** 
	 * @return unit
	 **/
	public short getUnits(){
		// Absolute value; for -32768 the cast back to short gives -32768 again.
		return (short)((get()>=0)?get():(get()*(-1)));
	}	
};
