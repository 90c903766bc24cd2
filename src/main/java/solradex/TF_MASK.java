/*
 * Maps mask ids to Mask objects in insertion order, filled one record at a time from a TadStream.
 */
package solradex;

import java.util.LinkedHashMap;

/**
 * <DD>
 * <Strong>TF_MASK class</Strong>
 * </DD>
 */

public class TF_MASK extends LinkedHashMap<Integer, Mask> {
	private static final long serialVersionUID = 6L;

	public TF_MASK(){
		super(100);
	}
	public void set(TadStream ts){
		int type = ts.getATTR();
		// Only attribute type 0 is read; any other type is logged and the record is skipped.
		if(type != 0){
			System.out.println("TF_MASK type="+type+" no support");
			return;
		}

		int id = ts.readUH();
		int hsize = ts.readUH();
		int vsize = ts.readUH();
		// Everything left after the id and the two sizes becomes the mask data.
		byte[] mask_array = new byte[ts.remain()];
		ts.copy(mask_array, mask_array.length);
		Mask mask = new Mask(hsize,vsize,mask_array);
		// A repeated id replaces the earlier mask but keeps its original position in the order.
		super.put(id, mask);
	}
}
