/*
 * Describes a bitmap: plane count, a packed pixel-bit word, bytes per row, bounds and one byte
 * array per plane. Both constructors and set(BMP) end in the five-argument set. That method
 * updates this object's own field objects and builds fresh plane arrays filled element by element.
 */
package solradex;

public class BMP {
	public UW 	planes							= new UW();
	public UH	pixbits							= new UH();
	public UH	rowbytes						= new UH();
	public RECT bounds 							= new RECT(0.0,0.0,0.0,0.0);
	public byte[][]	baseaddr 						= null;
	public BMP(BMP bmp){
		set(bmp.planes,bmp.pixbits,bmp.rowbytes,bmp.bounds,bmp.baseaddr);
	}
	public BMP(UW planes, UH pixbits, UH rowbytes, RECT bounds, byte[][] baseaddr){
		set(planes,pixbits,rowbytes,bounds,baseaddr);
	}
	public void	set(UW _planes, UH _pixbits, UH _rowbytes, RECT _bounds, byte[][] _baseaddr ){
		planes.set(_planes.get());
		pixbits.set(_pixbits.get());
		rowbytes.set(_rowbytes.get());
		bounds.set(_bounds);
		// With zero planes or null source data, baseaddr is left as it was, which is null for a
		// new object.
		if ( _planes.get() == 0 ) {
			return;
		}

		if ( _baseaddr == null) {
			return;
		}

		byte[][] addr 	= new byte[planes.get()][];

	loop :
		for (int i=0; i<addr.length; i++) {
			// The source needs at least planes entries. Copying stops at its first null plane, so
			// that entry and every later one stay null.
			if ( _baseaddr[i] == null ) {
				break loop;
			}
			addr[i] = new byte[_baseaddr[i].length];
			for (int j=0; j<_baseaddr[i].length; j++) {
				addr[i][j] = _baseaddr[i][j];
			}
		}
		baseaddr = addr;
	}
	
	public void set(BMP bmp) {
		set(bmp.planes, bmp.pixbits, bmp.rowbytes, bmp.bounds, bmp.baseaddr);
	}
	
	/**
	 * The low byte is the effective bit count and the next byte the boundary count; for 0x0818
	 * these give 24 and 8.
	 */
	public int effective_pixel_bits(){
		return pixbits.get() & 0xff;
	}

	public int boundary_pixel_bits(){
		return (pixbits.get() >> 8) & 0xff;
	}

}
