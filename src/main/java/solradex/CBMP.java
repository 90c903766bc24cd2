/*
 * Adds a compaction word to a bitmap description. Every constructor and set method stores compac
 * and passes the remaining arguments to the BMP constructor or set.
 */
package solradex;




public class CBMP extends BMP 
	implements  		ImageCompactionMethod{
	public  W 			compac 							= new W();
	/**
	 * bmp refers to this same object rather than a copy, so reading or writing through it touches
	 * this instance's BMP fields.
	 */
	public BMP bmp 								= this;
	public CBMP(W _compac, UW planes, UH pixbit, UH rowbytes, RECT bounds, byte[][] baseaddr ) {
		super(planes, pixbit, rowbytes, bounds, baseaddr);
		compac.set(_compac);
	}
	public CBMP(W _compac, BMP bmp ) {
		super(bmp);
		compac.set(_compac);
	}
	void set(W _compac, UW _planes, UH _pixbits, UH _rowbytes, RECT _bounds, byte[][] _baseaddr ){
		compac.set(_compac);
		super.set(_planes,_pixbits, _rowbytes, _bounds, _baseaddr);
	}			
	void set(W _compac, BMP _bmp ){
		compac.set(_compac);
		super.set(_bmp);
	}			
}
