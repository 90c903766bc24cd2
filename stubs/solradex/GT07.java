package solradex;

/**
 * GTフォント表の代用品 (stand-in): 区画 7. 値は GTTable が計算する.
 */
public class GT07 {
	public int getSize() {
		return GTTable.getSize(7);
	}

	public int get(int offset) {
		return GTTable.get(7, offset);
	}
}
