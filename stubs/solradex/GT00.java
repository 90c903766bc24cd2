package solradex;

/**
 * GTフォント表の代用品 (stand-in): 区画 0. 値は GTTable が計算する.
 */
public class GT00 {
	public int getSize() {
		return GTTable.getSize(0);
	}

	public int get(int offset) {
		return GTTable.get(0, offset);
	}
}
