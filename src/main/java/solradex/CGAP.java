/*
 * Groups four SGAP values: hgap, vgap, hspgap and vspgap. The field objects are created once and
 * never replaced. Every constructor and set method writes into them through SGAP.set, and setDir
 * and dump make the same call on all four in that order.
 */
package solradex;

public  class CGAP implements CharacterDirection {
	public SGAP				hgap						= new SGAP() ;
	public SGAP				vgap						= new SGAP() ;
	public	SGAP			hspgap						= new SGAP() ;
	public	SGAP			vspgap						= new SGAP() ;
	public CGAP(){}
	public CGAP( 
			SGAP _hgap, SGAP _vgap, 
			SGAP _hspgap, SGAP _vspgap ){
		set(_hgap, _vgap, _hspgap, _vspgap);
	}
	public CGAP( CGAP cgap ){ 
		set(cgap);
	}
	public CGAP( 
		int _hdir, int _hgap, int _vdir, int _vgap, 
		int _hsdir, int _hsgap, int _vsdir, int _vsgap ){ 
			set(_hdir, _hgap, _vdir, _vgap, _hsdir, _hsgap, _vsdir, _vsgap);
	}
	public void set (
		SGAP _hgap, SGAP _vgap, 
		SGAP _hspgap, SGAP _vspgap ){
			hgap.set(_hgap);
			vgap.set(_vgap);
			hspgap.set(_hspgap);
			vspgap.set(_vspgap);
	}
	public void set (CGAP cgap){
			hgap.set(cgap.hgap);
			vgap.set(cgap.vgap);
			hspgap.set(cgap.hspgap);
			vspgap.set(cgap.vspgap);
	}
	/**
	 * Takes a direction and a gap for each SGAP in turn, in the order hgap, vgap, hspgap, vspgap.
	 */
	public void set (
		int _hdir, int _hgap, int _vdir, int _vgap, 
		int _hsdir,int _hsgap, int _vsdir, int _vsgap){
			hgap.set(_hdir, _hgap);
			vgap.set(_vdir, _vgap);
			hspgap.set(_hsdir, _hsgap);
			vspgap.set(_vsdir, _vsgap);
	}
	public void setDir ( int dir ) {
		hgap.setDir(dir);
		vgap.setDir(dir);
		hspgap.setDir(dir);
		vspgap.setDir(dir);
	}
	/**
	 * Prints a header line containing str, then one dump per SGAP, labelled with its field name.
	 */
	public void dump (String str){
		System.out.printf("CGAP %s\n", str);
		hgap.dump("hgap");
		vgap.dump("vgap");
		hspgap.dump("hspgap");
		vspgap.dump("vspgap");
	}
	
}
