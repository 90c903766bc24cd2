package solradex;

/**
 * GTフォント表の代用品 (stand-in): 区画 6. 値は GTTable が計算する.
 */
public class GT06 {
	public int getSize() {
		return GTTable.getSize(6);
	}

	public int get(int offset) {
		return GTTable.get(6, offset);
	}
}
