package solradex;

/**
 * GTフォント表の代用品 (stand-in): 区画 2. 値は GTTable が計算する.
 */
public class GT02 {
	public int getSize() {
		return GTTable.getSize(2);
	}

	public int get(int offset) {
		return GTTable.get(2, offset);
	}
}
