/*
 * Holds an ARGB image pattern, 16 by 16 unless a size is given. Callers draw into it through a
 * Graphics2D that they open with setGraphics and close with releaseGraphics. Every drawing method
 * uses that open _g, so calling one outside such a pair meets a null _g.
 */
package solradex;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.image.BufferedImage;

public class IPAT extends Canvas implements PAT {
	private static final long serialVersionUID = 1L;
	private W _kind = new W(PAT.ipat);
	private UH _hsize = new UH();
	private UH _vsize = new UH();	
	private BufferedImage _pat = null;
    private Graphics2D _g = null;
	   
	//----------------------------------------
	//   コンストラクタ
	//----------------------------------------
	public IPAT() {
		set(16,16);
	}
	public IPAT(UH hsize, UH vsize) {
		set(hsize,vsize);
	}
	
	public IPAT(int hsize, int vsize) {
		set(hsize,vsize);
	}
	
	//----------------------------------------
	//   関数
	//----------------------------------------
	public int get_PatKind() {
		return _kind.get();
	}
	
	public int get_hsize() {
		return _hsize.get();
	}
	public int get_vsize() {
		return _vsize.get();
	}
	
	public BufferedImage get_pat() {
		return _pat;
	}
	
	public void set(UH hsize, UH vsize) {
		_hsize.set(hsize);
		_vsize.set(vsize);
		// Replaces the image and discards its contents. A graphics already open still draws into
		// the old image, so resize before calling setGraphics.
		_pat = new BufferedImage(hsize.get(),vsize.get(),BufferedImage.TYPE_INT_ARGB);
	}
	public void set(int hsize, int vsize) {
		_hsize.set(hsize);
		_vsize.set(vsize);
		_pat = new BufferedImage(hsize,vsize,BufferedImage.TYPE_INT_ARGB);
	}

	public boolean setGraphics() {
		if(_pat == null) return false;
		_g = _pat.createGraphics();
		if(_g != null) return true;
		return false;		
	}
	public void releaseGraphics() {
		if(_g == null) return;
		_g.dispose();
		_g = null;
		return;
	}
    public void clr_ipat(Color col) {
    	// initialize
    	_g.setColor(col);
    	_g.fillRect(0,0,get_hsize(),get_vsize());
    }
    public void setColor(Color col) {
    	_g.setColor(col);
    }
    public void setTransparentColor() {
    	_g.setColor(new Color(0,0,0,0));
    }
    public void setPixel(int x,int y, Mask mask) {
    	// Paints one pixel in the current color only where the mask bit is on; resetPixel paints
    	// only where it is off.
    	if(mask.pon(x,y)) _g.fillRect(x,y,1,1);
    }
    public void resetPixel(int x,int y, Mask mask) {
    	if(!mask.pon(x, y)) _g.fillRect(x, y, 1, 1);
    }
    public void fillPat(BufferedImage buf) {
    	Rectangle rec = new Rectangle(0,0,_hsize.get(),_vsize.get());
    	// The anchor rectangle is the pattern size, so buf is scaled to one pattern-sized tile and
    	// then repeated.
    	_g.setPaint(new TexturePaint(buf,rec));
    	_g.fillRect(0,0,_hsize.get(),_vsize.get());
    }
    public void drawImage(Image image) {
    	_g.drawImage(image,0,0,this);
    }
}
