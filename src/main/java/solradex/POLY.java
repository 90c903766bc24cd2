/*
 * Keeps a point list with a count and turns it into either a closed polygon or an open polyline
 * `GeneralPath`, caching whichever was built. The two flags are mutually exclusive: each create
 * method refuses, returning null, while the other kind's flag is set. Every setter clears both
 * flags, so after any edit the next `get` or create call rebuilds from the current points. Bounds
 * are read only from a path that is already built and still valid; they never trigger a build.
 */
package solradex;

import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

/**
 * <DD>
 * <Strong>solradex.POLY</Strong>
 * </DD>
 */
public class POLY {
	private UH _round = new UH();
	private UH _size = new UH();
	/**
	 * Holds the caller's array itself, since `set` assigns the reference, so outside edits to that
	 * array change the points without clearing the flags.
	 */
	private PNT[] _pnt = null;
	/**
	 * At most one of these two flags is true, because each create method sets its own flag only
	 * after checking that the other is false.
	 */
	private boolean polygon_create = false;
	private boolean polyline_create = false;
	private GeneralPath _polygon = null;
	private GeneralPath _polyline = null;

	public POLY() {

	}
	public POLY(UH round,UH size,PNT[] pnt){
		set(round,size,pnt);
	}

	public POLY(UH round, UH size) {
		set_round(round);
		set_size(size);
		_pnt = new PNT[size.getInteger()];
		for (int i = 0; i < _pnt.length; i++) {
			_pnt[i] = new PNT(0,0);
		}
	}

	/**
	 * `size` is not checked against `pnt.length`, so a later build needs size no larger than the
	 * array.
	 */
	public void set(UH round, UH size, PNT[] pnt) {
		reset_flag();
		_round.set(round);
		_size.set(size);
		_pnt = pnt;
	}

	public void set_round(UH round) {
		reset_flag();
		_round.set(round);
	}

	public void set_size(UH size) {
		reset_flag();
		_size.set(size);
	}

	/**
	 * Silently does nothing for a null array, an out-of-range index or a null slot; only a real
	 * write invalidates the cached paths.
	 */
	public void set_pnt(int index, short x, short y) {
		if (_pnt == null) {
			return ;
		}
		if (index < 0 || index >= _pnt.length) {
			return ;
		}
		if (_pnt[index] == null) {
			return ;
		}
		reset_flag();
		_pnt[index].set((double) x, (double) y);
	}

	public void set_pnt(int index, PNT pnt) {
		if (_pnt == null) {
			return ;
		}
		if (index < 0 || index >= _pnt.length) {
			return ;
		}
		if (_pnt[index] == null) {
			return ;
		}
		reset_flag();
		_pnt[index].set(pnt);
	}

	public UH get_round() {
		return _round;
	}

	public UH get_size() {
		return _size;
	}

	private void reset_flag() {
		polygon_create = false;
		polyline_create = false;
	}

	/**
	 * pnt[size] から GeneralPath を生成する
	 * generate GeneralPath using pnt[size]
	 * @return GeneralPath
	 */
	public GeneralPath createPolygon() {
		// a polyline has already been created
		if (polyline_create == true) {
			// Once a polyline is built, no polygon can be made until a setter clears the flags.
			return null;
		}

		// Cleared first so that a failed build below leaves `getPolygon` retrying instead of
		// returning a stale path.
		polygon_create = false;
		if (_size.getInteger() == 0) {
			return null;
		}
		else if (_pnt == null) {
			return null;
		}

		// With even-odd winding, areas of a self-crossing outline alternate between inside and
		// outside.
		_polygon = new GeneralPath(GeneralPath.WIND_EVEN_ODD);
		_polygon.moveTo((float) _pnt[0].getX(), (float) _pnt[0].getY());
		// Loops to the stored size, not the array length. Example: size 3 with points
		// (0,0),(4,0),(4,3) gives one moveTo, two lineTo, then `closePath` back to (0,0), which
		// makes a triangle.
		for (int i = 1; i < _size.get(); i++) {
			_polygon.lineTo((float) _pnt[i].getX(), (float) _pnt[i].getY());
		}
		_polygon.closePath();
		polygon_create = true;
		return _polygon;
	}

	/**
	 * pnt[size] から GeneralPath を生成する
	 * generate GeneralPath using pnt[size]
	 * @return GeneralPath
	 */
	public GeneralPath createPolyline() {
		// a polygon has already been created
		if (polygon_create == true) {
			return null;
		}

		polyline_create = false;
		if (_size.getInteger() == 0) {
			return null;
		}
		else if (_pnt == null) {
			return null;
		}
		// Default winding and no `closePath`, so the last point is not joined back to the first.
		_polyline = new GeneralPath();
		_polyline.moveTo((float) _pnt[0].getX(), (float) _pnt[0].getY());
		for (int i = 1; i < _size.get(); i++) {
			_polyline.lineTo((float) _pnt[i].getX(), (float) _pnt[i].getY());
		}
		polyline_create = true;
		return _polyline;
	}

	/**
	 * Returns the cached path only while it is still valid; otherwise it rebuilds, which yields
	 * null if a polyline is current.
	 */
	public GeneralPath getPolygon() {
		if (_polygon != null && polygon_create == true) {
			return _polygon;
		}
		else {
			return createPolygon();
		}
	}

	public GeneralPath getPolyline() {
		if (_polyline != null && polyline_create == true) {
			return _polyline;
		}
		else {
			return createPolyline();
		}
	}

	/**
	 * The result is not returned. True builds the open form; either build quietly fails if the
	 * other form is current.
	 */
	public void setOpen(boolean sw) {
		if (sw) {
			createPolyline();
		}
		else {
			createPolygon();
		}
	}

	public boolean isOpen() {
		return polyline_create;
	}

	/**
	 * Null unless a polygon was built and no setter has run since.
	 */
	public Rectangle2D getPolygonBounds2D() {
		if (_polygon != null && polygon_create == true) {
			return _polygon.getBounds2D();
		}
		return null;
	}

	public Rectangle2D getPolylineBounds2D() {
		if (_polyline != null && polyline_create == true) {
			return _polyline.getBounds2D();
		}
		return null;
	}

	/**
	 * An open shape reports polyline bounds; in every other case, including no build yet, it
	 * reports polygon bounds, which may be null.
	 */
	public Rectangle2D getBounds2D() {
		if (isOpen() == true) {
			return getPolylineBounds2D();
		}
		else {
			return getPolygonBounds2D();
		}
	}

	public void dump(){
		if(_pnt==null){
			System.out.println("PNT pnt[] null err");
			return;
		}
		System.out.println("POLY round="+get_round().getInteger()+",size="+get_size().getInteger()+"(length="+_pnt.length+")");
		for(int i=0;i<get_size().getInteger();i++){
			System.out.println("POLY pnt["+i+"] x="+_pnt[i].getX()+",y="+_pnt[i].getY());
		}
	}
}
