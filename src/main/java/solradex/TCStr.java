/*
 * Holds character codes as a growable list, built from an int array by boxing each element in
 * order.
 */
package solradex;

import java.util.Vector;

/**
 * Class TCStr (文字コード列)
 * <BR>
 * 文字コードを保持する vector クラス
 * <BR>
 */
public class TCStr extends Vector<Integer>{
	public TCStr(int initialCapacity) {
		super(initialCapacity);
	}

	public TCStr(int[] array) {
		super(array.length);
		set(array);
	}

	void set(final int[] array) {
		for (int i = 0; i < array.length; i++) {
			super.add(array[i]);
		}
	}

	public void dump(){
		System.out.printf("TCStr=");
		for (Integer value : this) {
			// Prints each code in hex followed by a comma; for example, codes 0x41 and 0x2121
			// print "TCStr=41,2121,".
			System.out.printf("%x,", value);
		}
		System.out.printf("\n");
	}
}
