/*
 * Decodes a 16-bit scale word. With the top bit set, the low 15 bits are an absolute value N;
 * otherwise bits 8–14 give A and bits 0–7 give B, for a ratio A/B.
 */
package solradex;

public class SCALE extends UH {
	private short N_;
	private short A_;
	private short B_;
	private boolean absolute_;

	public SCALE(short uh) {
		set(uh);
	}
	public SCALE(SCALE scale){
		set(scale.get());
	}
	public SCALE(){
		set((short)0);
	}

	public void set(short uh){
		super.set(uh);
		if((uh&0x8000)==0){
			N_ = 0;
			A_ = (short) ((get()>>8)&0x7f);
			B_ = (short) (get()&0xff);
			absolute_ = false;
		}else{
			N_ = (short) (get()&0x7fff);
			A_ = 0;
			B_ = 1;
			absolute_ = true;
		}
	}

	public boolean isAbsolute(){
		return absolute_;
	}


	public short getA(){
		return A_;
	}
	public short getB(){
		return B_;
	}
	public short getN(){
		return N_;
	}
	/**
	 * Example: 0x0302 turns w=10 into 10*3/2 = 15, 0x8010 returns 16 whatever w is, and B of 0
	 * returns w unchanged.
	 */
	public int scaler(int w){
		if(isAbsolute()==true){
			return getN();
		}
		if(getB()==0){
			return w;
		}
		return w*getA()/getB();
	}
}
