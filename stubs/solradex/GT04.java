package solradex;

/**
 * GTフォント表の代用品 (stand-in): 区画 4. 値は GTTable が計算する.
 */
public class GT04 {
	public int getSize() {
		return GTTable.getSize(4);
	}

	public int get(int offset) {
		return GTTable.get(4, offset);
	}
}
