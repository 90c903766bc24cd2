/*
 * Keeps an angle in degrees and uses it to rotate points and to bound a rotated rectangle.
 * rotatePoint and getBounds2D both call modulate first, which rewrites the stored angle.
 */
package solradex;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class DEG {
	private double _deg;
	public DEG(W deg){
		set(deg.get());
	}
	public DEG(short deg){	set(deg); }
	public DEG(int deg){		set(deg); }
	public void set( double deg){	_deg = deg;}
	public void set( int deg){	_deg = deg;}
	public void set( short deg){	_deg = deg;}
	public double get(){return _deg;}
	/**
	 * Java's % keeps the sign: 450 becomes 90, -450 becomes -90, and 720 becomes 0.
	 */
	public void modulate() {
		_deg = _deg % 360.0;
	}
	public double toRadian(){
		return Math.toRadians(_deg);
	}
	/**
	 * At 90 degrees the formulas map (x, y) to about (y, -x), so (1, 0) goes to (0, -1).
	 */
	public Point2D.Double rotatePoint( double x, double y){
		modulate();
		double angle = toRadian();
		return new Point2D.Double( x * Math.cos(angle) + y * Math.sin(angle),
							 -x * Math.sin(angle) + y * Math.cos(angle) ); 
	}
	/**
	 * Bounding box of the rectangle rotated about its top-left corner, as gfra/gfil draw it, from
	 * its four corners. Width and height get +1 so the box counts both end pixels.
	 */
	public Rectangle2D.Double getBounds2D(Rectangle2D.Double rec){

		modulate();
		Point2D.Double[] p = new Point2D.Double[4];
		p[0] = rotatePoint(0, 0);
		p[1] = rotatePoint(rec.getWidth(), rec.getHeight());
		p[2] = rotatePoint(0, rec.getHeight());
		p[3] = rotatePoint(rec.getWidth(), 0);

		// The minimum starts from the first corner and the maximum from the second, and the loop
		// then checks all four. For a 10 by 5 rectangle at origin (0,0) turned 90 degrees, the
		// corners are about (0,0), (5,-10), (5,0) and (0,-10), giving a box at (0,-10) of size 6
		// by 11.
		double min_x = p[0].x;
		double min_y = p[0].y;
		double max_x = p[1].x;
		double max_y = p[1].y;

		for (int i=0; i < p.length; i++) {
			if (min_x > p[i].x){
				min_x = p[i].x;
			}
			if (min_y > p[i].y){
				min_y = p[i].y;
			}

			if (max_x < p[i].x){
				max_x = p[i].x;
			}
			if (max_y < p[i].y){
				max_y = p[i].y;
			}
		}

			
		return new Rectangle2D.Double(rec.getMinX()+min_x,rec.getMinY()+min_y,
													max_x-min_x+1,max_y-min_y+1);
	}
}
