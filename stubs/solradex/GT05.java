package solradex;

/**
 * GTフォント表の代用品 (stand-in): 区画 5. 値は GTTable が計算する.
 */
public class GT05 {
	public int getSize() {
		return GTTable.getSize(5);
	}

	public int get(int offset) {
		return GTTable.get(5, offset);
	}
}
