/*
 * Gives integer tags to character code kinds. The values run 0–6 and then 8–28, so no kind uses 7.
 */
package solradex;

public interface TCkind {
	static final public int	TC_ETC=0;/*制御コード、英数字記号 "other"*/
	static final public int	TC_ML=1;
	static final public int	TC_JIS=2;
	static final public int	TC_JIS1=3;
	static final public int	TC_JIS2=4;
	/**
	 * JIS4 takes 5 and JIS3 takes 6, so the numeric order differs from the order of the name
	 * suffixes.
	 */
	static final public int	TC_JIS4=5;	
	static final public int	TC_JIS3=6;	
	/**
	 * Starts after a gap: no constant is 7, so any table indexed by these values has an unused
	 * slot there.
	 */
	static final public int	TC_GB=8;
	static final public int	TC_KSX=9;	
	static final public int	TC_HOJO=10;	
	static final public int	TC_6TEN=11;
	static final public int	TC_8TEN=12;
	static final public int	TC_imode=13;	
	static final public int	TC_tompa=14;
	static final public int	TC_hotsuma=15;	
	static final public int	TC_YingYang=16;
	static final public int	TC_DK9=17;
	static final public int	TC_DKh=18;
	static final public int	TC_arth=19;
	static final public int	TC_josukigo=20;
	static final public int	TC_dakukana=21;
	static final public int	TC_JKhenkana=22;
	static final public int	TC_henkana=23;
	static final public int	TC_CNS1=24;
	static final public int	TC_CNS2=25;
	static final public int	TC_U2_16=26;
	static final public int	TC_U2_17=27;
	static final public int	TC_GT=28;
}
