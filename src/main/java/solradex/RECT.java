/*
 * Stores a rectangle as x, y, width and height, but builds it from edges with width = right-left-1
 * and height = bottom-top-1. `getRight` and `getBottom` therefore return the given edge minus one.
 */
package solradex;

import java.awt.geom.Rectangle2D;

public class RECT extends Rectangle2D.Double {
	private static final long serialVersionUID = 5L;

	public RECT(H left, H top, H right, H bottom) {
		// Example: left 10, right 20 gives x 10 and width 9, so `getRight` is 19.
		super(left.get(), top.get(), right.get() - left.get() - 1, bottom.get()	- top.get() - 1);
	}
	public RECT(double left, double top, double right, double bottom) {
		super(left, top, right - left - 1, bottom - top - 1);
	}
	public RECT(short left,short top,short right,short bottom){
				super(left,top,(right-left-1),(bottom-top-1));
	}
	public RECT(int left,int top,int right,int bottom){
		super(left,top,(right-left-1),(bottom-top-1));
}

	/**
	 * Copies width and height directly, with no further minus one, so the copy matches the source.
	 */
	public RECT(RECT r){
		super(r.getX(),r.getY(),r.getWidth(),r.getHeight());
	}
	public RECT(){
		super(0.0,0.0,0.0,0.0);
	}

	public void set(H left, H top, H right, H bottom){
		setRect(left.get(), top.get(), right.get() - left.get() - 1, bottom.get() - top.get() - 1);
	}
	public void set(double left, double top, double right, double bottom){
		setRect(left, top, right - left - 1, bottom - top - 1);
	}
	public void set(RECT r){
		setRect(r.getX(),r.getY(),r.getWidth(),r.getHeight());
	}

	public double getLeft() {
		return getX();
	}

	public double getTop() {
		return getY();
	}

	public double getRight() {
		return getX() + getWidth();
	}

	public double getBottom() {
		return getY() + getHeight();
	}

	/**
	 * Returns a fixed 8 whatever the rectangle holds.
	 */
	public int length(){
		return 8;
	}

	/**
	 * Example: left 10 and `getRight` 19 give (10+19-1)/2 = 14.
	 */
	public double getCX() {
		return (getLeft() + getRight() - 1) / 2.0;
	}

	public double getCY() {
		return (getTop() + getBottom() - 1) / 2.0;
	}

	/**
	 * True when width or height is zero or negative; for example, left 5 and right 6 give width 0.
	 */
	public boolean empty_rect() {
		if (getLeft() >= getRight())
			return true;
		if (getTop() >= getBottom())
			return true;
		return false;
	}

	public void dump(String str) {
		System.out.println("RECT "+str+" left="+getLeft()+",top="+getTop()+",right="+getRight()+",bottom="+getBottom());
	}
}
