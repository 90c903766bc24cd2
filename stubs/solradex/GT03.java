package solradex;

/**
 * GTフォント表の代用品 (stand-in): 区画 3. 値は GTTable が計算する.
 */
public class GT03 {
	public int getSize() {
		return GTTable.getSize(3);
	}

	public int get(int offset) {
		return GTTable.get(3, offset);
	}
}
