/*
 * Builds a pattern from a bitmap and a Mask. set records the size, mask and bitmap, and gcre_mpat
 * then renders the bitmap into the caller's IPAT. gcre_mpat returns 0 on success, or an EG_ code
 * when the kind, target or bitmap is wrong or an image or graphics cannot be made.
 */
package solradex;

import java.awt.Canvas;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.MemoryImageSource;

public class MPAT extends Canvas implements PAT, EG {
	private static final long serialVersionUID = 3L;
	private W _kind = new W(PAT.mpat);
	private UH _hsize = new UH();
	private UH _vsize = new UH();
	private Mask _mask = null;
	private BMP _bmap = null;
	Graphics2D _g = null;

	@Override
	public int get_PatKind() {
		return _kind.get();
	}

	@Override
	public int get_hsize() {
		return _hsize.get();
	}

	@Override
	public int get_vsize() {
		return _vsize.get();
	}

	public Mask get_mask() {
		return _mask;
	}

	public BMP get_bmap() {
		return _bmap;
	}

	public void set(UH hsize, UH vsize) {
		_hsize.set(hsize);
		_vsize.set(vsize);
	}

	public void set(UH hsize, UH vsize, Mask mask, BMP bmap) {
		set(hsize, vsize);
		_mask = mask;
		_bmap = bmap;
	}

	private BufferedImage makePatBufImage(int h, int v) {
		// Taking the larger of each size keeps the whole bitmap and never makes the buffer smaller
		// than the pattern.
		int hsize = Math.max(_hsize.get(), h);
		int vsize = Math.max(_vsize.get(), v);
		return new BufferedImage(
				hsize, vsize, BufferedImage.TYPE_INT_ARGB);
	}

	public int gcre_mpat(IPAT[] pat) {
		if (_kind.get() != PAT.mpat)
			return EG_PAR;
		if (pat[0] == null)
			return EG_NOSPC;
		if (_bmap == null)
			return EG_PAR;
		TadImage ti = new TadImage();
		ti._grst_bmp(_bmap);
		MemoryImageSource mis = ti.TadMemoryImageSource();
		Image img = this.createImage(mis);
		if (img == null)
			return EG_NOSPC;
		BufferedImage buf = makePatBufImage(ti.width(_bmap),ti.height(_bmap));
		Graphics2D g = buf.createGraphics();
		if (g == null)
			return EG_NOSPC;
		g.drawImage(img, 0, 0, this);
		g.dispose();
		if(!pat[0].setGraphics()) return EG_NOSPC;
		pat[0].fillPat(buf);
		// With the current color fully transparent, resetPixel paints it over each pixel whose
		// mask bit is off.
		pat[0].setTransparentColor();
		// マスクが立っていない画素を透明にする
		for(int i=0;i<pat[0].get_pat().getWidth();i++) {
			// Coordinates wrap to the pattern size. For example, with hsize 8 and a 16-pixel-wide
			// image, i = 9 maps to x = 1, so only the first hsize by vsize area is visited,
			// repeatedly.
			int x = (i % _hsize.get());
			for(int j=0;j<pat[0].get_pat().getHeight();j++) {
				int y = (j % _vsize.get());
				pat[0].resetPixel(x, y, _mask);
			}
		}
		pat[0].releaseGraphics();
		g.dispose();
		return 0;
	}
}
