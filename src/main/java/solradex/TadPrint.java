/*
 * Prints a TadStream as a single page. The first request for page 0 renders the stream into a
 * cached 1600x1200 RGB image through setImage and read_tad, and every call then scales that image
 * into the printable area.
 */
package solradex;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

public class TadPrint implements Printable
{
	private TadStream ts;
	private BufferedImage image=null;

	public TadPrint(TadStream ts){
		this.ts=ts;
	}

	@Override
	public int print(Graphics ga, PageFormat pg, int page) throws PrinterException
	{
		// 1ページだけ印刷する
		if(page!=0) return NO_SUCH_PAGE;
		// 保存と同じく 1600x1200 に描く. 同じページが何度も呼ばれるので一度だけ読む.
		if(image==null){
			image=new BufferedImage(1600,1200,BufferedImage.TYPE_INT_RGB);
			ts.setImage(image,new BufferedImage(1600,1200,BufferedImage.TYPE_INT_RGB));
			ts.read_tad();
		}
		// 縦横比を保って印刷可能領域に収める
		double scale=Math.min(pg.getImageableWidth()/1600,pg.getImageableHeight()/1200);
		ga.drawImage(image,(int)pg.getImageableX(),(int)pg.getImageableY(),
				(int)(1600*scale),(int)(1200*scale),null);
		return PAGE_EXISTS;
	}

}
