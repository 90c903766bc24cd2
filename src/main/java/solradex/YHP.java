package solradex;

/**
 * y coordinate with its region
 **/
public class YHP {
	public int y;
	public HRGN hp;

	public YHP()
	{
		y  = 0;
		hp = null;
	}
}
