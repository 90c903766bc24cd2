package solradex;

/**
 * GTフォント表の代用品 (stand-in): 区画 8. 値は GTTable が計算する.
 */
public class GT08 {
	public int getSize() {
		return GTTable.getSize(8);
	}

	public int get(int offset) {
		return GTTable.get(8, offset);
	}
}
