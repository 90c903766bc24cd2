/*
 * Reads little-endian integers from a byte array. Positional reads take a start index and set the
 * public offset to just past the value read. The no-argument reads start at the cursor now_offset
 * and then copy offset into it, so they walk the array in order. Reads that would run past the end
 * return 0, and seek refuses positions outside the array.
 */
package solradex;





public class  DataArray implements Btype { 
		public byte[]  		 	array;
		/**
		 * Overwritten by every positional read; dump(int) also starts from it.
		 */
		public int		 	 		offset 		= 0;
		public static 	final boolean 		BIG_ENDIAN 	= false;
		private int 			 	now_offset 	= 0;
		private UB 				ub_			= new UB();
		private UH 				uh_			= new UH();
		private UW 				uw_			= new UW();

		public DataArray(){	now_offset = 0; 	}
		public DataArray(int size) {	now_offset = 0; 		array = new byte[size]; }
		public DataArray(byte[] array){	now_offset = 0;		this.array = array; 	} 

		public void		setArray(byte[] array){ this.array = array; }
		public int		position(){	return now_offset; }
		public void 		init(){ 	now_offset = 0; }
		/**
		 * Accepts only 0 to length - 1, so seeking to exactly the end fails and leaves the cursor
		 * unchanged.
		 */
		public boolean 	seek(int pos) {
			if ( over ( pos ) ) { return	false; }
			now_offset = pos;
			return true;
		}  
		public boolean 	seekBy(int diff){ 		return seek( now_offset + diff ); } 
		/**
		 * An unknown type has size 0, so the cursor stays put and the result only reports whether
		 * the current position is valid.
		 */
		public boolean 	seekByType(int type) { 		return seek( now_offset + sizeOfType(type)); }
		public boolean 	over(int pos){
			if (pos >= array.length){  return true; 	}							 							
			if (pos < 0){  return true; 	}							 							
			return false;
		}
		public boolean	over(){		return over(now_offset);		}
		/**
		 * Reverses a byte index within the type: for W, seq 0 gives 3 and seq 3 gives 0. A size-0
		 * type makes the modulo throw ArithmeticException.
		 */
		public int		getEndian( int type, int seq) {
			int nums = sizeOfType(type);
			return ((nums - 1) - seq ) % nums; 
		}

		/**
		 * An out-of-range index is caught and returns 0, with offset left at pos rather than
		 * advanced.
		 */
		public byte		readB(int pos){
			offset = pos;
				try{
					byte b = array[offset];
					offset += sizeOfType(TYPE_B);
					return b;
				}catch( ArrayIndexOutOfBoundsException e){ 
					return 0x00;
				}
		}
		public short	readUB(int offset_){ 
			ub_.set( readB(offset_) ); 
			return ub_.getShort(); 
		}

		/**
		 * Low byte first: bytes 0x34, 0x12 give 0x1234. With fewer than two bytes left it returns
		 * 0 and offset stays at the start.
		 */
		public short	readH(int offset_)	{
			offset = offset_;
			if(offset + 1 >= array.length) return 0x00;
				short h = (short)( (array[offset+1] << 8) & 0xff00 | (array[offset] & 0xff)); 
			offset += sizeOfType(TYPE_H);
			return h;
		}
		/**
		 * Same decoding as readH, but offset stays at the start position.
		 */
		public short	getH(int offset_){
			offset = offset_;
			if(offset + 1 >= array.length) return 0x00;
				short h = (short)( 
				(array[offset+1] << 8) & 0xff00 | (array[offset] & 0xff)); 
			return h;
		}

		public int readUH(int offset_){ uh_.set(readH(offset_)); return uh_.getInteger(); }
		public int getUH(int offset){
			uh_.set(getH(offset));
			return uh_.getInteger();
		}

		/**
		 * The first mask keeps only the top byte of the shifted value, so bytes 01 02 03 80 give
		 * 0x80030201, a negative int.
		 */
		public int	readW(int pos) {
			offset = pos;
			if(offset + 3 >= array.length) return 0x00;
				int w =	array[offset+3] << 24 & ~0x00FFFFFF |
						array[offset+2] << 16 &	0x00FF0000 |
						array[offset+1] << 8  &	0x0000FF00 |
						array[offset] & 	0x000000FF;
			offset += sizeOfType(TYPE_W);
			return w;
		}

		public long readUW(int offset_){ uw_.set(readW(offset_)); return uw_.getLong(); }

		/**
		 * Codes other than the six integer types return 0 without reading.
		 */
		public long readType(int type, int offset_ ){
			switch (type){
				case TYPE_B	: return	readB(offset_);
				case TYPE_UB	: return	readUB(offset_);
				case TYPE_H	: return	readH(offset_);
				case TYPE_UH	: return	readUH(offset_);
				case TYPE_W	: return	readW(offset_); 
				case TYPE_UW	: return readUW(offset_);
				default		: return 0x00;
			}
		}

		public static int sizeOfType ( int type ){
			switch(type){				
				case TYPE_B		:	return 1;
				case TYPE_UB	:	return 1;
				case TYPE_H		:
				case TYPE_UH	:
				case TYPE_UNITS :
				case TYPE_SCALE :
				case TYPE_RATIO :
				case TYPE_TC	:	
													return 2;
				case TYPE_W		:
				case TYPE_UW	:
				case TYPE_COLOR	:
				case TYPE_PNT	:
													return 4;
				case TYPE_RECT	: 
													return 8;
				default : 							return 0;
			}
		}

		/**
		 * The cursor takes offset, so a failed read, which leaves offset at the start, returns 0
		 * and does not move. A loop reading past the end keeps getting 0 at the same place.
		 */
		public byte	readB(){
			byte b = readB(now_offset);
			now_offset = offset; 
			return b;
		}
		public short	readUB(){ 		ub_.set( readB() ); return ub_.getShort(); }
		public short	readH()	{
			short h	= readH(now_offset);
			now_offset = offset;				 
			return h;
		}
		public int readUH(){ uh_.set(readH()); return uh_.getInteger(); }
		public int	readW() {
			int w =	readW(now_offset);
			now_offset = offset;
			return w;
		}
		public long readUW(){ uw_.set(readW()); return uw_.getLong(); }

		public long readType( int type ){
			switch (type){
				case TYPE_B	: return readB();
				case TYPE_UB	: return readUB();
				case TYPE_H	: return readH();
				case TYPE_UH	: return readUH();
				case TYPE_W	: return readW(); 
				case TYPE_UW	: return readUW();
				default		: return 0x00;
			}
		}

		/**
		 * Copies size bytes from the cursor into the start of dst without moving the cursor.
		 * System.arraycopy throws if either range is too short.
		 */
		public	void	copy( byte[] dst, int size) {
				System.arraycopy(this.array, now_offset, dst, 0, size);
		}
		/**
		 * Prints each byte as two hex digits. Positions past the end are counted but not printed.
		 */
		public void dump(int off, int size) {
			String str;
			for (int i = 0; i < size ; i++ ) {
				if (off < array.length) {
					str = Integer.toHexString(array[off] & 0xFF);
					if (str.length() == 1 ){
						System.out.println("array["+off+"]"+"=0x0"+str);
					}else{
						System.out.println("array["+off+"]"+"=0x"+str);
					}
				}
				off++;
			}
		}
		/**
		 * Starts at offset, which is just past the last value read, or that read's start if it
		 * failed.
		 */
		public void dump(int size) {
			dump(offset, size);
		}


}
