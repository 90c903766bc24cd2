/*
 * Subclass of W that adds no members, so it acts as W under its own type name.
 */
package solradex;

public class PIXVAL extends W {
	
}
