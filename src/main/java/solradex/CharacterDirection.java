/*
 * Direction codes 0 to 4. CGAP implements this interface, so the names are visible there
 * unqualified.
 */
package solradex;

public interface CharacterDirection {
	public	final	int	TORIGHT								=	0x00 ;
	public	final	int	TOLEFT								=	0x01 ;
	public	final	int	TOUP									=	0x02 ;
	public	final	int	TODOWN								=	0x03 ;
	public	final	int	TOARB									=	0x04 ;
}
