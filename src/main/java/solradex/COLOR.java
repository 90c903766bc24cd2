package solradex;

import java.awt.Color;

/**
 * Wraps a 32-bit color word held by UW: bit 31 marks transparency, bits 28 to 30 the
 * representation, and the low 28 bits the pixel value. set(int) decodes these into cached fields
 * and an AWT Color. The constructors and the other set methods all finish by calling set(int).
 */
public  class COLOR extends UW { 
	private Color col_;
	private int R_,red_,green_,blue_,pixelValue_;
	public COLOR(int color){	set(color);	}
	public COLOR(COLOR color){ set(color); }
	public COLOR(Color color){	set(color);	}
	public COLOR() { set(0); }

	public void set(int color){
		super.set(color);
		R_ = ( color >> 28 ) & 0x07;
		red_ = green_ = blue_ = pixelValue_ = 0;
		col_ = null;
		pixelValue_ = color & 0xfffffff;

		// Only representation 1 fills the channels; any other value leaves them at 0, so getColor
		// gives black.
		if (R_ == 0x01 ){
			red_   = ( color >> 16 ) & 0xff;
			green_ = ( color >> 8 )  & 0xff;
			blue_  = color & 0xff;
		}

		int alpha = 0;

		// A set transparency bit gives alpha 0; otherwise alpha is 255.
		if (trans() == 1 ){
			alpha = 0;
		}else{
			alpha = 255;
		}


		col_ = new Color ( red_,green_,blue_, alpha );
	}
	public void set (COLOR color){
		set( color.getInteger());
	}
	/**
	 * Color.getTransparency reports TRANSLUCENT for alpha 1 to 254, so such colors are stored as
	 * opaque.
	 */
	public void set(Color color){
			int R8 = color.getRed();
			int G8 = color.getGreen();
			int B8 = color.getBlue();
			int trans = 0;
			// A fully transparent color (alpha 0) reports BITMASK and gets the transparency bit.
			if ( color.getTransparency()== java.awt.Transparency.BITMASK ){
				trans = 1;
			}
			// RGB representation (R = 1) with 8 bits per channel, as decoded by set(int)
			int cv = (trans <<31) | (1 << 28) | (R8 << 16 ) |(G8 << 8) | B8;
			set( cv);
	}

	public int crep(){		return R_;	}
	public int getRed(){		return red_;	}
	public int getGreen(){	return green_;	}
	public int getBlue(){		return blue_;	}
	public int cval(){			return pixelValue_;	}
	public Color getColor() {	return col_;	}

	/**
	 * For 0x90ff0000 this gives 1, while the channel getters still return 255, 0, 0.
	 */
	public int trans(){
		return (super.getInteger() >> 31 & 0x1);
	}
	public boolean getTransparent() {
		if (trans() == 0x1) {
			return true;
		}else{
			return false;
		}
	}
}
