/*
 * Swing component that renders a TadStream into an off-screen image and repaints from that image.
 * The firstTime state drives update. CANVAS_CREATE allocates two SCREEN_WIDTH x SCREEN_HEIGHT
 * images, hands them to the stream, runs read_tad and switches to CANVAS_UPDATE. CANVAS_UPDATE
 * only copies _screen to the screen, and CANVAS_CLEAR fills with the background color and returns
 * to CANVAS_CREATE. A busy cursor is shown on the registered component while the stream is read.
 */
package solradex;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JComponent;

/**
 * Canvas Class.
 * 
 **/
public class jCanvas extends JComponent implements DDE {
	private static final long serialVersionUID=2L;
	private TadStream _ts;
        
    private int  firstTime;
    public static final int CANVAS_CREATE=0;
    public static final int CANVAS_UPDATE=1;
    public static final int CANVAS_CLEAR=2;

    private Image  _screen;
    private Image  off_screen;
    private Component _comp;    
    private Cursor _busy_cursor;  
    private Cursor _free_cursor;
    private Color  bgcolor = Color.white;
        
    public jCanvas() {
        super();
        _ts = null;
        firstTime = CANVAS_CREATE;
        _screen = null;
        off_screen = null;
        _comp = null;
        _busy_cursor = null;
        _free_cursor = null;
        bgcolor = Color.white;
    }

    /**
     * firstTime defaults to 0, which is CANVAS_CREATE, and bgcolor starts white through its
     * initializer, so this constructor behaves like the no-argument one apart from setting the
     * stream.
     */
    public jCanvas( TadStream ts ) {
        super();
        set( ts );
    }

    public void set(TadStream ts ) {
        _ts = ts;
    }

    public Image getImage() {
        return _screen;
    }

    public void setImage( Image img ) {
        _screen = img;
    }

    /**
     * Unlike redisplay, this drops the cached image without repainting, so the stream is read
     * again at the next paint.
     */
    public void change(){
        firstTime = CANVAS_CREATE;
        _screen = null;
    }

    public void redisplay() {
        firstTime = CANVAS_CREATE;
        repaint();
    }

    public void clear() {
        firstTime = CANVAS_CLEAR;
    }

    public void setCursorSets( Component src, Cursor busy, Cursor free ) {
        _comp        = src;
        _busy_cursor = busy;
        _free_cursor = free;
    }

    public void setBusy() {
        if ( _comp == null | _busy_cursor == null )
            return;
        _comp.setCursor( _busy_cursor );
    }

    public void setFree() {
        if ( _comp == null | _free_cursor == null )
            return;
        _comp.setCursor( _free_cursor );
    }

    /**
     * Because paint goes straight to update without calling the JComponent painting chain, the
     * border and any child components are not painted.
     */
    @Override
    public void paint( Graphics g ) {
	update( g );
    }

    public void update( Graphics g ) {
        
        if ( firstTime == CANVAS_CREATE ) {
            if ( _ts != null ) {
                cls( g );
                _screen = createImage( SCREEN_WIDTH,
                                       SCREEN_HEIGHT );
                off_screen = createImage( SCREEN_WIDTH,
                                       SCREEN_HEIGHT );
                // createImage returns null while the component is not displayable; the state then
                // stays CANVAS_CREATE, so a later paint tries again.
                if ( _screen != null & off_screen != null ) {
                    setBusy();
                    _ts.setImage( _screen, off_screen );
                    _ts.read_tad();
                    display( g );
                    repaint();
                    firstTime = CANVAS_UPDATE;
                    setFree();
                } else {
                    cls( g );
                }
            } else {
                cls( g );
            }
        } else if ( firstTime == CANVAS_UPDATE ) {
            display( g );
        } else {
            cls( g );
            firstTime = CANVAS_CREATE;
        }    
    }
        
    public void cls( Graphics g ) {
        g.setColor( bgcolor );
        g.fillRect( 0, 0, this.getWidth(), this.getHeight() );
    }
    
    public void display( Graphics g ) {

        if ( _ts != null ) { 
            if ( _screen != null ) {
                g.drawImage( _screen, 0, 0, this );
	    }
        }
    }

    /**
     * Unlike setColor, this also clears the stream's image in the new color and reads the stream
     * again at once.
     */
    public void setBackgroundColor( Color bgc ) {
        if ( bgc == null )
           return;
	bgcolor = bgc;
        if ( _ts != null ) {
             _ts.setBackgroundColor( bgc );
            /*
             * 画面クリア
             */
	    _ts.cls( bgc );
            _ts.read_tad();
            repaint();
	}
    }

    public void setColor( Color bgc ) {
        if ( bgc == null )
           return; 
	bgcolor = bgc;
    }
    
    public Color getBackgroundColor(){
        return bgcolor;
    }
}
