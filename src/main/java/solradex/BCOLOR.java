/*
 * Defines color constants in two forms. The uppercase names are 4-bit palette indexes 0 to 15, and
 * the lowercase names are full 32-bit color words.
 */
package solradex;

public interface 	BCOLOR{
						
	public	final	int	WHITE		 							= 0x0	;
	public	final	int	BLUE		 							= 0x1	;
	public	final	int	GREEN		 							= 0x2	;
	public	final	int	CYAN		 							= 0x3	;
	public	final	int	RED			 							= 0x4	;
	public	final	int	MAGENTA		 							= 0x5	;
	public	final	int	YELLOW		 							= 0x6	;
	public	final	int	GRAY		 							= 0x7	;
	public	final	int	LIGHTGRAY	 							= 0x8	;
	public	final	int	LIGHTBLUE	 							= 0x9	;
	public	final	int	LIGHTGREEN	 							= 0xa	;
	public	final	int	LIGHTCYAN	 							= 0xb	;
	public	final	int	LIGHTRED	 							= 0xc	;
	public	final	int	LIGHTMAGENTA							= 0xd	;
	public	final	int	LIGHTYELLOW	 							= 0xe	;
	public	final	int	BLACK		 							= 0xf	;

	/**
	 * COLOR.set(int) decodes these words. Bits 28 to 30 hold the representation, which is 1 (RGB)
	 * in every entry here, so red, green and blue come from bits 16–23, 8–15 and 0–7. For example,
	 * red 0x10ff0000 gives 255, 0, 0. Bit 31, transparency, is clear in every entry, so each one
	 * decodes as opaque.
	 */
	public	final int	white									= 0x10ffffff;
	public	final int	blue		 							= 0x1000009f;
	public	final int	green		 							= 0x1000ef00;
	public	final int	cyan		 							= 0x1000efef;
	public	final int	red			 							= 0x10ff0000;
	public	final int	magenta		 							= 0x10ef00ff;
	public	final int	yellow		 							= 0x10dfdf00;
	public	final int	gray		 							= 0x107f7f9f;
	public	final int	lightgray	 							= 0x10dfdfdf;
	public	final int	lightblue	 							= 0x107f9fff;
	public	final int	lightgreen	 							= 0x10bfffaf;
	public 	final int	lightcyan	 							= 0x10cfffff;
	public	final int	lightred	 							= 0x10ff6f6f;
	public	final int	lightmagenta							= 0x10ef8fff;
	public	final int	lightyellow	 							= 0x10efff9f;

	public	final	int	black		 							= 0x10000000;

}
