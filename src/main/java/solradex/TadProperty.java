package solradex;

/***
 * Tad Property class
 *
 **/
public class TadProperty implements CharacterDirection,Tstyle {
	private int tad_nest;	// Tad Scope Nest Level
	private DisplayObject _dp;	// Display Objects
	private boolean text;	// String or Figure Flag
	RECT view = new RECT();	// view objects 
	RECT draw = new RECT();	// draw objects
	// fude
	private RATIO fude_h_ratio = new RATIO((short) 4112);
	private RATIO fude_w_ratio = new RATIO((short) 4112);
	// character attributes
	CHSIZE charsize;			// character size
	int     chsz;
	boolean[]   tstyle_kind;	// T-STYLE KIND[Text_Style array]
	PNT[]       tstyle_sta_p;	// start point[T-STYLE]
	int[]       tstyle_offset;	// T-STYLE String offset
	PNT         chr_start_p;	// string start point
	PNT         chr_end_p;		// string end point
	// page 
	boolean     page_op;
	// gap
	// TT_RATIO
	boolean           tt_ratio;	// TT_RATIO
	// cgap
	boolean           tt_cgap;	// TT_CGAP
	TT_CGAP_attr      cgap_attr;
	SCALE             cgap_pitch;
	// lgap
	boolean           tt_lgap;	// TT_LGAP
	TT_LGAP_attr      lgap_attr;
	SCALE             lgap_pitch;
	// list_mark_bytes
	H                 lmk_nbytes;
	// arrow
	public Arrow       arrow_attr;

    
	/**
	 * The arrays are sized 11 (TSTYLE_DEF), so init_tstyle can fill indexes 0 through TSTYLE_MAX
	 * without overflow.
	 */
	public TadProperty(int nest,DisplayObject dp,boolean text_flag,RECT vw, RECT dr) {
		charsize = new CHSIZE();
		// Default character size code; both constructors must start from the same value.
		chsz     = 0x10;
		tstyle_kind   = new boolean[TSTYLE_DEF];
		tstyle_sta_p  = new PNT[TSTYLE_DEF];
		tstyle_offset = new int[TSTYLE_DEF];
		chr_start_p   = new PNT(0,0);
		chr_end_p     = new PNT(0,0);
		page_op       = false;
		// text_style. ratio, cgap, lgap
		tt_ratio = false;		// tt_ratio
		tt_cgap  = false;		// tt_cgap
		cgap_attr = new TT_CGAP_attr((short)0);
		cgap_pitch      = new SCALE((short)0);
		tt_lgap  = false;		// tt_lgap
		lgap_attr = new TT_LGAP_attr((short)0);
		lgap_pitch      = new SCALE((short)0);
		// list_mark_bytes
		lmk_nbytes    = new H((short)0);
		arrow_attr = new Arrow((short)0);
		this.tad_nest = nest;
		this._dp      = dp;
		this.text     = text_flag;
		this.view.set(vw);
		this.draw.set(dr);
		// Must run after the arrays are allocated, since it fills every slot with a fresh PNT that
		// set_tstyle writes into.
		init_tstyle();
	}

	/**
	 *	set default value
	 **/
	public TadProperty(){
		charsize = new CHSIZE();
		chsz     = 0x10;
		tstyle_kind   = new boolean[TSTYLE_DEF];
		tstyle_sta_p  = new PNT[TSTYLE_DEF];
		tstyle_offset = new int[TSTYLE_DEF];
		chr_start_p   = new PNT(0,0);
		chr_end_p     = new PNT(0,0);
		page_op       = false;
		// text_style. ratio, cgap, lgap
		tt_ratio = false;		// tt_ratio
		tt_cgap  = false;		// tt_cgap
		cgap_attr = new TT_CGAP_attr((short)0);
		cgap_pitch = new SCALE((short)0);
		tt_lgap  = false;		// tt_lgap
		lgap_attr = new TT_LGAP_attr((short)0);
		lgap_pitch = new SCALE((short)0);
		 // list_mark_bytes
		lmk_nbytes = new H((short)0);
		arrow_attr = new Arrow((short)0);
		init_tstyle();
	}
    
	/**
	 * @return nest level
	 **/
	public int getNest()
	{
		return tad_nest;
	}
    
	/**
	 * @return true / text false /figure
	 **/
	public boolean isText()
	{
		return text;
	}
    
	/**
	 * @return display object
	 **/
	public DisplayObject DP()
	{
		return _dp;
	}
    
	/**
	 * Text Style initial
	 **/
	private void init_tstyle()
	{
		int i;
    
		// The bound is inclusive: TSTYLE_MAX is 0x0a, so 11 slots, matching the TSTYLE_DEF array
		// length.
		for ( i = 0; i <= TSTYLE_MAX; ++i ) {
			tstyle_kind[i] = false;
			tstyle_sta_p[i]  = new PNT();
			tstyle_offset[i] = 0;
		}
	}
    
	/**
	 * make Text Style.
	 * @param no TSTYLE_xxxxx
	 * @param lastOffset String Object[] Last Offset 
	 * @param sw true/ make flag_sw false / clear
	 **/
	public void set_tstyle(int no, int lastOffset, boolean sw)
	{
		// Out-of-range style numbers are ignored silently, not rejected.
		if (no < 0 || tstyle_kind.length <= no){return;}
		tstyle_kind[no] = sw;
		if ( sw ) {
			// Requires a non-null display object; the no-argument constructor leaves it null, so
			// this throws there.
			DP().gget_chp(tstyle_sta_p[no]);
			tstyle_offset[no] = lastOffset;
		} else {
			tstyle_offset[no] = 0;
		}
	}
    
	/**
	 * Tad ratio set
	 * @param h_ratio height ratio
	 * @param w_ratio width ratio
	 **/
	public void set_ratio(RATIO h_ratio, RATIO w_ratio)
	{
		fude_h_ratio.set(h_ratio);
		fude_w_ratio.set(w_ratio);
		// A zero B part would give a zero divisor, so it falls back to 0x0101, which is presumably
		// 1:1 with A and B both 1.
		if ( fude_h_ratio.getB() == 0 )
			fude_h_ratio.set(0x0101);
		if ( fude_w_ratio.getB() == 0 )
			fude_w_ratio.set(0x0101);
	}
    
	/**
	 *	get h_ratio
	 **/
	public RATIO get_h_ratio()
	{
		return fude_h_ratio;
	}
    
	/**
	 *	get w_ratio
	 **/
	public RATIO get_w_ratio()
	{
		return fude_w_ratio;
	}
    
	/**
	 * cgap set	
	 **/
	public void set_cgap(TT_CGAP_attr attr, SCALE pitch)
	{
		// Without a display object the gap values are left unchanged.
		if (DP() == null){return;}
		cgap_attr.set(attr.getShort());
		cgap_pitch.set(pitch.get());
	}
    
	/**
	 * reset_cgap 
	 **/
	public void reset_cgap()
	{
		if ( tt_cgap ) {
			// Passes its own fields back in, so this only re-applies the stored values when
			// TT_CGAP is active.
			set_cgap(cgap_attr, cgap_pitch);
		}
	}
    
	/**
	 * lgap_set 
	 **/
	public void set_lgap(TT_LGAP_attr attr, SCALE pitch)
	{
		if ( DP() == null ){return;}
		lgap_attr.set(attr.getShort());
		lgap_pitch.set(pitch.get());
	}
    
	/**
	 *  gap_set 
	 **/
	public void set_gap()
	{
		if ( DP() == null ){return;}
		CGAP gap = new CGAP();
		int ret = DP().gget_chd(gap);
		// character direction decides which gap is horizontal
		switch ( ret ) {
			case TORIGHT:
			case TOLEFT:
				gap.hgap.set(cgap_attr.getD(),cgap_pitch.getInteger());
				gap.vgap.set(lgap_attr.getD(),lgap_pitch.getInteger());
				break;
      
			case TOUP:
			case TODOWN:
				gap.vgap.set(cgap_attr.getD(),cgap_pitch.getInteger());
				gap.hgap.set(lgap_attr.getD(),lgap_pitch.getInteger());
				break;
			default:
		}
		// -1 is passed through as read; its meaning belongs to gset_chd.
		DP().gset_chd(-1,gap);
	}
    
	/**
	 *  reset lgap
	 **/
	public void reset_lgap()
	{
		if ( tt_lgap ){
			set_lgap(lgap_attr,lgap_pitch);
		}
	}
    
	/**
	 * Set start point
	 *	 call function	gget_chp()
	 **/
	public void set_start_point()
	{
		if ( DP() != null ){
			DP().gget_chp(chr_start_p);
		}
	}
    
	/**
	 * Set end point
	 *	 call function	gget_chp()
	 **/
	public void set_end_point()
	{
		if ( DP() != null ){
			DP().gget_chp(chr_end_p);
		}
	}
    
	/**
	 * Set Start point of TextStyle
	 *	 call function	gget_chp()
	 **/
	public void set_start_TT_STYLE()
	{
		PNT now = new PNT();
		// Unlike the other setters this has no null check on the display object.
		DP().gget_chp(now);
		for ( int i = 0; i <= TSTYLE_MAX; ++i ) {
			if ( tstyle_kind[i] ){
				// Copies the current position into each existing PNT, so the slots allocated by
				// init_tstyle must already exist.
				tstyle_sta_p[i].set(now);
			}
		}
	}
};
