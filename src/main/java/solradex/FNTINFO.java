/*
 * Holds font metrics as UH values, defaulting to a height and width of 16 with base and leading 0.
 */
package solradex;

/* FNTINFO */

public class FNTINFO
{
	public UH height = new UH(16);
	public UH width = new UH(16);
	public UH base = new UH(0);
	public UH leading = new UH(0);

	public FNTINFO() {}

	public FNTINFO(UH _height, UH _width, UH _base, UH _leading)
	{
		set(_height, _width, _base, _leading);
	}

	public FNTINFO(int _height, int _width, int _base, int _leading)
	{
		set(_height, _width, _base, _leading);
	}

	public void set(FNTINFO inf)
	{
		// Each field is updated through its own set method; the UH objects themselves are not
		// replaced.
		height.set(inf.height);
		width.set(inf.width);
		base.set(inf.base);
		leading.set(inf.leading);
	}

	public void set(UH _height, UH _width, UH _base, UH _leading)
	{
		height.set(_height);
		width.set(_width);
		base.set(_base);
		leading.set(_leading);
	}

	public void set(int _height, int _width, int _base, int _leading)
	{
		height.set(_height);
		width.set(_width);
		base.set(_base);
		leading.set(_leading);
	}

}
