/*
 * Serializable user settings for the window: home directory, size, top-left position and
 * background color, with defaults set by the field initializers.
 */
package solradex;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.io.Serializable;

/**
 * ユーザ情報
 **/
public class UserRecord implements Serializable {
	private static final long serialVersionUID = 8L;

	public String user_dir = System.getProperty("user.home");
    /* ウィンドウサイズ */
	public Dimension user_size = new Dimension(640,480);
    /* ウィンドウの左上の座標 */
	public Point user_org = new Point(2,2);
    /* 背景色                    */
	public Color user_color = Color.WHITE;
    
	public UserRecord(){
	}
    
	public UserRecord(String dir, Dimension size, Color col){
		set(dir, size, col);
	}
    
	/**
	 * size is copied into the existing Dimension, while dir and col are stored as given; user_org
	 * is left unchanged.
	 */
	public void set(String dir, Dimension size, Color col){
		user_dir = dir;
		user_size.setSize(size);
		user_color = col;
	}
}
