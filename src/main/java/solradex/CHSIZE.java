/*
 * Decodes a 16-bit character size word: the top two bits select a unit and the low 14 bits a size.
 * get_chsz turns the pair into a size. Unit 0 gives 0, units 1 and 2 use a lookup table with a
 * scaling fallback, and unit 3 keeps the default 16.
 */
package solradex;

public class CHSIZE extends UH 
{
	public CHSIZE(short uh) 		{	super(uh);	}
	public CHSIZE(CHSIZE chsz) 	{ 	set(chsz.get());	}
	public CHSIZE()					{	set((short) 0);	}
	public short getUnit() 	{	return (short)((get() >> 14) & 0x3);	}
	public short getSize() 	{	return (short)(get() & 0x3fff);				}

	public short get_chsz() 	{
		short ch_unit 	= getUnit();
		short ch_size		= getSize();
		short size			= 16;
	
		if (ch_unit == 0) {
			return 0;
		}

		if (ch_unit == 1) {
			switch(ch_size) {
				case 135:	size = 8;	break;
				 case 203:	size = 12;	break;
				 case 271:	size = 16;	break;
				 case 406:	size = 24;	break;
				 case 542:	size = 32;	break;
				 case 813:	size = 48;	break;
				case 1084:	size = 64;	break;
				// Sizes outside the table are scaled by 16/271 with integer division, so 338 gives
				// 5408 / 271 = 19. The table wins where it differs from the formula: 135 would
				// compute to 7 but maps to 8.
				default :	size = (short) ((ch_size * 16) / 271);
			}
		}else if (ch_unit == 2) {
			switch(ch_size) {
				 case 96:		size = 8;	break;
				  case 144:	size = 12;	break;
					  case 168:	size = 14;	break;
				  case 192:	size = 16;	break;
					  case 216:	size = 18;	break;
					  case 240:	size = 20;	break;
					  case 264:	size = 22;	break;
					  case 288:	size = 24;	break;
					  case 312:	size = 26;	break;
					  case 336:	size = 28;	break;
					  case 384:	size = 32;	break;
					  case 480:	size = 40;	break;
					  case 576:	size = 48;	break;
					  case 768:	size = 64;	break;
					  case 1152:size = 96;	break;
				 case 1536:size = 128;break;
				// Same scaling with 192 as the base: 200 gives 3200 / 192 = 16.
				default :	size = (short)((ch_size * 16) / 192);
			}
		}
		return size;
	}
}
