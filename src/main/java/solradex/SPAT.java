/*
 * Describes a single-colour pattern tile of hsize by vsize, with foreground and background colours
 * and a mask, and paints it into an IPAT. `gcre_spat` checks the kind and the target, opens the
 * target's graphics, clears it to the background, draws the foreground through the mask, then
 * releases the graphics.
 */
package solradex;

public class SPAT implements PAT, EG, BCOLOR {
	private W _kind = new W(spat);
	private UH _hsize = new UH();
	private UH _vsize = new UH();
	COLOR _fgcol = new COLOR();
	COLOR _bgcol = new COLOR();
	Mask _mask = null;

	public SPAT(UH hsize, UH vsize, COLOR fgcol, COLOR bgcol, Mask mask) {
		set(hsize, vsize, fgcol, bgcol, mask);
	}

	/**
	 * The four-argument `set` does not touch the mask, so it is assigned separately here.
	 */
	public SPAT(int hsize, int vsize, int fgcol, int bgcol, Mask mask) {
		set(hsize, vsize, fgcol, bgcol);
		_mask = mask;
	}

	/**
	 * Defaults to a 16 by 16 tile, black on white, with a null mask.
	 */
	public SPAT() {
		set(16, 16, black, white);
	}

	public int get_PatKind() {
		return _kind.get();
	}

	public int get_hsize() {
		return _hsize.get();
	}

	public int get_vsize() {
		return _vsize.get();
	}

	public COLOR get_fgcol() {
		return _fgcol;
	}

	public COLOR get_bgcol() {
		return _bgcol;
	}

	public Mask get_mask() {
		return _mask;
	}

	public void set(UH hsize, UH vsize, COLOR fgcol, COLOR bgcol) {
		_hsize.set(hsize);
		_vsize.set(vsize);
		_fgcol.set(fgcol);
		_bgcol.set(bgcol);
	}

	public void set(int hsize, int vsize, int fgcol, int bgcol) {
		_hsize.set(hsize);
		_vsize.set(vsize);
		_fgcol.set(fgcol);
		_bgcol.set(bgcol);
	}

	public void set(UH hsize, UH vsize, COLOR fgcol, COLOR bgcol, Mask mask) {
		set(hsize, vsize, fgcol, bgcol);
		_mask = mask;
	}

	public int gcre_spat(IPAT[] pat){
		// Only kind spat is drawn; other kinds return the first error code.
		if(_kind.get()!=spat){
			return EG_PAR;
		}
		// Only `pat[0]` is used, and the array needs at least one slot.
		if(pat[0]==null){
			return EG_NOSPC;
		}
		if(pat[0].setGraphics()==false){
			return EG_NOSPC;
		}
		
		/*ground*/
		pat[0].clr_ipat(_bgcol.getColor());
		// The colour is set once before the loops, so every `setPixel` call below draws in the
		// foreground.
		pat[0].setColor(_fgcol.getColor());
		for(int i=0;i<pat[0].get_pat().getWidth();i++){
			// The column repeats every _hsize and the row every _vsize, so a size of 0 throws
			// ArithmeticException.
			int x = i % _hsize.get();
			// Example: with hsize 16 and a target 40 wide, target columns 0–39 map to tile columns
			// 0–15, 0–15 and 0–7.
			for(int j=0;j<pat[0].get_pat().getHeight();j++){
				int y = j % _vsize.get();
				/*transparent mask.*/
				pat[0].setPixel(x, y ,_mask);
			}
		}
		pat[0].releaseGraphics();
		
		// 0 means success; failures return EG_PAR or EG_NOSPC.
		return 0;
	}
}
