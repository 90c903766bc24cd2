/*
 * Double-precision point with constructors, setters and adders that accept ints, doubles, other
 * points, or H and W values read through get.
 */
package solradex;

import java.awt.geom.Point2D;

public class PNT extends Point2D.Double {
	private static final long serialVersionUID = 4L;
    
    public PNT(H x, H y) {
    	super(x.get(),y.get());
    }
    
    public PNT(double x, double y) {
    	super(x,y);
	}
	
    public PNT(int x, int y) {
		super(x,y);
	}
	
    public PNT() {
		super(0.0,0.0);
	}
    
    public PNT(PNT p) {
    	super(p.getX(),p.getY());
    }
    
    public void set(double x, double y) {
    	setLocation(x,y);
    }
    public void set(int x, int y) {
    	setLocation(x,y);
    }
    
    public void set(H x, H y) {
    	setLocation(x.get(),y.get());
    }

    public void set(W x, W y) {
    	setLocation(x.get(),y.get());
    }
    
    public void set(PNT p) {
    	setLocation(p.getX(),p.getY());
    }

    /**
     * Each add overload offsets the current coordinates and stores the sum through setLocation, so
     * it changes this point rather than returning a new one.
     */
    public void add(W x, W y) {
    	double _x = this.x;
    	double _y = this.y;
    	_x += x.get();
    	_y += y.get();
    	setLocation(_x,_y);
    }
    public void add(int x, int y) {
    	double _x = this.x;
    	double _y = this.y;
    	_x += x;
    	_y += y;
    	setLocation(_x,_y);
    }
    
    public void add(double _x, double _y) {
    	setLocation(this.x+_x,this.y+_y);
    }

    public void add(PNT p) {
    	setLocation(this.x+p.x,this.y+p.y);
    }

    public int length() {
		return 4;
	}

    /**
     * Prints the label and both coordinates to standard output.
     */
    public void dump(String str) {
		System.out.println("PNT "+str+" x="+getX()+",y="+getY());
	}
}
