package solradex;

import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

public class TadPrint implements Printable
{
	public TadPrint(){
		
	}

	@Override
	public int print(Graphics ga, PageFormat pg, int page) throws PrinterException
	{
		// Returning 0 (PAGE_EXISTS) for every page index renders blank pages; a print job only
		// stops if the caller limits the page count.
		return 0;
	}

}
