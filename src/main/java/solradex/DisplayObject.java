/*
 * Draws onto a visible surface (dsp) while keeping a scratch surface (work) in step with it, so
 * that raster copy modes other than G_STORE can be applied. Setters for font, colour, character
 * and state are sent to both surfaces, and getters read dsp. In G_STORE mode each drawing call
 * goes straight to dsp. In any other mode the shape's bounding area on work is filled with the
 * marker colour bgc, and the shape is drawn there in store mode. Then gdra_mode combines work with
 * dsp pixel by pixel and draws the result back onto dsp. Both surfaces need images, from the
 * constructor or setImage, before drawing.
 */
package solradex;

import java.awt.Component;

/**
 *	DrawingCopyMode (mode) , IGNORE_COLOR, WORK を使った表示管理
 *
 */
public class DisplayObject extends Component implements EG,DrawingCopyMode
{

	private static final long serialVersionUID = 12L;
	/**
	 * Visible surface: every getter reads from it, and it receives the final composited pixels.
	 */
	private DisplayPrimitive dsp = null;
	/**
	 * Scratch surface: for non-store drawing, the bounding area is overwritten on every call, so
	 * its contents there never carry over from one call to the next.
	 */
	private DisplayPrimitive work = null;

	// work への描画に使う G_STORE モード
	private static final DCM DCM_STORE = new DCM(G_STORE);

	/**
	 * Both primitives are created without passing images; setImage must supply them before any
	 * pixel grabbing in gdra_mode.
	 */
	public DisplayObject()
	{
		super();
		dsp = new DisplayPrimitive();
		work = new DisplayPrimitive();
	}

	/**
	 * screen backs dsp and off_screen backs work, with one shared font record; gdra_mode reads the
	 * same rectangle coordinates from both images, so off_screen has to cover every area drawn on
	 * screen.
	 */
	public DisplayObject(java.awt.Image screen, java.awt.Image off_screen,UserFontRecord ufr)
	{
		super();
		dsp = new DisplayPrimitive(screen,ufr);
		work = new DisplayPrimitive(off_screen,ufr);
	}

	public void setImage(java.awt.Image screen, java.awt.Image off_screen)
	{
		dsp.setImage(screen);
		work.setImage(off_screen);
	}

	public java.awt.Image getImage()
	{
		return dsp.getImage();
	}

	/**
	 *	ユーザフォントのセット
	 *	@param ufr 新しいフォント
	 *
	 */
	public void setUserFontRecord(UserFontRecord ufr)
	{
		// Both surfaces get the font so that text drawn on work has the same glyphs as on dsp.
		dsp.setUserFontRecord(ufr);
		work.setUserFontRecord(ufr);
	}

	public void resetG()
	{
		dsp.resetG();
		work.resetG();
	}

	public void cls(java.awt.Color c)
	{
		// Clears both surfaces to c, so work starts out matching dsp.
		dsp.cls(c);
		work.cls(c);
	}

// IGNORE_COLOR の扱い
	static private final int TARGET_COLOR = -16711165;

	/**
	 * Built with hasAlpha true, so its ARGB value equals TARGET_COLOR exactly; work areas are
	 * cleared to it, and gdra_mode treats any pixel still equal to TARGET_COLOR as not drawn.
	 */
	private java.awt.Color bgc = new java.awt.Color(TARGET_COLOR, true);

	/**
	 * Sets the primitives' own background; the bgc marker used for compositing does not change.
	 */
	public void setBackgroundColor(java.awt.Color c)
	{
		dsp.setBackgroundColor(c);
		work.setBackgroundColor(c);
	}

	public java.awt.Color getBackgroundColor()
	{
		return dsp.getBackgroundColor();
	}

	public int grst_bmp(RECT view, BMP bmp, RECT draw, BMPMSK bmpMsk, DCM mode)
	{
		// G_CVFORM and G_CVCOLOR are rejected with EG_NOSPT; every other mode is first checked by
		// dsp.check_mode, and a non-OK result is returned unchanged.
		int gmode = mode.get();
		switch (gmode) {
		default:
			int result;
			if ((result = dsp.check_mode(mode)) != EG_OK) {
				return result;
			}
			if (gmode == G_STORE) {
				return dsp.grst_bmp(view, bmp, draw, bmpMsk);
			}
			// With no view, the draw rectangle serves as both the area cleared on work and the
			// area composited onto dsp.
			if (view == null) {
				view = draw;
			}
			work.cls(bgc, view, null);  
			work.grst_bmp(view, bmp, draw, bmpMsk);	// work に描画
			gdra_mode(view, gmode);
			return EG_OK;
		case G_CVFORM:
		case G_CVCOLOR:
			break;
		}
		return EG_NOSPT;
	}

// BCS
	public CSPEC gget_cspec()
	{
		return dsp.gget_cspec();
	}

	public void gset_bcs(CSPEC cspec)
	{
		// Both surfaces get the colour spec, so pixel values on work mean the same as on dsp.
		dsp.gset_bcs(cspec);
		work.gset_bcs(cspec);
	}

	public CSPEC gget_bcs()
	{
		return dsp.gget_bcs();
	}

// COLOR
	public int gset_col(UW cd, COLOR[] cv, UW cnt)
	{
		// work is updated first, but only dsp's result is returned; a failure on work goes
		// unreported.
		work.gset_col(cd, cv, cnt);
		return dsp.gset_col(cd, cv, cnt);
	}

// Graphics Element: draw line on only dsp.
	public void _gdra_lin(PNT p1, PNT p2, LATTR attr, COLOR cv)
	{
		// Draws on dsp alone, with no mode handling and no copy to work.
		dsp._gdra_lin(p1, p2, attr, cv);
	}

// Graphics Element
	public int gdra_lin(PNT p1, PNT p2, LATTR attr, PAT pat, DCM mode)
	{
		int gmode = mode.get();
		if (gmode == G_STORE) {
			return dsp.gdra_lin(p1, p2, attr, pat, mode);
		}
                // The area is computed by dsp from the endpoints and attr, and is used both for
                // clearing work and for compositing.
                java.awt.geom.Rectangle2D r = dsp.get_line_bounds(p1, p2, attr);
		work.cls(bgc, r, null);  
		// The shape goes onto work in store mode, so work holds plain source pixels; the requested
		// operation is applied later in gdra_mode.
		work.gdra_lin(p1, p2, attr, pat, DCM_STORE);	// work に描画
		gdra_mode(r, gmode);
		return EG_OK;
	}

	public int gfra_rec(RECT r, LATTR attr, PAT pat, DEG angle, DCM mode)
	{
		int gmode = mode.get();
		if (gmode == G_STORE) {
			return dsp.gfra_rec(r, attr, pat, angle, mode);
		}
		// The angle is passed to the clear as well, so a rotated rectangle clears its rotated
		// area.
		work.cls(bgc, r, angle);  
		work.gfra_rec(r, attr, pat, angle, DCM_STORE);	// work に描画
		gdra_mode(r, gmode, angle);
		return EG_OK;
	}

	private int getRGB(int v)
	{
		// Strips the alpha byte, for example 0xFF123456 gives 0x123456, so the bitwise operations
		// act on colour only.
		return (v & 0xffffff);
	}

	private int addA(int v)
	{
		// Forces full opacity, so every drawn pixel replaces the dsp pixel when the image is
		// drawn.
		return (v | 0xff000000);
	}

	public int gfil_rec(RECT r, PAT pat, DEG angle, DCM mode)
	{
		int gmode = mode.get();
		if (gmode == G_STORE) {
			return dsp.gfil_rec(r, pat, angle, mode);
		}
		work.cls(bgc, r, angle);  
		work.gfil_rec(r, pat, angle, DCM_STORE);	// work に描画
		gdra_mode(r, gmode, angle);
		return EG_OK;
	}

	private void gdra_mode(java.awt.geom.Rectangle2D rec, int gmode, DEG angle)
	{
		// A null or zero angle uses rec as it is; otherwise the rotated shape's bounding box from
		// angle.getBounds2D is composited. The cast requires rec to be a Rectangle2D.Double at run
		// time.
		if (rec == null) return;
		double degree;
		if (angle == null) {
			degree = 0.0;
		} else {
			degree = angle.get();
		}
		if (degree == 0.0) {
			gdra_mode(rec, gmode);
		} else {
		   	java.awt.geom.Rectangle2D.Double
			  r = angle.getBounds2D(
				(java.awt.geom.Rectangle2D.Double)rec);
			gdra_mode(r, gmode);
		}
	}


// recは座標系に対し回転していない
	private void gdra_mode(java.awt.geom.Rectangle2D rec, int gmode)
	{
		if (rec == null) return;
		
    		// Grabs the work pixels (the source S) as default ARGB ints; the coordinates are
    		// truncated, so (10.7, 5.2, 3.9, 2.0) grabs x 10, y 5, width 3, height 2, which is 6
    		// pixels in row-major order.
    		java.awt.image.PixelGrabber off_pg = new java.awt.image.PixelGrabber(
				work.getImage(),
				(int)rec.getX(), (int)rec.getY(),
				(int)rec.getWidth(), (int)rec.getHeight(),
				true);

		try {
	           	off_pg.grabPixels();	
    		} catch (InterruptedException e) {}
    
		
		int[] off_px = (int[])off_pg.getPixels();
    
		// Grabs the same rectangle from dsp (the destination D), so index i in both arrays is the
		// same screen pixel.
		java.awt.image.PixelGrabber _pg = new java.awt.image.PixelGrabber(
				dsp.getImage(), 
				(int)rec.getX(), (int)rec.getY(),
				(int)rec.getWidth(), (int)rec.getHeight(),
				true);
		try {
	        	_pg.grabPixels();
    		} catch (InterruptedException e) {}
    
		int[] _px = (int[])_pg.getPixels();
		
		for (int index = 0; index < _px.length; index++)
		{
			// A pixel still equal to the marker was not touched by the shape; it becomes 0, fully
			// transparent, so drawImage leaves dsp unchanged there.
			if (off_px[index] != TARGET_COLOR) {
				// Any mode not listed, such as G_ADD or G_NOP, leaves the source pixel as it is,
				// which gives the same result as a plain store. For G_XOR, S 0xFFFF0000 and D
				// 0xFF00FF00 give 0xFF0000 ^ 0x00FF00 = 0xFFFF00, and addA makes that 0xFFFFFF00.
				switch (gmode)
				{
				case G_XOR:
					off_px[index] = addA(getRGB(off_px[index]) ^ 
							getRGB(_px[index]));
					break;
				case G_OR:
					off_px[index] = addA(getRGB(off_px[index]) | 
							getRGB(_px[index]));
					break;
				case G_AND:
					off_px[index] = addA(getRGB(off_px[index]) & 
							getRGB(_px[index]));
					break;
				case G_CPYN:
					// Ignores D: ~0x123456 is 0xFFEDCBA9, which is already opaque after addA.
					off_px[index] = addA(~getRGB(off_px[index]));
					break;
				case G_XORN:
					// ~ also sets the alpha bits of S, but addA forces them to 0xFF in the result
					// anyway.
					off_px[index] = addA(~getRGB(off_px[index]) ^ 
							getRGB(_px[index]));
					break;
				case G_ORN:
					off_px[index] = addA(~getRGB(off_px[index]) | 
							getRGB(_px[index]));
					break;
				case G_ANDN:
					off_px[index] = addA(~getRGB(off_px[index]) & 
							getRGB(_px[index]));
					break;
				}
			} else {
				off_px[index] = 0;
			}
		}
		// Rebuilds an image from the combined pixels with the grabbed width as the scan length;
		// createImage is Component's.
		java.awt.Image dsp_img = createImage(
		                         new java.awt.image.MemoryImageSource(
		                     		  off_pg.getWidth(), off_pg.getHeight(), 
					    	  off_px, 0, off_pg.getWidth()));
		// A null image only prints a message; drawImage is still called with it.
		if (dsp_img == null) {
			System.out.printf("dsp_img null !?\n");
		}
		// Drawn at the truncated rectangle origin; transparent pixels let the existing dsp content
		// show through.
		dsp.drawImage(dsp_img, (int)rec.getX(), (int)rec.getY());
	}

	public int gfra_rrec(RECT r, UW rh, UW rv, LATTR attr, PAT pat, DEG angle, DCM mode)
	{
		int gmode = mode.get();
		if (gmode == G_STORE) {
			return dsp.gfra_rrec(r, rh, rv, attr, pat, angle, mode);
		}
		work.cls(bgc, r, angle);  
		work.gfra_rrec(r, rh, rv, attr, pat, angle, DCM_STORE);	// work に描画
		gdra_mode(r, gmode, angle);
		return EG_OK;

	}

	public int gfil_rrec(RECT r, UW rh, UW rv, PAT pat, DEG angle, DCM mode)
	{
		int gmode = mode.get();
		if (gmode == G_STORE) {
			return dsp.gfil_rrec(r, rh, rv, pat, angle, mode);
		}
		work.cls(bgc, r, angle);  
		work.gfil_rrec(r, rh, rv, pat, angle, DCM_STORE);	// work に描画
		gdra_mode(r, gmode, angle);
		return EG_OK;
	}

	public int gfra_ovl(RECT r, LATTR attr, PAT pat, DEG angle, DCM mode)
	{
		int gmode = mode.get();
		if (gmode == G_STORE) {
			return dsp.gfra_ovl(r, attr, pat, angle, mode);
		}
		work.cls(bgc, r, angle);  
		work.gfra_ovl(r, attr, pat, angle, DCM_STORE);	// work に描画
		gdra_mode(r, gmode, angle);
		return EG_OK;
	}
	public int gfil_ovl(RECT r, PAT pat, DEG angle, DCM mode)
	{
		int gmode = mode.get();
		if (gmode == G_STORE) {
			return dsp.gfil_ovl(r, pat, angle, mode);
		}
		work.cls(bgc, r, angle);  
		work.gfil_ovl(r, pat, angle, DCM_STORE);	// work に描画
		gdra_mode(r, gmode, angle);
		return EG_OK;
	}

	public int gfra_sec(RECT r, PNT sp, PNT ep, LATTR attr, PAT pat, DEG angle, DCM mode)
	{
		int gmode = mode.get();
		if (gmode == G_STORE) {
			return dsp.gfra_sec(r, sp, ep, attr, pat, angle, mode);
		}
		// The full r is cleared and composited even though the sector covers only part of it;
		// pixels outside the sector stay marker-coloured and end up transparent.
		work.cls(bgc, r, angle);  
		work.gfra_sec(r, sp, ep, attr, pat, angle, DCM_STORE);	// work に描画
		gdra_mode(r, gmode, angle);
		return EG_OK;
	}
	public int gfil_sec(RECT r, PNT sp, PNT ep, PAT pat, DEG angle, DCM mode)
	{
		int gmode = mode.get();
		if (gmode == G_STORE) {
			return dsp.gfil_sec(r, sp, ep, pat, angle, mode);
		}
		work.cls(bgc, r, angle);  
		work.gfil_sec(r, sp, ep, pat, angle, DCM_STORE);	// work に描画
		gdra_mode(r, gmode, angle);
		return EG_OK;
	}

	public int gdra_arc(RECT r, PNT sp, PNT ep, LATTR attr, PAT pat, DEG angle, DCM mode)
	{
		int gmode = mode.get();
		if (gmode == G_STORE) {
			return dsp.gdra_arc(r, sp, ep, attr, pat, angle, mode);
		}
		work.cls(bgc, r, angle);  
		work.gdra_arc(r, sp, ep, attr, pat, angle, DCM_STORE);	// work に描画
		gdra_mode(r, gmode, angle);
		return EG_OK;
	}

	public int gfra_cho(RECT r, PNT sp, PNT ep, LATTR attr, PAT pat, DEG angle, DCM mode)
	{
		int gmode = mode.get();
		if (gmode == G_STORE) {
			return dsp.gfra_cho(r, sp, ep, attr, pat, angle, mode);
		}
		work.cls(bgc, r, angle);  
		work.gfra_cho(r, sp, ep, attr, pat, angle, DCM_STORE);	// work に描画
		gdra_mode(r, gmode, angle);
		return EG_OK;
	}
	public int gfil_cho(RECT r, PNT sp, PNT ep, PAT pat, DEG angle, DCM mode)
	{
		int gmode = mode.get();
		if (gmode == G_STORE) {
			return dsp.gfil_cho(r, sp, ep, pat, angle, mode);
		}
		work.cls(bgc, r, angle);  
		work.gfil_cho(r, sp, ep, pat, angle, DCM_STORE);	// work に描画
		gdra_mode(r, gmode, angle);
		return EG_OK;
	}
	
	public int gfra_pol(POLY p, LATTR attr, PAT pat, DCM mode)
	{
		int gmode = mode.get();
		if (gmode == G_STORE) {
			return dsp.gfra_pol(p, attr, pat, mode);
		}
		// A polygon has no angle argument, so its plain bounding box is used with no rotation.
		java.awt.geom.Rectangle2D r = p.getBounds2D();
		work.cls(bgc, r, null);  
		work.gfra_pol(p, attr, pat, DCM_STORE);	// work に描画
		gdra_mode(r, gmode);
		return EG_OK;
	}

	public int gfil_pol(POLY p, PAT pat, DCM mode)
	{
		int gmode = mode.get();
		if (gmode == G_STORE) {
			return dsp.gfil_pol(p, pat, mode);
		}
		java.awt.geom.Rectangle2D r = p.getBounds2D();
		work.cls(bgc, r, null);  
		work.gfil_pol(p, pat, DCM_STORE);	// work に描画
		gdra_mode(r, gmode);
		return EG_OK;
	}
	public int gdra_pln(POLY p, LATTR attr, PAT pat, DCM mode)
	{
		int gmode = mode.get();
		if (gmode == G_STORE) {
			return dsp.gdra_pln(p, attr, pat, mode);
		}
		java.awt.geom.Rectangle2D r = p.getBounds2D();
		work.cls(bgc, r, null);  
		work.gdra_pln(p, attr, pat, DCM_STORE);	// work に描画
		gdra_mode(r, gmode);
		return EG_OK;
	}

	public int gdra_arr(Arrow arrow, PNT p1, PNT p2, LATTR attr, PAT pat, DCM mode)
	{
		int gmode = mode.get();
		if (gmode == G_STORE) {
			return dsp.gdra_arr(arrow, p1, p2, attr, pat, mode);
		}
		// The area comes from dsp's line bounds for p1 and p2, just as in gdra_lin.
		java.awt.geom.Rectangle2D r = dsp.get_line_bounds(p1, p2, attr);
		work.cls(bgc, r, null);  
		work.gdra_arr(arrow, p1, p2, attr, pat, DCM_STORE);	// work に描画
		gdra_mode(r, gmode);
		return EG_OK;
	}

// character function
	public int gset_chp(W x, W y, boolean cur_flg)
	{
		// The character position is mirrored onto work so that gdra_chr draws on work at the same
		// spot it reads from dsp; only dsp's result is returned.
		work.gset_chp(x, y, cur_flg);
		return dsp.gset_chp(x, y, cur_flg);
	}

	public int gset_chp(int x, int y, boolean cur_flg)
	{
		work.gset_chp(x, y, cur_flg);
		return dsp.gset_chp(x, y, cur_flg);
	}

	public int gset_chp(PNT p, boolean cur_flg)
	{
		work.gset_chp(p, cur_flg);
		return dsp.gset_chp(p, cur_flg);
	}

	public int gget_chp(W x, W y)
	{
		// Position getters read dsp only; work's position is never queried.
		return dsp.gget_chp(x, y);
	}

	public int gget_chp(PNT p)
	{
		return dsp.gget_chp(p);
	}

	public int gget_chp(int[] p)
	{
		return dsp.gget_chp(p);
	}

	public int gset_chc(COLOR fgc, COLOR bgc)
	{
		// The parameter bgc shadows the marker field; here it is the character background colour,
		// and the marker stays unchanged.
		work.gset_chc(fgc, bgc);
		return dsp.gset_chc(fgc, bgc);
	}

	public int gget_chc(COLOR fgc, COLOR bgc)
	{
		return dsp.gget_chc(fgc, bgc);
	}

	public COLOR gget_chc_fgc()
	{
		return dsp.gget_chc_fgc();
	}

	public COLOR gget_chc_bgc()
	{
		return dsp.gget_chc_bgc();
	}
	
	public int gset_chd(W dir, CGAP gap)
	{
		work.gset_chd(dir, gap);
		return dsp.gset_chd(dir, gap);
	}

	public int gset_chd(int dir, CGAP gap)
	{
		work.gset_chd(dir, gap);
		return dsp.gset_chd(dir, gap);
	}

	public int gget_chd(CGAP gap)
	{
		return dsp.gget_chd(gap);
	}

	public int gset_fon(FSSPEC fnt)
	{
		work.gset_fon(fnt);
		return dsp.gset_fon(fnt);
	}

	public FSSPEC gget_fsspec()
	{
		return dsp.gget_fsspec();
	}

	public FNTINFO gget_fntinfo()
	{
		return dsp.gget_fntinfo();
	}

	public int gset_scr(SCRIPT scr)
	{
		work.gset_scr(scr);
		return dsp.gset_scr(scr);
	}

	public int gget_scr(SCRIPT scr)
	{
		return dsp.gget_scr(scr);
	}

	public int gget_chw(TC tc)
	{
		return dsp.gget_chw(tc);
	}

	public int gget_chw(short tc)
	{
		return dsp.gget_chw(tc);
	}

	public int gget_chh(TC tc)
	{
		return dsp.gget_chh(tc);
	}
	public int gget_chh(short tc)
	{
		return dsp.gget_chh(tc);
	}

	
	public int gdra_chr(TC tc, DCM mode)
	{
		int gmode = mode.get();
		if (gmode == G_STORE) {
			return dsp.gdra_chr(tc, mode);
		}
		// The position comes from dsp; if it cannot be read, the character is drawn on dsp
		// directly with the mode unchanged.
		int[] pnt = new int[2];
		if (gget_chp(pnt) != EG_OK) {
			return dsp.gdra_chr(tc, mode);
		}
		int x = gget_chw(tc);
		int y = gget_chh(tc);
		// For example, position (100, 40) with width 16 and height 16 gives
		// Rectangle2D.Double(100, 40, 16, 16) as the area to clear and composite.
		java.awt.geom.Rectangle2D r = 
			new java.awt.geom.Rectangle2D.Double(pnt[0], pnt[1], x, y);
		work.cls(bgc, r, null);  
		work.gdra_chr(tc, DCM_STORE);	// work に描画
		gdra_mode(r, gmode);
		return EG_OK;
	}

	public TC last_TC()
	{
		return dsp.last_TC();
	}

}
