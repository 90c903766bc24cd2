package solradex;

import java.util.EmptyStackException;
import java.util.Stack;

/**
 * TadProperty stack (Tad Scope level stack)
 *
 **/
public class TadPropertyStack extends Stack<TadProperty> {
	private static final long serialVersionUID = 11L;

	/**
	 *	@return get stack top TadProperty Object
	 **/
	public TadProperty Tos(){
		// Returns null on an empty stack instead of throwing, so callers must test for null.
		try{
			return peek();
		}catch(EmptyStackException e) {
			return null;
		}
	}

	/**
	 *	@return pop stack top TadProperty Object
	 **/
	public TadProperty Pop(){
		try{
			return pop();
		}catch(EmptyStackException e) {
			return null;
		}
	}

	/**
	 * Set stack (Tad Property)
	 * @param pr TadProperty Object 
	 **/
	public void Push(TadProperty pr){
		push(pr);
	}

	/**
	 * The property found is handed back to the caller in prop[0].
	 */
	public boolean searchUpperScope(int now_nest, boolean text_flag, TadProperty[] prop) {
		prop[0] = null;
		if ( now_nest <= 1 ){
			return false;}

		int i,last;
		// Finds the last entry at this nest level; the scope checked is the entry directly below
		// it.
		for ( i = 0, last = -1; i < super.size(); i++){
			if ( super.get(i).getNest() == now_nest ){
				last = i;
		}
	}
	// Index 0 has nothing below it, so that case also returns false.
	if ( last <= 0 ){ 
		return false;
	}

	int s = last - 1;
	if ( s >= 0 ) {
		// The enclosing scope only counts if it is the same kind, text or figure, as requested.
		if ( super.get(s).isText() != text_flag ) 
			return false;
		prop[0] = super.get(s);
		return true;
	}
	return false;
    }
}
