/*
 * Describes a multi-colour pattern: ncol layers, each with its own foreground colour and mask,
 * drawn over one background. `gcre_sspat` validates the kind, target and array lengths, clears the
 * target to the background, then paints the layers in index order, each tiled by hsize and vsize.
 */
package solradex;

public class SSPAT implements PAT, EG, BCOLOR {
	/**
	 * Kind sspat is the only kind gcre_sspat accepts.
	 */
	private W _kind = new W(sspat);
	private UH _hsize = new UH();
	private UH _vsize = new UH();
	private UH _ncol = new UH();
	/**
	 * The colour and mask arrays are stored by reference, and index h of each forms one layer.
	 */
	COLOR[] _fgcol = null;
	COLOR _bgcol = new COLOR();
	Mask[] _mask = null;

	public SSPAT(UH hsize, UH vsize, UH ncol, COLOR[] fgcol, COLOR bgcol, Mask[] mask) {
		set(hsize, vsize, ncol, fgcol, bgcol, mask);
	}

	public SSPAT(int hsize, int vsize, int ncol, COLOR[] fgcol, COLOR bgcol, Mask[] mask) {
		set(hsize, vsize, ncol, fgcol, bgcol, mask);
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

	public int get_ncol() {
		return _ncol.get();
	}

	public COLOR[] get_fgcol() {
		return _fgcol;
	}

	public COLOR get_bgcol() {
		return _bgcol;
	}

	public Mask[] get_mask() {
		return _mask;
	}

	public void set(UH hsize, UH vsize, UH ncol, COLOR[] fgcol, COLOR bgcol, Mask[] mask) {
		_hsize.set(hsize);
		_vsize.set(vsize);
		_ncol.set(ncol);
		_fgcol = fgcol;
		_bgcol.set(bgcol);
		_mask = mask;
	}

	public void set(int hsize, int vsize, int ncol, COLOR[] fgcol, COLOR bgcol, Mask[] mask) {
		_hsize.set(hsize);
		_vsize.set(vsize);
		_ncol.set(ncol);
		_fgcol = fgcol;
		_bgcol.set(bgcol);
		_mask = mask;
	}

	public int gcre_sspat(IPAT[] pat) {
		if (_kind.get() != sspat) {
			return EG_PAR;
		}
		if (pat[0] == null) {
			return EG_NOSPC;
		}
		int ncol = _ncol.getInteger();
		// Both arrays must be non-null and exactly ncol long. For example, ncol 2 with three
		// colours returns EG_PAR before any drawing.
		if (ncol < 0) {
			return EG_PAR;
		}
		if(_fgcol.length != ncol){
			return EG_PAR;
		}
		if(_mask.length != ncol){
			return EG_PAR;
		}
		// The graphics are taken only once the parameters are known good, so no error return
		// leaves them open.
		if (pat[0].setGraphics() == false) {
			return EG_NOSPC;
		}
		/*ground*/
		pat[0].clr_ipat(_bgcol.getColor());
		// Layers are drawn in index order, so layer 1 is painted after layer 0 on the same target.
		for(int h=0;h < ncol;h++){
			// A null colour or a null mask skips only that layer, without an error.
			if(_fgcol[h]==null){
				continue;
			}
			if(_mask[h]==null){
				continue;
			}
			// The colour is reset per layer, so each layer's mask draws in its own colour.
			pat[0].setColor(_fgcol[h].getColor());
			for (int i = 0; i < pat[0].get_pat().getWidth(); i++) {
				// The indices wrap by _hsize and _vsize; either being 0 throws
				// ArithmeticException.
				int x = i % _hsize.get();
				for (int j = 0; j < pat[0].get_pat().getHeight(); j++) {
					/*transparent mask.*/
					int y = j % _vsize.get();
					pat[0].setPixel(x, y, _mask[h]);
				}
			}
		}
		pat[0].releaseGraphics();
		// 0 means success, including when every layer was skipped.
		return 0;
	}
}
