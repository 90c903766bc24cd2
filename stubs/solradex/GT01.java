package solradex;

/**
 * GTフォント表の代用品 (stand-in): 区画 1. 値は GTTable が計算する.
 */
public class GT01 {
	public int getSize() {
		return GTTable.getSize(1);
	}

	public int get(int offset) {
		return GTTable.get(1, offset);
	}
}
