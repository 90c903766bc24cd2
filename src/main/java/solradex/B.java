/*
 * Holds one signed byte. set(int) keeps only the low 8 bits, getInteger sign-extends (0x80 gives
 * -128), and getMSB returns bit 7 as 0 or 1.
 */
package solradex;

public class B {
	private byte b_;
	public B(byte b){			set(b);	}
	public B(){					set((byte)0);	}
	public B(B b){				set(b.get());	}
	public void set(byte b){	b_ = b;	}
	public void set(B b){		b_ = b.get();	}
	public void set(int b){		set((byte)b);	}
	public byte get(){			return b_;	}
	public int getInteger(){	return this.get();}
	public int getMSB(){return b_>>7&1;}
	public static int length(){ return 1;}
}
