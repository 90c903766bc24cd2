package solradex;

public  class CSPEC {
	public	W			attr			=	new W();

	public	H[]			info			= new H[4];
	public	COLOR[]		color			=null;

	public	CSPEC(){
		gen();
		// Default info values for a new spec; color stays null.
		info[0].set((short)2821);	info[1].set((short)1286);	info[2].set((short)5);		info[3].set((short)0);
	}
	public	CSPEC(CSPEC cspec){
		gen();
		gset_csp(cspec);
	}
	public	CSPEC(W attr_, H[] info_, COLOR[] color_ ){
		gen();
		set(attr_, info_, color_);
	}

	private void	gen(){
		for(int i=0; i<4; i++) {
			info[i] = new H();
		}
	}

	public	void	set( W attr_, H[] info_, COLOR[] color_ ){
		attr.set(attr_.get() );

		for (int i=0; i<4; i++) {
			info[i].set(info_[i].get() );
		}

		if ( getAttrP() == 0){
			color = null;
			return;
		}

		// With P set, info[0] gives the color count; color_ must hold at least that many entries,
		// and they are shared, not copied.
		color = new COLOR[info[0].get()];
		for (int i=0; i<info[0].get(); i++) {
			color[i] = color_[i];
		}
	}
	/**
	 * Upper bits of attr give P, low three bits give R.
	 */
	public int	getAttrP() { return attr.get() >> 8; }
	public int	getAttrR() { return attr.get() & 0x07; }
	public void	gset_csp(CSPEC cspec) {
		set( cspec.attr, cspec.info, cspec.color );
	}
}
