/*
 * Reads pattern definitions from a TadStream and stores them by pattern id in insertion order. A
 * non-zero attribute stops the read. A one-colour pattern becomes an SPAT built from its fore and
 * back colours and a mask looked up in the given TF_MASK. Multi-colour patterns pass through
 * SSPAT, which renders into an IPAT that is stored only when gcre_sspat returns 0.
 */
package solradex;

import java.util.LinkedHashMap;

public class TF_PAT extends LinkedHashMap<Integer, PAT> implements EG {

	private static final long serialVersionUID = 7L;

	public TF_PAT() {
		super(100);
	}

	public void set(TadStream ts, TF_MASK tfmsk) {

		int				i;

		int				type = ts.getATTR();
		if (type != 0) {
			System.out.println("TF_PAT type="+type+" no support");
			return;
		}

		int				id = ts.readUH();
		int				hsize = ts.readUH();
		int				vsize = ts.readUH();
		int				ncol = ts.readUH();
		COLOR[]			fgcol = new COLOR[ncol];

		UH[]	mask_id = new UH[ncol];
		Mask[]	mask = new Mask[ncol];

		if (ncol == 1) {

			fgcol[0] = new COLOR(ts.readCOLOR());
			COLOR			bgcol = new COLOR(ts.readCOLOR());
			mask_id[0] = new UH(ts.readUH());

			// A missing mask drops the whole pattern, so nothing is stored under this id.
			Mask m = tfmsk.get(mask_id[0].getInteger());
			if (m == null) {
				System.out.println("TF_PAT get mask fail pat_id="+id+",mask_id="+mask_id[0].getInteger());
				return;
			}

			SPAT spat = new SPAT(hsize, vsize, fgcol[0].getInteger(), bgcol.getInteger(), m);
			super.put(id, spat);
		}
		else {

			// All foreground colours come first in the stream, then the single background colour,
			// then one mask id per colour.
			for (i=0; i<ncol; i++)
				fgcol[i] = new COLOR(ts.readCOLOR());

			COLOR bgcol = new COLOR(ts.readCOLOR());

			for (i=0; i<ncol; i++) {
				mask_id[i] = new UH(ts.readUH());
				// Unlike the one-colour case, a missing mask is not checked here and a null entry
				// is passed on to SSPAT.
				mask[i] = tfmsk.get(mask_id[i].getInteger());
			}

			SSPAT sspat = new SSPAT(hsize, vsize, ncol, fgcol, bgcol, mask);
			IPAT	pat[] = new IPAT[1];

			pat[0] = new IPAT(hsize, vsize);
			if (sspat.gcre_sspat(pat) == 0)
				super.put(id, pat[0]);
		}
	}
}
