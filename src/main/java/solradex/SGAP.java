/*
 * Pairs a direction with a gap word that is either absolute, when its top bit is set and the low
 * 15 bits hold N, or a ratio A/B. `gap_pixels` applies whichever form the word holds to a given
 * distance.
 */
package solradex;

public class SGAP implements CharacterDirection {
	public H dir = new H();
	public UH gap = new UH();

	public SGAP(H _dir, UH _gap){
		set(_dir,_gap);
	}
	public SGAP(SGAP sgap){
		set(sgap);
	}
	public SGAP(){
		set(0,0);
	}
	public void set(H _dir, UH _gap){
		dir.set(_dir);
		gap.set(_gap);
	}
	public void set(int _dir, int _gap){
		dir.set(_dir);
		gap.set(_gap);
	}
	public void set(SGAP sgap){
		set(sgap.dir,sgap.gap);
	}
	public void setDir(int _dir){
		dir.set(_dir);
	}
	public void setGap(int _gap){
		gap.set(_gap);
	}
	public boolean isAbsolute(){
		if(gap.getMSB()==1){
			return true;
		}
		return false;
	}
	public int getDir(){
		return dir.getInteger();
	}
	public int getGapN(){
		if(isAbsolute()==true){
			return (gap.getInteger()&0x7fff);
		}else{
			return 0;
		}
	}
	/**
	 * Puts bits 8–14 in a[0] and bits 0–7 in a[1]; an array shorter than 2 is left untouched and
	 * the method returns false.
	 */
	public boolean getGapAB(int[] a){
		if(a.length < 2){
			return false;
		}
		a[0]=(gap.getInteger()>>8)&0x7f;
		a[1]=(gap.getInteger())&0xff;
		return true;
	}
	/**
	 * Example: gap 0x0102 with d=12 gives 12*1/2 = 6, and gap 0x8005 gives 5 whatever d is. A zero
	 * B gives 0 here, whereas `SCALE.scaler` returns its input in that case.
	 */
	public int gap_pixels(int d) {
		if (isAbsolute() == true) {
			return getGapN();
		}
		else {/*ratio A/B*/
			int[] a = new int[2];
			if (getGapAB(a)) {
				if (a[1] != 0) {
					return d * a[0] / a[1];
				} else {
					return 0;
				}
			} else {
				return 0;
			}
		}
	}
	public void dump(String str){
		String msg;
		if(isAbsolute()==true){
			msg = "Absolute";
		}else{
			msg = "Not absolute";
		}
		System.out.printf("SGAP %s : dir=%d,gap=%x,%s\n",str,dir.get(),gap.get(),msg);
	}
}
