/*
 * Reduces a coordinate list to the values whose runs of equal consecutive entries have odd length,
 * storing them in x and their count in nx. Example: {3,3,5,7,7,7} gives x = {5,7} and nx = 2.
 */
package solradex;

public class HRGN {
	public int nx = 0;
	public int[] x  = null;
	private int cnx = 0;

	public HRGN(int nx_, int[] x_) {
		set(nx_, x_);
	}
	
	void set(int nx_, int[] x_) {
		//
		// x_[] の連続する同じ値のうち、個数が奇数のものを xx[] に集める
		//
		nx  = nx_;
		cnx = nx/2;
		cnx *= 2;
		
		if(x_ == null) {
			nx = 0;
			cnx = 0;
			return;
		}
		
		int len = x_.length;
		
		// Room is nx_ rounded down to even, so nx_ must allow for every odd run.
		int[] xx = new int[cnx];
		
		int last_x = x_[0];
		int last_cnt = 0;
		int reg = 0;
		for(int i=0;i<len;i++) {
			if(x_[i] == last_x) {
				last_cnt ++;
			}
			else {
				if(last_cnt % 2 != 0) {
					xx[reg] = last_x;
					reg++;
				}
				last_cnt = 1;
			}
			last_x = x_[i];
		}
		if(last_cnt % 2 != 0) {
			xx[reg] = last_x;
			reg++;
		}
		x  = xx;
		nx = reg;
	}
	
}
