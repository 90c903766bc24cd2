/*
 * Draws shapes, patterned fills, bitmaps and single characters onto an AWT image chosen with
 * setImage, whose Graphics is cached in _g and _g2 and shared by all drawing calls. Most shape
 * methods take the same path: check the DCM value with check_mode, check the line attributes, turn
 * the PAT into a TexturePaint with gset_pat and gcre_pat, turn on antialiasing, then build a
 * java.awt.geom shape and pass it to gfra or gfil, which apply any rotation. Straight lines wider
 * than one pixel, and arrowheads, are built as polygons and filled through gfil_pol. Text uses the
 * fude fields for pen position, direction, gap, colours, font spec and script; gdra_chr draws one
 * TC with drawTC and then moves the pen with set_nextchp. setImage, or the two-argument
 * constructor, has to run before drawing, because the shape methods return EG_GID while _g2 is
 * null.
 */
package solradex;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.nio.charset.Charset;

/**
 * DisplayPrimitive クラス
 * <P>
 * setImage() でセットしたイメージに対して、図形・ビットマップ・文字を描画する機能を提供します。
 * </P>
 */
public class DisplayPrimitive extends java.awt.Component
	implements EG, DDE,
	DrawingCopyMode, CharacterDirection, BCOLOR, Tlang, Tcode, FontClass {
	private static final long serialVersionUID = 10L;

	/**
	* 色仕様。
	*/
	private CSPEC colorspec = new CSPEC();

	/**
	* 描画パターンの色コード前処理を指定する色仕様（ＢＣＳ）。
	*/
	private CSPEC bcs = new CSPEC();

	/**
	* ビットマップをイメージに変換するクラス。
	*/
	private TadImage timage = new TadImage(bcs);

	/**
	* パレットの最大数。
	*/
	public static int BASE_COLORS = 256;

	/**
	* 	線のマスク値のbyte数
	*/
	private UW _nbytes = new UW();

	/**
	* 	線のマスク値
	*/
	private byte[] _line_mask = null;

	/**
	 * 描画対象のイメージ。
	 */
	private java.awt.Image work_screen = null;

	/**
	* 描画対象イメージのGraphics。
	*/
	private Graphics _g = null;

	/**
	* _gのGraphics2D。
	*/
	private java.awt.Graphics2D _g2 = null;

	/**
	 * 色パレット。
	 */
	private java.awt.Color[] _palette = new java.awt.Color[ BASE_COLORS ];

	/**
	 * gset_colで最後に設定したパレット数。
	 */
	private int _palette_nums = 0;

	/* 矢印の開き角(30度)と最小の長さ */
	private final double COS_ARROW_ANGLE = Math.cos( Math.toRadians( 30.0 ) );
	/**
	 * Together with the cosine above, this rotates the line direction by plus and minus 30 degrees
	 * in _gdra_arr to place the two barb tips.
	 */
	private final double SIN_ARROW_ANGLE = Math.sin( Math.toRadians( 30.0 ) );
	/**
	 * Minimum barb length in pixels; _gdra_arr uses the larger of this and 3.5 times the line
	 * width, so widths up to 3 keep 12 and a width of 4 gives 14.
	 */
	private final int ARROW_LENGTH = 12;

	/* 現在の描画モード(DCM値) */
	int _gmode = 0;

	/* 文字描画のスクリプト・位置・方向 */
	private SCRIPT fude_script = new SCRIPT( TSC_SYS );
	/**
	 * Pen position for the next character: gset_chp sets it, gdra_chr draws there, and set_nextchp
	 * moves it relative to where it is.
	 */
	private PNT fude = new PNT( 0, 0 );
	private int fude_dir = 0;

	/* 文字前景色 */
	private COLOR fude_fgc = new COLOR( black );
	/* 文字背景色 */
	private COLOR fude_bgc = new COLOR( white );


	/**
	* 文字描画用情報
	*/
	private CGAP fude_gap = new CGAP();
	/**
	 * Font spec whose fclass, attr and size choose the family, style, width and height in drawTC,
	 * gget_chw and gget_chh.
	 */
	private FSSPEC fude_spec = new FSSPEC();
	/**
	 * gget_fntinfo returns this instance itself, so callers share it.
	 */
	private FNTINFO  fude_inf = new FNTINFO();

   /**
    * 文字コード変換用の作業領域。
    */
    private byte[] fude_buf = new byte[ 8 ];
    /**
     * drawTC passes fude_buf and fude_size to tc.getCharsetCode and then decodes fude_size[0]
     * bytes of fude_buf as the character; both arrays are reused on every call.
     */
    private int[] fude_size = new int[ 2 ];

	/* 背景色*/
   private java.awt.Color bgcolor = java.awt.Color.white;

   /* 前に描画した文字*/
   private TC last_fude = new TC( TK_KSP );

	/* 作業用スクリプト */
	private SCRIPT work_script = new SCRIPT( TSC_SYS );

	/* 作業用の文字データ */
	private short[] work_tl =  new short[ 16 ];
	/**
	 * Scratch objects that gdra_chr uses to get a language code without changing the caller's TC.
	 */
	private TC work_tc = new TC();

	/**
	 * When this is null, proportional Gothic falls back to SansSerif and proportional Mincho stays
	 * Serif in drawTC.
	 */
	private UserFontRecord userFont = null;	// null ; default font..

	/* 最後に描画した文字のメトリクス */
	private int f_width = 0;
	/**
	 * drawTC writes all five metrics after each character it decodes; of these, set_nextchp reads
	 * only f_width, as the advance for proportional fonts.
	 */
	private int f_height = 0;
	private int f_leading = 0;
	private int f_ascent = 0;
	private int f_descent = 0;

	/**
	 * Maps GT sequence values to font names for TC_GT characters in drawTC.
	 */
	private GTFont gtfont = new GTFont();
	/**
	 * Creates a component with no image; the shape methods return EG_GID until setImage supplies
	 * Graphics.
	 */
	public DisplayPrimitive()
	{
	}
	/**
	* DisplayPrimitiveコンストラクタ
	* 描画対象のイメージとユーザーフォント情報をセットする。
	*/
	public DisplayPrimitive(java.awt.Image img, UserFontRecord ufr )
	{
		// setImage also clears the new image to bgcolor, which is white at construction.
		setImage(img);
		setUserFontRecord( ufr );
	}

	/**
	* 描画イメージを設定し、背景色で塗りつぶす。
	*/
	public void setImage(java.awt.Image img)
	{
		// The image reference is replaced even when img is null, so getImage then returns null.
		work_screen = img;
		if( img != null ){

			// Graphics is created only when none is cached, so a later setImage with another image
			// keeps drawing to the first image unless resetG has run in between.
			if( _g == null ){
				_g = img.getGraphics();
				// _g2 is the same object as _g, viewed as Graphics2D for strokes, paints and
				// transforms.
				_g2 =(Graphics2D)_g;
				}
			}
		else System.out.println( "Err DisplayPrimitive setImage img is null?" );

		if( _g == null ) System.out.println( "Err DisplayPrimitive _g null " );
		if( _g2 == null ) System.out.println( "Err DisplayPrimitive _g2 null " );
		// Without Graphics nothing is cleared and no hint is set.
		if( _g == null ) return;
		if( bgcolor == null ) _g.setColor( java.awt.Color.white );
		else _g.setColor( bgcolor );
		// The clear covers the fixed SCREEN_WIDTH by SCREEN_HEIGHT area, not the image's own size.
		_g.fillRect(0,0, SCREEN_WIDTH,SCREEN_HEIGHT);
		// Antialiasing is turned on here once; each shape call sets it again before drawing.
		setGraphicRenderingHint();
		}
	/**
	* ユーザーフォント情報を設定する。
	*/
	public void setUserFontRecord( UserFontRecord ufr )
	{
		 userFont = ufr;
	}
	/**
	 * 図形描画のアンチエイリアスを有効にする。
	 */
	private void setGraphicRenderingHint()
	{
		if( _g2 != null)
			_g2.setRenderingHint(
				java.awt.RenderingHints.KEY_ANTIALIASING,
        			java.awt.RenderingHints.VALUE_ANTIALIAS_ON);
	}
	/**
	 * Sets horizontal RGB subpixel text antialiasing; drawTC calls this before each character.
	 */
	private void setTextRenderingHint()
	{
		if( _g2 != null)
			 _g2.setRenderingHint(
				java.awt.RenderingHints.KEY_TEXT_ANTIALIASING,
				java.awt.RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB
				);
	}
	/**
	 * 描画対象のイメージを返す。
	 */
	public java.awt.Image getImage()
	{
		return work_screen;
	}
	/**
	 * Graphics生成しなおす場合
	 */
	public void resetG()
	{
		// Disposes of the cached Graphics and clears both references so that the next setImage
		// creates Graphics from its own image.
		if( _g != null ){
			_g.dispose();
			_g = null;
			_g2 = null;
			}
	}
	/**
	 * 画面を指定色でクリヤ。
	 */
	public void cls( java.awt.Color c)
	{
		if( _g == null )
			return;
		if( c == null ) return;
		// Paint mode is restored before the fill so that an earlier XOR mode on the shared
		// Graphics does not affect the clear.
		_g.setPaintMode();
		_g.setColor( c );
		_g.fillRect(0,0, SCREEN_WIDTH,SCREEN_HEIGHT);
	}

	/**
	 * 指定矩形を指定色でクリヤ。回転角がある場合は回転後の外接矩形を塗る。
	 */
	public void cls( java.awt.Color c, java.awt.geom.Rectangle2D rec, DEG angle )
	{
		if( _g == null )
			return;
		if( c == null ) return;
		if( rec == null ) return;
		_g.setPaintMode();
		_g.setColor( c );
		// With no angle, one pixel is added to the width and height, so a rectangle at x 10 with
		// width 5 clears the six columns 10 to 15.
		if( angle == null ) {
			_g.fillRect((int)rec.getX(), (int)rec.getY(),
				(int)rec.getWidth()+1, (int)rec.getHeight()+1);
			return;
			}

		if( angle.get() != 0.0 ){
			// For a nonzero angle, the area cleared is the bounding box that angle.getBounds2D
			// gives for the rotated rectangle; rec must be a Rectangle2D.Double or the cast throws
			// ClassCastException.
			java.awt.geom.Rectangle2D.Double r =
					(java.awt.geom.Rectangle2D.Double) angle.getBounds2D(
						(java.awt.geom.Rectangle2D.Double) rec );

			// The same one-pixel widening as the unrotated case is applied to the rotated bounds.
			_g.fillRect((int)r.getX(), (int)r.getY(),
					(int)r.getWidth()+1, (int)r.getHeight()+1);
			}
		else _g.fillRect((int)rec.getX(), (int)rec.getY(),
				(int)rec.getWidth()+1, (int)rec.getHeight()+1);
		}

   /**
   * 背景色をセットする。
   */
	public void setBackgroundColor( java.awt.Color c )
	{
		bgcolor = c;
	}
	/**
   * 背景色を得る。
   */
	public java.awt.Color getBackgroundColor()
	{
		return bgcolor;
	}
	/**
	 * 画面にイメージを表示する。
	 */
	public void drawImage( java.awt.Image img, int x, int y )
	{
		if( _g != null ) _g.drawImage( img, x, y, this );
	}
	/**
	 * ビットマップをイメージに変換して表示する。
	 */
	public int grst_bmp( RECT view, BMP bmp, RECT draw, BMPMSK bmpMsk )
		{
		// timage was built with the shared bcs, so the BCS set through gset_bcs affects the
		// conversion.
		if( timage == null ){ System.out.println( "Err grst_bmp timage null" ); return EG_ADR; }
		// _grst_bmp prepares pixel data from bmp and the mask; a negative result becomes EG_PAR
		// and nothing is drawn.
		if( timage._grst_bmp( bmp, bmpMsk ) < 0 ) return EG_PAR;

		setGraphicRenderingHint();

		// Component.createImage builds the AWT image from the memory image source that timage has
		// just filled.
		java.awt.Image image = createImage( timage.TadMemoryImageSource() );

		if( image == null ){ System.out.println( "Err grs_bmp image null" ); return EG_PAR; }

		if( work_screen == null ){ System.out.println( "Err grst_bmp screen null" ); return EG_ADR; }
		if( _g == null ){ System.out.println( "Err grst_bmp _g null" ); return EG_ADR; }
		// With no view, the image is placed at the top-left of draw; its size is not scaled to
		// draw.
		if( view == null && draw != null ){
			_g.drawImage( image, (int)draw.getLeft(), (int)draw.getTop(), this );
			return 0;
			}
		// When view is given but draw is null, the call fails with EG_ADR and draws nothing.
		if( draw == null ) return EG_ADR;

		// When both are given, only view's top-left is used for placement; draw is only checked
		// for null.
		_g.drawImage( image, (int)view.getLeft(), (int)view.getTop(), this );
		return 0;
		}
	/**
	 * 色仕様を返す。
	 */
  	public CSPEC gget_cspec()
  		{
  			// Returns the live colour spec, so changes a caller makes to it take effect here.
  			return colorspec;
  		}
  /**
	* ＢＣＳデータを設定する。
  */
	public void gset_bcs( CSPEC cspec )
	{
		// Copies the values into the existing bcs object instead of replacing it, because timage
		// holds that same object.
		bcs.gset_csp( cspec );
	}
  	/**
	* 現在のＢＣＳデータを戻す。
  */
   	public CSPEC gget_bcs()
  		{
  			return bcs;
  		}

	/**
	* パレット色設定。
	* ｐで指定したパレット番号からcnt個をcvの内容で設定する。
	* @param p パレットの番号
	* @param cv 設定する色の配列
	* @param cnt 設定する数
	* @return 設定した数、またはエラーコード
	*/
  	public int gset_col( UW p, COLOR[] cv, UW cnt )
  	{
		// cnt must be 0 to 256 and p 0 to 255; cv is checked for null in between.
		if( cnt.getInteger() < 0 ||
			cnt.getInteger() > ( BASE_COLORS ) ) return EG_PAR;
		if( cv == null ) return EG_ADR;
		if( p.getInteger() < 0 || p.getInteger()  >= BASE_COLORS) return EG_PAR;
		int nums = 0;
		int sta = p.getInteger();
		// The end is clamped to the palette size: p 250 with cnt 10 gives end 256, sets six
		// entries and returns 6.
		int end = Math.min( p.getInteger() + cnt.getInteger(), BASE_COLORS );
		// cv must hold at least end minus sta entries or the loop throws
		// ArrayIndexOutOfBoundsException.
		for( int i = sta; i < end ; ++i ){
			// cv[0] goes to palette number p; entries past the end of the palette are not set.
			_palette[i] = cv[i - sta].getColor();
			++nums;
			}
		// Records only the count from the most recent call.
		_palette_nums = nums;
		return nums;
	}

   /**
	* パレット色取得。
	* パレットの先頭からcnt個をcvに取り出す。
	* @return 取り出した数、またはエラーコード
	*/
	public int gget_col(UW p, COLOR[] cv, UW cnt)
	{
		if( cnt.getInteger() < 0 || cnt.getInteger() > ( BASE_COLORS ) )
			               	return EG_PAR;
		if( cv == null ) return EG_ADR;

		if( p.getInteger() < 0 || p.getInteger() >= ( BASE_COLORS ) ) return EG_PAR;

		// Copying starts at palette entry 0 whatever p is; p is only range-checked.
		int end = cnt.getInteger();
		int nums = 0;

		for( int i = 0; i < end; ++i ){
			// Each slot gets a new COLOR, so the null test always passes and the return value
			// equals cnt.
			cv[i] = new COLOR( _palette[ i ] );
			if( cv[i] != null ) ++nums;
			}

		return nums;
	}

	/**
	 * 描画モード(DCM値)を内部値として保持する
	 */
	private void set_mode( int dcm )
	{
		if( _gmode == dcm ) return;
		_gmode = dcm;
		}

	private void reset_mode()
	{
		set_mode( 0 );
	}
	  	/**
	* 描画モードをチェックし、有効な値であれば設定する。
	*/
	public int check_mode( DCM dcm )
	{
		int _dcm = dcm.getInteger();
		// Values from G_STORE up to but not including G_NOP are stored in _gmode; G_ADD to G_AVG
		// give EG_NOSPT and anything else gives EG_PAR, and neither changes _gmode.
		if( _dcm >= G_STORE && _dcm < G_NOP ) {
			set_mode( _dcm );
			return 0;
			}
		else{
			if( _dcm >= G_ADD && _dcm <= G_AVG ) return EG_NOSPT;
			return EG_PAR;
			}
		}
	/**
	* パターン定義からIPATを生成する。
	*/
	public int gcre_pat( PAT def, IPAT[] pat, W cvt )
	{
		/** 描画ができないので，エラーとする **/
		if( _g2 == null ) return EG_GID;

		if( def == null ) return EG_PAR;
		// Only kinds 0 to PAT.mpat pass; a subclass that does not match its kind causes a
		// ClassCastException in the switch below.
		if( def.get_PatKind() < 0 || def.get_PatKind() > PAT.mpat ) return EG_PAR;
		if( pat == null ) return EG_PAR;
		// A caller-supplied IPAT is reused, and resized only when its size differs from the
		// definition.
		if( pat[0] == null ){
			pat[0] = new IPAT( def.get_hsize(), def.get_vsize() );
			if( pat[0] == null ) return EG_NOSPC;
			}
		else{
			if( def.get_hsize() != pat[0].get_hsize() || def.get_vsize() != pat[0].get_vsize() )
				pat[0].set( def.get_hsize(), def.get_vsize() );
			}

		int err = 0;
	/**** 描画イメージ作成 アンチエイリアス対応 ***/

		setGraphicRenderingHint();

		// Kind 1 falls through to default and returns 0 without any work.
		switch( def.get_PatKind() ){
		case PAT.spat:{
				SPAT sdef = (SPAT)def;
				// The SPAT or MPAT subclass fills pat[0] and its error code becomes the result.
				err = sdef.gcre_spat( pat );
			}
			break;
		case PAT.mpat:{
				MPAT mdef = (MPAT)def;
				err = mdef.gcre_mpat( pat );
			}
			break;
		default:
			break;
			}
		return err;
		}
	/**
	 * パターンを描画用のPaintとして設定する。
	 */
	private int gset_pat( PAT pat )
	{
		// No null check on _g2 here; every caller checks it before calling.
		int result = 0;
		if( pat == null ) return EG_ADR;

		W cvt = new W( 0 );

		// The TexturePaint anchor starts at 0,0 with the pattern's size, so tiles line up with the
		// image origin rather than the shape; an 8 by 8 pattern repeats at 0, 8, 16 and so on.
		java.awt.Rectangle rec = new java.awt.Rectangle( 0, 0, pat.get_hsize(), pat.get_vsize() );
		switch( pat.get_PatKind() ){
		case PAT.spat:
		case PAT.mpat:{
				IPAT[] ipat = new IPAT[1];
				result = gcre_pat( pat, ipat, cvt );
				if( result != 0 ) return result;
				// spat and mpat definitions are turned into a fresh IPAT on every call before use.
				_g2.setPaint(
					new java.awt.TexturePaint( ipat[0].get_pat(), rec ) );
				}
			break;
		case PAT.ipat:{
				// An IPAT already holds its image and is used directly.
				IPAT inpat = (IPAT)pat;
				_g2.setPaint(
					new java.awt.TexturePaint( inpat.get_pat(), rec ) );
			  }
			break;
		default:{
			// Other kinds return EG_PAR and leave the previous paint in place.
			result = EG_PAR;
			}
			break;
			}
		return result;
		}

	/**
	* 線のマスクを設定する。
	*/
 	public int gset_lmk(UW nbytes, byte[] mask)
	{
		if( _g2 == null ) return EG_GID;

		if( mask == null ) return EG_ADR;

		// The mask length must be 1 to 8 bytes; the mask array is then stored by reference, not
		// copied.
		if( nbytes.get() < 1 ||
			nbytes.get() > 8 ) return EG_PAR;
		_nbytes.set( nbytes );
		_line_mask = mask;
		return 0;

	}
	/**
	 * 線幅を考慮した描画用の矩形座標を求める。
	 */
	  private void java_rect(RECT r, LATTR attr, double[] jr )
	{
		// Insets the rectangle by half the line width so that a stroke centred on the path stays
		// inside r: left 10, top 20, 100 by 50 with width 4 gives 12, 22, 96 by 46.
		int w = attr.getW();
		double dw = w;
		// Width 1 uses r unchanged.
		if( w == 1 ){
			jr[0] = r.getLeft();
			jr[1] = r.getTop();
			jr[2] = r.getWidth();
			jr[3] = r.getHeight();
			}
		else{
			jr[0] = r.getLeft() + dw/2.0;
			jr[1] = r.getTop() + dw/2.0;
			jr[2] = r.getWidth() - dw;
			jr[3] = r.getHeight() - dw;
			}
		}
	/**
	 * 単色で線を描く。
	 */

  	public void _gdra_lin(PNT p1, PNT p2, LATTR attr, COLOR cv)
	{
		// Draws with a plain colour and ignores mode and pattern; errors return without any
		// report.
		if( _g2 == null ) return;
		int result = attr.checkLATTR();
		if( result != 0 ) return;

		setGraphicRenderingHint();
		_g2.setStroke( attr.getStroke() );
		_g2.setColor( cv.getColor() );

		Line2D.Double sh = new Line2D.Double( p1.getX(), p1.getY(), p2.getX(), p2.getY() );
		_g2.draw( sh );
		}

	/**
	* 線を描く描画ルーチン
	*/
  	public int gdra_lin(PNT p1, PNT p2, LATTR attr, PAT pat, DCM mode)
	{
		if( _g2 == null ) return EG_GID;

		// Every failure below resets _gmode to 0 before returning.
		int result = check_mode( mode );
		if( result != 0 ){ reset_mode(); return result;}

		result = attr.checkLATTR( );
		if( result != 0 ){ reset_mode(); return result; }

		setGraphicRenderingHint();

		_g2.setStroke( attr.getStroke() );

		// 線幅が1以外のときは、ポリゴンの塗りつぶしで処理。
		result = gset_pat( pat );
		if( result != 0 ){ reset_mode(); return result; }
		// A one-pixel line is stroked with the texture paint; wider lines go through gdra_linPol,
		// which runs check_mode and gset_pat again inside gfil_pol.
		if( attr.getW() == 1 ){
			Line2D.Double sh = new Line2D.Double( p1.getX(), p1.getY(), p2.getX(), p2.getY() );
			_g2.draw( sh );
			}
		else result = gdra_linPol( p1, p2, attr, pat, mode );
		return result;
		}

	/**
	 * 線幅を考慮した線の外接矩形を求める。
	 * 求められない場合はnullを返す。
	 */
	public Rectangle2D get_line_bounds( PNT p1, PNT p2, LATTR attr )
		{
		// Uses the same geometry as gdra_linPol but returns the bounds instead of filling; null
		// stands for the cases in which gdra_linPol returns EG_PAR.
		int c_1 = 0, c_2 = 0;
		double sx, sy, ex, ey;

		/* 最小値・最大値の取得*/
		if( p1.x > p2.x ){ sx = p2.x; ex = p1.x; }
		else {sx = p1.x; ex = p2.x; }

		if( p1.y > p2.y ){ sy = p2.y; ey = p1.y; }
		else {sy = p1.y; ey = p2.y; }

		// A zero-length line has no bounds.
		if( sx == ex && sy == ey ) return null;

		// A vertical line becomes a band w wide to the right of the line and w longer at the
		// bottom, so it covers sx to sx+w and sy to ey+w.
		if( sx == ex ){ /* 垂直線 */

			double w = attr.getW(); //線の太さ
			PNT[] pnt = new PNT[4];
			pnt[0] = new PNT(sx, sy);
			pnt[1] = new PNT(sx, ey+w);
			pnt[2] = new PNT(sx+w, ey+w);
			pnt[3] = new PNT(sx+w, sy);
			POLY ply = new POLY( new UH(0), new UH(4), pnt );
			return ply.getPolygon().getBounds2D();
			}
		else if( sy == ey ) { /* 水平線 */
			// For a horizontal line, the band extends w down and w past the right end: from (10,5)
			// to (30,5) with w 3, the bounds are x 10 to 33 and y 5 to 8.
			double w = attr.getW(); //線の太さ
			PNT[] pnt = new PNT[4];
			pnt[0] = new PNT(sx, sy);
			pnt[1] = new PNT(sx, sy+w);
			pnt[2] = new PNT(ex+w, sy+w);
			pnt[3] = new PNT(ex+w, sy);
			POLY ply = new POLY( new UH(0), new UH(4), pnt );
			return ply.getPolygon().getBounds2D();
			}
		// c_1の判定
		if( p1.x == sx && p1.y == sy ) c_1 = 1;
		// Corners are numbered 1 top-left (sx,sy), 2 bottom-left (sx,ey), 3 bottom-right (ex,ey)
		// and 4 top-right (ex,sy); here the line is neither vertical nor horizontal, so each
		// endpoint matches one corner.
		if( p1.x == sx && p1.y == ey ) c_1 = 2;
		if( p1.x == ex && p1.y == ey ) c_1 = 3;
		if( p1.x == ex && p1.y == sy ) c_1 = 4;

	// c_2の判定
		if( p2.x == sx && p2.y == sy ) c_2 = 1;
		if( p2.x == sx && p2.y == ey ) { c_2 = 2;}
		if( p2.x == ex && p2.y == ey ) c_2 = 3;
		if( p2.x == ex && p2.y == sy ) c_2 = 4;

		if( c_1 == 0 || c_2 == 0 ) return null;
		if( c_1 == c_2 ) return null;
	/** swap処理 **/
		{
			int temp;
			// After the swap, c_1 is the smaller code: 1 with 3 is a line falling to the right, 2
			// with 4 a line rising to the right.
			if( c_1 > c_2 ){
				temp = c_1; c_1 = c_2; c_2 = temp; }
		}

		switch( c_1 ){
		case 1:
			// The hexagon is the w-by-w pen square swept along the line: from (0,0) to (10,20)
			// with w 2, it gives (0,0),(0,2),(10,22),(12,22),(12,20),(2,0) and bounds 12 by 22.
			if( c_2 == 3 ){
				double w = attr.getW();
				PNT[] pnt = new PNT[6];
				pnt[0] = new PNT(sx, sy);
				pnt[1] = new PNT(sx, sy+w);
				pnt[2] = new PNT(ex, ey+w);
				pnt[3] = new PNT(ex+w, ey+w);
				pnt[4] = new PNT(ex+w, ey);
				pnt[5] = new PNT(sx+w, sy);
				POLY ply = new POLY( new UH(0), new UH(6), pnt );
				return ply.getPolygon().getBounds2D();
				}
			break;
		case 2:
			// A rising line gets the mirrored hexagon, running from the bottom-left corner up to
			// the top-right one.
			if( c_2 == 4 ){
				double w = attr.getW();
				PNT[] pnt = new PNT[6];
				pnt[0] = new PNT(sx, ey);
				pnt[1] = new PNT(sx, ey+w);
				pnt[2] = new PNT(sx+w, ey+w);
				pnt[3] = new PNT(ex+w, sy+w);
				pnt[4] = new PNT(ex+w, sy);
				pnt[5] = new PNT(ex, sy);
				POLY ply = new POLY( new UH(0), new UH(6), pnt );
				return ply.getPolygon().getBounds2D();
				}
			break;
		default :
			break;
			}
		return null;
	}
	/** 線幅のある線をポリゴンの塗りつぶしで描く。
	p1 開始点
	p2　終了点
	attr 線属性
	pat描画パターン
	mode 描画モード
  	**/
  	private int gdra_linPol(PNT p1, PNT p2, LATTR attr, PAT pat, DCM mode)
	{
		// Classifies the line exactly as get_line_bounds does and fills the resulting polygon with
		// gfil_pol, so pat and mode are applied there.
		int c_1 = 0, c_2 = 0;
		double sx, sy, ex, ey;

		if( p1.x > p2.x ){ sx = p2.x; ex = p1.x; }
		else {sx = p1.x; ex = p2.x; }

		if( p1.y > p2.y ){ sy = p2.y; ey = p1.y; }
		else {sy = p1.y; ey = p2.y; }

		// A zero-length wide line cannot be drawn and returns EG_PAR.
		if( sx == ex && sy == ey ) return EG_PAR;

		if( sx == ex ){ /* 垂直線 */

			double w = attr.getW(); //線の太さ
			PNT[] pnt = new PNT[4];
			pnt[0] = new PNT(sx, sy);
			pnt[1] = new PNT(sx, ey+w);
			pnt[2] = new PNT(sx+w, ey+w);
			pnt[3] = new PNT(sx+w, sy);
			POLY ply = new POLY( new UH(0), new UH(4), pnt );
			return gfil_pol( ply , pat, mode);
			}
		else if( sy == ey ) { /* 水平線 */
			double w = attr.getW(); //線の太さ
			PNT[] pnt = new PNT[4];
			pnt[0] = new PNT(sx, sy);
			pnt[1] = new PNT(sx, sy+w);
			pnt[2] = new PNT(ex+w, sy+w);
			pnt[3] = new PNT(ex+w, sy);
			POLY ply = new POLY( new UH(0), new UH(4), pnt );
			return gfil_pol( ply , pat, mode);
			}

/** c_1, c_2の判定 **/
		if( p1.x == sx && p1.y == sy ) c_1 = 1;
		if( p1.x == sx && p1.y == ey ) c_1 = 2;
		if( p1.x == ex && p1.y == ey ) c_1 = 3;
		if( p1.x == ex && p1.y == sy ) c_1 = 4;

		if( p2.x == sx && p2.y == sy ) c_2 = 1;
		if( p2.x == sx && p2.y == ey ) { c_2 = 2;}
		if( p2.x == ex && p2.y == ey ) c_2 = 3;
		if( p2.x == ex && p2.y == sy ) c_2 = 4;

		if( c_1 == 0 || c_2 == 0 ) return EG_PAR;
		if( c_1 == c_2 ) return EG_PAR;
	/** swap処理 **/
		{
			int temp;
			if( c_1 > c_2 ){
				temp = c_1; c_1 = c_2; c_2 = temp; }
		}

		switch( c_1 ){
		case 1:
			if( c_2 == 3 ){
				double w = attr.getW();
				PNT[] pnt = new PNT[6];
				pnt[0] = new PNT(sx, sy);
				pnt[1] = new PNT(sx, sy+w);
				pnt[2] = new PNT(ex, ey+w);
				pnt[3] = new PNT(ex+w, ey+w);
				pnt[4] = new PNT(ex+w, ey);
				pnt[5] = new PNT(sx+w, sy);
				POLY ply = new POLY( new UH(0), new UH(6), pnt );
				return gfil_pol( ply , pat, mode);
				}
			break;
		case 2:
			if( c_2 == 4 ){
				double w = attr.getW();
				PNT[] pnt = new PNT[6];
				pnt[0] = new PNT(sx, ey);
				pnt[1] = new PNT(sx, ey+w);
				pnt[2] = new PNT(sx+w, ey+w);
				pnt[3] = new PNT(ex+w, sy+w);
				pnt[4] = new PNT(ex+w, sy);
				pnt[5] = new PNT(ex, sy);
				POLY ply = new POLY( new UH(0), new UH(6), pnt );
				return gfil_pol( ply , pat, mode);
				}
			break;
		default :
			break;
			}
		return EG_PAR;
		}
	/* 回転角を考慮して枠を描く。
	*/
	private void gfra( Shape sh , RECT r, DEG angle )
	{
		// angle must not be null; modulate runs on the caller's DEG object.
		angle.modulate();
		if( angle.get() != 0.0 ) {
			// 回転がある場合...
		
			java.awt.geom.AffineTransform affine = new java.awt.geom.AffineTransform();
			// A new transform is built each time: it rotates by the negated angle about r's x and
			// y and replaces _g2's transform instead of adding to it.
			affine.rotate( - angle.toRadian(), r.x, r.y);
			_g2.setTransform(affine);
			_g2.draw( sh );
			// The second rotation about the same point cancels the first, so the transform set
			// afterwards is the identity.
			affine.rotate( angle.toRadian(), r.x, r.y );	//回転を戻す
			_g2.setTransform( affine );
			}
		else _g2.draw( sh );

		// _gmode returns to 0 after each outline drawn through here.
		if( _gmode != 0 ) reset_mode();
		}
	/* 回転角を考慮して塗りつぶす。
	*/
   	private void gfil( Shape sh , RECT r, DEG angle )
	{
		angle.modulate();
		if( angle.get() != 0.0 ) {
			// 回転がある場合...
			java.awt.geom.AffineTransform affine = new java.awt.geom.AffineTransform();
			// Same rotation handling as gfra, with fill instead of draw.
			affine.rotate( - angle.toRadian(), r.x, r.y);
			_g2.setTransform(affine);
			_g2.fill( sh );
			affine.rotate( angle.toRadian(), r.x, r.y );	//回転を戻す
			_g2.setTransform( affine );
			}
		else _g2.fill( sh );

		if( _gmode != 0 ) reset_mode();
		}

	/* 矩形の枠を描く。
	*/
	public int gfra_rec(RECT r, LATTR attr, PAT pat, DEG angle, DCM mode)
		{
		// Order of checks: graphics, mode, empty rectangle, line attributes, pattern; each failure
		// resets _gmode.
		if( _g2 == null ) return EG_GID;

		int result = check_mode( mode );
		if( result != 0 ) {reset_mode(); return result;}

		if( r.empty_rect() ) {reset_mode(); return EG_PAR;}

		result = attr.checkLATTR( );
		if( result != 0 ) {reset_mode(); return result;}

		// The stroke is set before the paint; the outline uses both.
		_g2.setStroke( attr.getStroke() );

		result  = gset_pat( pat );
		if( result != 0 ){ reset_mode(); return result; }// 塗りつぶし色の設定

		setGraphicRenderingHint();

		double jr[] = new double[4];
		// The outline is drawn on the inset rectangle so a wide stroke stays inside r.
		java_rect( r, attr, jr );
		Rectangle2D.Double sh = 
			new Rectangle2D.Double( jr[0], jr[1], jr[2], jr[3] );

		gfra( sh, r, angle );	
		return 0;
		}
	/**
	 * 矩形をパターンで塗りつぶす。
	 */
	public int gfil_rec( RECT r, PAT pat, DEG angle, DCM mode)
		{

		if( _g2 == null ) return EG_GID;

		int result = check_mode( mode );
		if( result != 0 ){ reset_mode(); return result; }

		if( r.empty_rect() ){ reset_mode(); return EG_PAR; }

		result  = gset_pat( pat );
		if( result != 0 ){ reset_mode(); return result; }

		setGraphicRenderingHint();

		// Fills use r as given, with no inset, because there is no stroke.
		Rectangle2D.Double sh = 
			new Rectangle2D.Double( r.getLeft(), r.getTop(), r.getWidth(), r.getHeight() );

		gfil( sh, r, angle );
		return 0;
		}

	/* 角丸矩形の枠を描く。
	*/
	public int gfra_rrec(RECT r, UW rh, UW rv, LATTR attr, PAT pat,
			DEG angle, DCM mode)
		{
		if( _g2 == null ) return EG_GID;

		int result = check_mode( mode );
		if( result != 0 ){ reset_mode(); return result; }

		if( r.empty_rect() ){ reset_mode(); return EG_PAR; }

		result = attr.checkLATTR( );
		if( result != 0 ){ reset_mode(); return result; }

		_g2.setStroke( attr.getStroke() );

		result  = gset_pat( pat );
		if( result != 0 ){ reset_mode(); return result; }// 塗りつぶし色の設定
		setGraphicRenderingHint();

		double jr[] = new double[4];
		java_rect( r, attr, jr );

		// rh and rv become RoundRectangle2D's arc width and height, the full size of the ellipse
		// that rounds each corner.
		RoundRectangle2D.Double sh =
			new RoundRectangle2D.Double(
					jr[0], jr[1],jr[2], jr[3], rh.get(), rv.get());

		gfra( sh, r, angle );	//回転に関して対処する
		return 0;
		}

	/* 角丸矩形を塗りつぶす。
	*/
	public int gfil_rrec(RECT r, UW rh, UW rv, PAT pat,
						DEG angle, DCM mode)
		{
		if( _g2 == null ) return EG_GID;

		int result = check_mode( mode );
		if( result != 0 ){ reset_mode(); return result; }

		if( r.empty_rect() ){ reset_mode(); return EG_PAR; }

	/**** pattern generate & setting ****/
		result  = gset_pat( pat );
		if( result != 0 ){ reset_mode(); return result; }

		setGraphicRenderingHint();

		RoundRectangle2D.Double sh =
			new RoundRectangle2D.Double(
				r.getLeft(), r.getTop(),
					r.getWidth(), r.getHeight(), rh.get(), rv.get()
					);

		gfil( sh, r, angle );

		return 0;
		}
  	/**
	* 楕円を塗りつぶす。
	*/
 	public int gfil_ovl(RECT r, PAT pat, DEG angle,  DCM mode)
	{
		if( _g2 == null ) return EG_GID;

		int result = check_mode( mode );
		// On these early returns _gmode keeps any value check_mode stored; it is cleared only
		// inside gfil.
		if( result != 0 ) return result;

		if( r.empty_rect() ) return EG_PAR;

		result = gset_pat( pat );
		if( result != 0 ) return result;

		setGraphicRenderingHint();

		Ellipse2D.Double sh =
				new Ellipse2D.Double( r.getLeft(), r.getTop(), r.getWidth(), r.getHeight());

		gfil( sh, r, angle );

		return 0;
		}


	/**
	* 楕円の枠を描く。
	*/
 	public int gfra_ovl(RECT r, LATTR attr, PAT pat, DEG angle,  DCM mode)
	{
		if( _g2 == null ) return EG_GID;

		int result = check_mode( mode );
		if( result != 0 ) return result;

		if( r.empty_rect() ) return EG_PAR;

		result = gset_pat( pat );
		if( result != 0 ) return result;

		result = attr.checkLATTR();
		if( result != 0 ) return result;

		setGraphicRenderingHint();

		_g2.setStroke( attr.getStroke() );  // line幅の設定。

		double jr[] = new double[4];
		java_rect( r, attr, jr );

		Ellipse2D.Double sh =
			new Ellipse2D.Double( jr[0], jr[1], jr[2], jr[3] );

		gfra( sh, r, angle );	// 回転を指定可能。

		return 0;
		}

	/**
	* 扇形の枠を描く。
	*/
 	public int gfra_sec(RECT r, PNT sp, PNT ep, LATTR attr, PAT pat, DEG angle,  DCM mode)
	{
		if( _g2 == null ) return EG_GID;

		int result = check_mode( mode );
		if( result != 0 ) return result;

		if( r.empty_rect() ) return EG_PAR;

		result = gset_pat( pat );
		if( result != 0 ) return result;

		result = attr.checkLATTR( );
		if( result != 0 ) return result;

		setGraphicRenderingHint();
		_g2.setStroke( attr.getStroke() );  // line幅の設定。

		// The arc is built with zero angles and then given its angles from the two points.
		Arc2D.Double sh =
				new Arc2D.Double( r, 0.0, 0.0, Arc2D.PIE );
		// setAngles starts the arc at the direction of ep from the centre and runs
		// counter-clockwise round to sp, so the arc never has zero extent.
		sh.setAngles( ep, sp );	// setAngles は枠の縦横比を考慮する

		gfra( sh, r, angle );	// 回転を指定可能。
		return 0;
		}
	/**
	* 扇形を塗りつぶす。
	*/
 	public int gfil_sec(RECT r, PNT sp, PNT ep, PAT pat, DEG angle,  DCM mode)
	{
		if( _g2 == null ) return EG_GID;

		int result = check_mode( mode );
		if( result != 0 ) return result;

		if( r.empty_rect() ) return EG_PAR;

		result = gset_pat( pat );
		if( result != 0 ) return result;

		setGraphicRenderingHint();

		Arc2D.Double sh =
				new Arc2D.Double( r, 0.0, 0.0, Arc2D.PIE );
		sh.setAngles( ep, sp );	// setAngles は枠の縦横比を考慮する

		gfil( sh, r, angle );

		return 0;
		}

	/**
	* 円弧を描く（閉じない）
	*/
 	public int gdra_arc( RECT r, PNT sp, PNT ep, LATTR attr, PAT pat, DEG angle,  DCM mode)
	{
		if( _g2 == null ) return EG_GID;

		int result = check_mode( mode );
		if( result != 0 ) return result;

		if( r.empty_rect() ) return EG_PAR;

		result = gset_pat( pat );
		if( result != 0 ) return result;

		result = attr.checkLATTR( );
		if( result != 0 ) return result;

		setGraphicRenderingHint();
		_g2.setStroke( attr.getStroke() );  // line幅の設定。

		// OPEN leaves the arc unclosed, so only the curve is stroked.
		Arc2D.Double sh =
				new Arc2D.Double( r, 0.0, 0.0, Arc2D.OPEN );
		sh.setAngles( ep, sp );	// setAngles は枠の縦横比を考慮する
		gfra( sh, r, angle );	// 回転を指定可能。
		return 0;
		}
	/**
	* 弦で閉じた円弧の枠を描く。
	*/
 	public int gfra_cho( RECT r, PNT sp, PNT ep, LATTR attr, PAT pat, DEG angle,  DCM mode)
	{
		if( _g2 == null ) return EG_GID;

		int result = check_mode( mode );
		if( result != 0 ) return result;

		if( r.empty_rect() ) return EG_PAR;

		result = gset_pat( pat );
		if( result != 0 ) return result;

		result = attr.checkLATTR( );
		if( result != 0 ) return result;

		setGraphicRenderingHint();
		_g2.setStroke( attr.getStroke() );  // line幅の設定。

		// CHORD closes the arc with a straight line between its ends.
		Arc2D.Double sh =
				new Arc2D.Double( r, 0.0, 0.0, Arc2D.CHORD );
		sh.setAngles( ep, sp );	// setAngles は枠の縦横比を考慮する
		gfra( sh, r, angle );	// 回転を指定可能。
		return 0;
		}
	/**
	* 弦で閉じた円弧を塗りつぶす。
	*/
 	public int gfil_cho(RECT r, PNT sp, PNT ep, PAT pat, DEG angle,  DCM mode)
	{
		if( _g2 == null ) return EG_GID;

		int result = check_mode( mode );
		if( result != 0 ){ reset_mode(); return result; }

		if( r.empty_rect() ){ reset_mode(); return EG_PAR; }

		result = gset_pat( pat );
		if( result != 0 ){ reset_mode(); return result; }

		setGraphicRenderingHint();

		Arc2D.Double sh =
				new Arc2D.Double( r, 0.0, 0.0, Arc2D.CHORD );
		sh.setAngles( ep, sp );	// setAngles は枠の縦横比を考慮する

		gfil( sh, r, angle );	// 回転対処も可能

		return 0;
		}

	/** ポリゴンの枠を描画する。
	*
	*/
 	public int gfra_pol(POLY p, LATTR attr, PAT pat, DCM mode)
	{
		if( _g2 == null ) return EG_GID;

		int result = check_mode( mode );
		if( result != 0 ) {reset_mode(); return result;}

		// A polygon outline needs at least three vertices.
		if( p.get_size().getInteger() <= 2 ) {reset_mode(); return EG_PAR;}	// 頂点数エラー

		result = attr.checkLATTR( );
		if( result != 0 ) {reset_mode(); return result;}

		setGraphicRenderingHint();
		_g2.setStroke( attr.getStroke() );  // line幅の設定。

		result  = gset_pat( pat );	// 塗りつぶしの色
		if( result != 0 ){reset_mode(); return result;}

		// POLY builds the closed path; a null path is treated as a bad address.
		GeneralPath gp = p.getPolygon();
		if( gp == null ){ reset_mode(); return EG_ADR; }
		// Draws directly, without gfra, so there is no rotation and _gmode is not cleared after
		// success.
		_g2.draw( gp );
		return 0;
		}
	/** ポリゴンの塗りつぶしを行う
	*/
 	public int gfil_pol(POLY p, PAT pat, DCM mode)
	{
		if( _g2 == null ) return EG_GID;

		int result = check_mode( mode );
		if( result != 0 ){ reset_mode(); return result;}

		if( p.get_size().getInteger() <= 2 ) {reset_mode(); return EG_PAR;} // 頂点数エラー

		result  = gset_pat( pat );
		if( result != 0 ){ reset_mode(); return result; }// 塗りつぶし色の設定

		setGraphicRenderingHint();

		GeneralPath sh = p.getPolygon();
		if( sh == null ){ reset_mode(); return EG_ADR; }

		_g2.fill( sh );
		return 0;
		}
	/**
	* 折れ線を描く。
	*/
 	public int gdra_pln(POLY p, LATTR attr, PAT pat, DCM mode)
	{
		if( _g2 == null ) return EG_GID;

		int result = check_mode( mode );
		if( result != 0 ){ reset_mode(); return result; }

		// A polyline needs at least two vertices.
		if( p.get_size().getInteger() <= 1 ) {
			reset_mode(); return EG_PAR; }		// 頂点数エラー

		result = attr.checkLATTR( );
		if( result != 0 ){ reset_mode(); return result; }

		setGraphicRenderingHint();

		// The stroke depends on the rounding value of the polyline.
		gset_Stroke( p, attr );

		result  = gset_pat( pat );
		if( result != 0 ){ reset_mode(); return result; }// 塗りつぶし色の設定

		// getPolyline gives an open path, unlike getPolygon.
		GeneralPath sh = p.getPolyline();
		if( sh == null ){ reset_mode(); return EG_ADR; }

		_g2.draw( sh );
		return 0;
		}
	/* 丸め指定が3以上のときは専用のストロークを使う */
	private void gset_Stroke( POLY p, LATTR attr )
		{
		// A rounding value of 3 or more switches to a dedicated stroke with butt caps and round
		// joins.
		if( p.get_round().getInteger() >= 3 )
			_g2.setStroke( attr.createStroke(java.awt.BasicStroke.CAP_BUTT, java.awt.BasicStroke.JOIN_ROUND));
		else _g2.setStroke( attr.getStroke());
		}

	/**
　　* 矢印の描画
　　* startの位置に矢印の先端を描く。
　　*/
	private int _gdra_arr(PNT start, PNT end, LATTR attr, PAT pat, DCM mode)
	{
		double ix, iy, jx, jy, kx, ky;		// 矢印の左右先端と根元の位置
		double ax, ay;						// 矢印の先端位置
		double arr_len;
		PNT[] pnt;

			// The tip and barbs are worked out in pixels from the line width; with start (0,0),
			// end (100,0) and width 1, the arrow is (0,0),(10.39,6),(4.8,0),(10.39,-6).
			double w = attr.getW();
			// Width 0 is treated as 1 so the arrow still has a size.
			if( w == 0.0 ) w = 1.0; //線の太さ

			// When the tip is right of or below the other end, it moves out by w to meet the far
			// edge of the band that gdra_linPol extends right and down.
			if( start.x > end.x ) ax = start.x + w;
			else ax = start.x;

			if( start.y > end.y ) ay = start.y + w;
			else ay = start.y;

		// The vector from the tip back along the line; its length psf scales the barbs to arr_len.
		double px = end.getX() - ax;
		double py = end.getY() - ay;
		double psf = Math.sqrt( px*px + py*py );

	// 線の方向を左右に回転
		ix = px * COS_ARROW_ANGLE - py * SIN_ARROW_ANGLE;
		// The two rotated vectors point back from the tip at plus and minus 30 degrees from the
		// line.
		iy = px * SIN_ARROW_ANGLE + py * COS_ARROW_ANGLE;
		jx = px * COS_ARROW_ANGLE + py * SIN_ARROW_ANGLE;
		jy = -px * SIN_ARROW_ANGLE + py * COS_ARROW_ANGLE;
	// 矢印の大きさ
	arr_len = Math.max( ARROW_LENGTH, w * 3.5 );

	// それぞれの先端を算出
	ix = ix*arr_len/psf + ax;
	// Each rotated vector is scaled to length arr_len and placed relative to the tip.
	iy = iy*arr_len/psf + ay;
	jx = jx*arr_len/psf + ax;
	jy = jy*arr_len/psf + ay;
	// The notch sits arr_len divided by 2.5 back along the line, 4.8 pixels when arr_len is 12.
	kx = px*arr_len/(psf*2.5) + ax;	// 根元のくぼみの位置
	ky = py*arr_len/(psf*2.5) + ay;	// 根元のくぼみの位置

	pnt = new PNT[4];
	pnt[0] = new PNT(ax, ay);
	pnt[1] = new PNT(ix, iy);
	pnt[2] = new PNT(kx, ky);
	pnt[3] = new PNT(jx, jy);
	POLY ply = new POLY( new UH(0), new UH(4), pnt );    
	// The arrowhead is filled with the line's pattern and mode through gfil_pol, not stroked.
	return gfil_pol( ply , pat, mode );
	}
	/**
	* 線の始点・終点に矢印を描く。
	*
	*/
	public int gdra_arr(Arrow arrow, PNT start, PNT end, LATTR attr, PAT pat, DCM mode)
	{
		int err = 0;
		// A start arrow has its tip at start, pointing away from end.
		if( arrow.isStartArrow() ){
			err = _gdra_arr(start, end, attr, pat, mode);
			}
		// When both ends have arrows, a failure on the start arrow is kept and reported.
		if( arrow.isEndArrow() ){
			// The end arrow reuses the same routine with the points swapped.
			int e_err = _gdra_arr(end, start, attr, pat, mode);
			if( err == 0 ) err = e_err;
			}
		return err;
	}
	/********
	文字描画位置の設定。trueの場合は絶対位置,falseは相対位置
	********/
  	public int gset_chp(W x, W y, boolean abs)
	{
		// The non-short-circuit or evaluates both tests; either null gives EG_ADR.
		if( (x == null) |(y == null) ) return EG_ADR;

		if( abs ){
			fude.set( x, y );
			}
		else {
			// Relative mode adds the offsets to the current pen position.
			fude.add( x, y );
			}
		return 0;
	}
	/**
	 * The int form does no null checks and is what set_nextchp uses to move the pen.
	 */
	public int gset_chp(int x, int y, boolean abs)
	{
		if( abs ){
			fude.set( x, y );
			}
		else {
			fude.add( x, y );
			}
		return 0;
	}
	public int gset_chp(PNT p, boolean abs)
	{
		if( p == null ) return EG_ADR;
		if( abs ){
			fude.set( p );
			}
		else {
			fude.add( p );
			}
		return 0;
	}
	public int gget_chp(W x, W y)
	{
		if( x == null ) return EG_ADR;
		if( y == null ) return EG_ADR;

		// The casts drop any fractional part of the pen position.
		x.set( (int)fude.x );
		y.set( (int)fude.y );
		return 0;
	}
	public int gget_chp(PNT p)
	{
		if( p == null ) return EG_ADR;
		p.set( fude );
		return 0;
	}
	public int gget_chp(int[] p)
	{
		// The array must hold at least two ints for x and y.
		if( p == null ) return EG_PAR;
		if( p.length < 2 ) return EG_PAR;

		p[0] = (int)fude.x;
		p[1] = (int)fude.y;

		return 0;
	}
	/*******
		文字色の設定
	********/
	public int gset_chc(COLOR fgc, COLOR bgc)
	{
		// Copies values into the existing colour objects, which gget_chc_fgc and gget_chc_bgc hand
		// out directly.
		fude_fgc.set( fgc );
		fude_bgc.set( bgc );
		return 0;
	}
	public int gget_chc(COLOR fgc, COLOR bgc)
	{
		if( fgc == null ) return EG_ADR;
		if( bgc == null ) return EG_ADR;

		fgc.set( fude_fgc );
		bgc.set( fude_bgc);
		return 0;
	}
	/**
	 * These return the live objects, so changing them changes the colours of later text.
	 */
	public COLOR gget_chc_fgc(){ return fude_fgc; }
	public COLOR gget_chc_bgc(){ return fude_bgc; }
	/******
		文字描画方向と文字間隔の設定
	******/
	public int gset_chd(W dir, CGAP gap)
	{
		if( dir == null ) return EG_PAR;
		else return gset_chd( dir.getInteger(), gap );
	}
	public int gset_chd(int dir, CGAP gap)
	{
		int result = 0;
		// A direction above TOARB returns EG_PAR yet is still stored when not negative; a negative
		// direction is ignored and, unless it is above TOARB, returns 0.
		if( dir > TOARB ) result = EG_PAR;

		if( dir >= 0 )
		fude_dir = dir;

		// A null gap keeps the previous character gap.
		if( gap != null ) fude_gap.set( gap );
		return result;
	}
	public int gget_chd(CGAP gap)
	{
		if( gap != null ) gap.set( fude_gap );
		// Copies the stored gap into the caller's object and returns the direction.
		return fude_dir;
	}
	public int gset_fon(FSSPEC fnt) // FONTspec代入を実装。
	{
		fude_spec.set( fnt );
		return 0;
	}
	public FSSPEC gget_fsspec()
	{
		return fude_spec;

	}

	/**
	 * 文字情報 fude_inf を返す。
	 */
	public FNTINFO gget_fntinfo()
	{
		return fude_inf;
	}
	/******
	スクリプトの設定・取得
	******/
	public int gset_scr(SCRIPT script)
	{
		fude_script.set( script );
		return 0;
	}

	public int gget_scr(SCRIPT script)
	{
		 // script must not be null; only the value is copied out.
		 script.set(fude_script.get());
		 return 0;
	}

    /**
	* 文字幅を求める。
	*/
	public int gget_chw(TC ch)
	{
		// The width comes only from the spec's horizontal size; ch and the isProportional result
		// do not change it.
		fude_spec.isProportional();

		return fude_spec.size.h.getInteger();
	}
  	/**
	*   文字幅を求める．
	*/
  	public int gget_chw(short ch)
 	{
		return fude_spec.size.h.getInteger();
    }

    /**
	* 文字高さを求める。
	*/
	public int gget_chh(TC ch)
   		{
			// Height is the spec's vertical size whatever the character.
			return fude_spec.size.v.getInteger();
   		}
    /**
	* 文字高さを求める。
	*/
   public int gget_chh(short ch)
   	{
		return fude_spec.size.v.getInteger();
   	}

	/** 文字を描画する。
	* スクリプト指定の文字の場合はスクリプトを設定し、言語コードを返す。
	*/
	public int gdra_chr(TC ch, DCM mode)
	{
      	// judge sorts the TC into kinds; only LANGUAGE is handled apart from the rest.
      	int kind = ch.judge();

      	// A LANGUAGE code is treated as a script change, not a glyph. The script is switched and the
      	// language code is returned, and nothing is drawn, the pen does not move, and last_fude is
      	// not updated.
      	if( kind == TC.LANGUAGE ){
      		work_tc.set( ch );

			// A one-element TC string, followed by 0, is loaded into work_tc so that getLang can
			// read the language code from it.
			work_tl[0] = ch.get();
      		work_tl[1] = 0;
      		work_tc.setTL( work_tl );
      		int lang = work_tc.getLang();
      		work_script.set( lang );
      		gset_scr( work_script ); 	// 言語コードをスクリプトに設定
      		return lang;
      		}
		// Keeps the caller's TC object itself, not a copy.
		last_fude = ch;

		// The character is drawn at the pen using the spec width as the font size and the spec
		// height as its vertical extent; mode is not used.
		drawTC( ch, (int)fude.x, (int)fude.y, gget_chw(ch), gget_chh(ch), fude_fgc.getColor(), fude_bgc.getColor() );
		set_nextchp( ch );
		return 0;
		}

	/**
	 * 描画方向と文字間隔から、次の文字描画位置を設定する。
	 */
	private void set_nextchp(TC ch)
	{
		// A fresh CGAP is filled from fude_gap, so zeroing its space gaps below leaves the stored
		// gap unchanged.
		CGAP px = new CGAP();
		int dir = gget_chd(px); // 情報取得

		int chh = gget_chh( ch );
		int chw = gget_chw( ch );

	/* プロポーショナルの場合は描画した文字の幅を使う。*/
		if( gget_fsspec().attr.isProportional() ) chw = f_width;

	/* 空白以外は空白用の間隔を加えない。*/
		if( ch.get() != TK_SP0 ){ px.hspgap.set( 0, 0 ); px.vspgap.set( 0, 0 ); }

		int x = 0, y = 0;

		// Example: rightward, chw 16, a horizontal gap of 2 pixels and a character other than a
		// space give x 18, so the pen moves 18 to the right.
		switch( dir ){
		case TORIGHT :		/* 0 → 右方向*/
			x = chw + px.hgap.gap_pixels( chw ) + px.hspgap.gap_pixels( chw );
			break;

		case TOLEFT :		/* 1 ← 左方向*/
			x = - ( chw + px.hgap.gap_pixels( chw ) + px.hspgap.gap_pixels( chw ) );
			break;

		case TOUP :			/* 2 ↑ 上方向*/
			y = - ( chh + px.vgap.gap_pixels( chh ) + px.vspgap.gap_pixels( chh ) );
			break;

		case TODOWN :		/* 3 ↓ 下方向*/
			y = chh + px.vgap.gap_pixels( chh ) + px.vspgap.gap_pixels( chh );
			break;

		// Other directions leave the pen where it is.
		default :
			break;
			}
		gset_chp( x, y, false );	// 相対位置で移動
		}
	/******
	*　文字を描画する。
	******/	
	private void drawTC( TC tc, int x, int y, int w, int h, java.awt.Color fgc, java.awt.Color bgc )
	{
		setTextRenderingHint();

		// Fonts not Gothic, RGothic or Mincho use Serif.
		String fname = "Serif";	// true_type Font Name
		switch( fude_spec.fclass.get() ){
		case FC_Gothic:
		case FC_RGothic:
			// Proportional Gothic uses the user's proportional Gothic font when one is set; all
			// other Gothic cases use SansSerif.
			if( fude_spec.isProportional() ){
				if( userFont != null ) fname = userFont.FT_P_GOTHIC;
				else fname = "SansSerif";
				}
			else fname = "SansSerif";
			break;
		case FC_Mincho:
			// Proportional Mincho without a user font record stays Serif.
			if( fude_spec.isProportional() ){
				if( userFont != null ) fname = userFont.FT_P_MINCHO;
				}
			else fname ="Serif";
			break;
		default:
			break;
			}
	// 文字コードによるフォントの指定
		int seq_value = -1;
		String save_font;
		switch( tc.CheckT() ){
		case TC.TC_JIS:
		case TC.TC_JIS1:
		case TC.TC_JIS2:
			// JIS characters use the spec's own font name only when its name code is FNC_TOYO_NEW.
			if( fude_spec.name_code == FontNameConstant.FNC_TOYO_NEW ){fname = fude_spec.nameStr; }
			break;
		case TC.TC_GT:{
				// GT characters take their font from gtfont; seq_value is also passed to
				// getCharsetCode below, and an empty name keeps the family chosen above.
				seq_value = gtfont.get( tc.GtSeqT() );
				save_font = "";
				if( seq_value >= 0 ) save_font = gtfont.getFont( seq_value );
				if( save_font.length() != 0 ) fname = save_font;
			}
			break;
		default :
			break;
			}
		int style = 0;
		// Bold weights 4 to 7 give a bold font; others are plain.
		switch( fude_spec.attr.getBold() ){
		case 4 :
		case 5 :
		case 6 :
		case 7 : style = Font.BOLD;
			break;
		default :
			break;
			}

		double shx = 0.0, shy = 0.0;
		// Italic values 1 to 3 all give the same italic style.
		switch( fude_spec.attr.getItalic() ){
		case 1 :
			style |= Font.ITALIC;
			break;
		case 2 :
		case 3 :
			style |= Font.ITALIC;
			break;
		default :
			break;
			}

		// The font's point size is the character width w.
		Font font = new Font( fname, style, w );
		_g2.setFont( font );
		_g2.setColor( fgc );

		FontMetrics fm = _g2.getFontMetrics( font );

		// getCharsetCode fills fude_buf and its byte count and returns the charset used to decode
		// it.
		Charset chst = tc.getCharsetCode( fude_buf, fude_size, seq_value );
		String content = "";
		// When decoding fails nothing is drawn and the metrics stay as they were; gdra_chr still
		// moves the pen, with the previous f_width for proportional fonts.
		try{ content = new String( fude_buf, 0, fude_size[0], chst ); }
		catch( Exception e ){/* 変換できない場合は描画しない */return; }
	/* 描画した文字のメトリクスを保持 */
		f_width = fm.stringWidth( content );
		// These metrics describe the character drawn last and are kept for the advance in
		// set_nextchp.
		f_height = fm.getHeight();
		f_leading = fm.getLeading();
		f_ascent = fm.getAscent();
		f_descent = fm.getDescent();

		// The baseline sits at the bottom of the character box, raised by half the descent when h
		// exceeds it: y 100, h 24, descent 6 give ty 121.
		int tx = x, ty = y + h;
		if( h > fm.getDescent() ) ty = y + h - (fm.getDescent()/2);

		// The current transform is saved so it can be restored when the code below replaces it.
		java.awt.geom.AffineTransform srcAffine = _g2.getTransform();
		AffineTransform affine = null;

		boolean angleOut = ( ( shx != 0.0) | ( shy != 0.0 ) );
		if( angleOut ){
			affine = new AffineTransform();
			affine.translate( -w*shx * 2.0, 0.0);	// invert
			
			affine.shear( shx, shy );
			
			_g2.setTransform( affine );
			}

		// When width and height differ, the font is built at size w and then scaled vertically by
		// h/w; the translate by ty*w/h - ty makes the baseline land on ty after scaling. For
		// example, w=16 and h=24 give a scale of 1.5, so a baseline at 100 is first moved to about
		// 66.7, and scaling then maps the glyph origin back onto 100.
		if( w != h && w != 0 ){	// 縦横比の補正
			// The vertical scaling starts from an identity transform, not from _g2's current
			// transform.
			if( affine == null ) affine = new AffineTransform();
			affine.scale( 1.0, (double)h/w );
			affine.translate( 0.0, (double)ty*w/h - ty );
			_g2.setTransform( affine );
			}

		// The style kind picks plain, outlined, shadowed or raised drawing.
		switch( fude_spec.attr.getKind() ){
			case 0 :/* 通常 */
				_g2.drawString(content, tx, ty);
			break;
			case 1 :/* 縁取り */
				{
					java.awt.font.FontRenderContext render =
						_g2.getFontRenderContext();
					java.awt.font.GlyphVector  glyph =
						font.createGlyphVector( render, content );
					// A 3-pixel stroke centred on the glyph outline leaves about 1.5 pixels of it
					// outside the glyph.
					_g2.setStroke( new java.awt.BasicStroke( 3.0f ) );

					// The outline is stroked in the foreground colour and then filled with the
					// background colour, so only a border of fgc is left around the letter.
					java.awt.Shape sh = glyph.getOutline( tx, ty );

					_g2.setColor( fgc );
					_g2.draw( sh );

					_g2.setColor( bgc );
					_g2.fill( sh );
				}
			break;
			case 2 :/* 影付き */
				{
					java.awt.font.FontRenderContext render =
						_g2.getFontRenderContext();
					java.awt.font.GlyphVector  glyph =
						font.createGlyphVector( render, content );
					_g2.setStroke( new java.awt.BasicStroke( 3.0f ) );

					// Two copies offset by (1,1) and (2,1) are stroked in fgc as a shadow, then
					// the glyph at the baseline is filled with bgc on top.
					java.awt.Shape sh1 = glyph.getOutline( tx, ty );
					java.awt.Shape sh2 = glyph.getOutline( tx+1, ty+1 );
					java.awt.Shape sh3 = glyph.getOutline( tx+2, ty+1 );

					_g2.setColor( fgc );
					_g2.draw(sh1);
					_g2.draw(sh2);
					_g2.draw(sh3);
					_g2.setColor( bgc );
					_g2.fill( sh1 );
				}
			break;
			case 3 :/* 立体 */
				{
					java.awt.font.FontRenderContext render =
						_g2.getFontRenderContext();
					java.awt.font.GlyphVector  glyph =
						font.createGlyphVector( render, content );
					_g2.setStroke( new java.awt.BasicStroke( 3.0f ) );

					// Copies shifted up-left are filled in fgc last, on top of the down-right
					// copies in bgc, to give a raised look.
					java.awt.Shape sh1 = glyph.getOutline( tx-2, ty-1 );
					java.awt.Shape sh12 = glyph.getOutline( tx-1, ty-1 );
					java.awt.Shape sh2 = glyph.getOutline( tx, ty );
					java.awt.Shape sh3 = glyph.getOutline( tx+1, ty+1 );
					java.awt.Shape sh4 = glyph.getOutline( tx+2, ty+1 );

					/* 枠 */
					_g2.setColor( fgc );
					_g2.draw(sh4);

					/* 影 */
					_g2.setColor( bgc );
					_g2.fill(sh2);
					_g2.fill(sh3);
					_g2.draw( sh2 );

					_g2.setColor( fgc );
					_g2.fill(sh12);
					_g2.fill(sh1);
				}
			break;
		default :
			// Unknown kinds draw as plain text.
			_g2.drawString(content, tx, ty);
		break;
		}
		// The saved transform is restored only when a transform was set; the stroke and colour
		// changes stay on _g2.
		if( affine != null && srcAffine != null ){
			_g2.setTransform( srcAffine );
			}
	}

	/**
	 * 前に描画した文字を返す。
	 */
	public TC last_TC(){ return last_fude; }
}
