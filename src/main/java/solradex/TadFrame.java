/*
 * Shows TAD files in a Swing window. A popup menu on the canvas drives every action: opening a
 * .tad file into a TadStream shown on a jCanvas in a scroll pane, re-reading the loaded file to
 * save it as an image or to print it, changing the background colour and window state, and
 * quitting. User settings are read from jtv.ser before the window is built and written back on
 * each exit path: directory, window size and position, and background colour. ts, tad_file_name
 * and bgcolor are the state the menu handlers share, while JCptr wrappers over one Gptr change the
 * pointer shape as scroll bars are dragged and modifier keys pressed.
 */
package solradex;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.image.RasterFormatException;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.filechooser.FileNameExtensionFilter;

public class TadFrame extends JFrame implements StdPointerShape, DDE {
	private static final long serialVersionUID = 9L;

	/**
	 * Holds the defaults until load_environment replaces the whole object with the one read from
	 * jtv.ser; if the read fails, these defaults stay.
	 */
	private UserRecord user=new UserRecord();
	private UserFontRecord userFont=new UserFontRecord();
	private Font menuFont=new Font("Serif", Font.PLAIN, 16);

	private JPanel contentPanel = new JPanel();

	private JPopupMenu jpMenu = new JPopupMenu();

    private JMenuItem jendMenu = new JMenuItem("終了");

    private JMenu jsaveMenu = new JMenu("保存");
    private JMenuItem jsaveNewMenu = new JMenuItem("新しい実身へ");
    private JMenuItem jsaveUpdateMenu = new JMenuItem("元の実身へ");

    private JMenu jdisplayMenu = new JMenu("表示");

    private JCheckBoxMenuItem jdisplayMaxMenu = new JCheckBoxMenuItem("全画面表示",false);
    private JMenuItem jdisplayMinMenu = new JMenuItem("最小表示");
    private JMenuItem jdisplayRedisplayMenu = new JMenuItem("再表示");
    private JMenuItem jdisplayBackgroundMenu = new JMenuItem("背景色変更");

    private JMenu jeditMenu = new JMenu("編集");

    private JMenu jfontMenu = new JMenu("書体");

    private JMenu jformPrintMenu = new JMenu("書式/印刷");
    private JMenuItem jprintMenu = new JMenuItem("印刷");

    private JMenu jsetupMenu = new JMenu("設定");

    private JMenu jexplainMenu = new JMenu("説明");
	private  JMenuItem jhowtoMenu = new JMenuItem("操作方法");
	private  JMenuItem jversionMenu = new JMenuItem("版");

	private JMenu jwindowsMenu = new JMenu("ウィンドウ");

	private JMenu jkomonoMenu = new JMenu("小物");
	private JMenu jexecMenu = new JMenu("実行");
	private JMenuItem jexecSelectMenu = new JMenuItem("基本一覧");
	private JMenuItem jexecPrintMenu = new JMenuItem("基本印刷");
	private JMenuItem jexecTextEditMenu = new JMenuItem("基本文章編集");
	private JMenuItem jexecFigureEditMenu = new JMenuItem("基本図形編集");
    private JScrollPane jTADfileContainer = new JScrollPane();
    /**
     * jTADfileChooser lives as long as the frame, so this flag makes the TAD filter be added on
     * the first open only; without it each open would add one more copy of the filter.
     */
    private boolean tad_ext_add=false;
    /**
     * Stays empty until a file passes check_tadRec. Save and print build a fresh TadStream from
     * this path rather than reusing ts.
     */
    private String tad_file_name="";
    private JFileChooser jTADfileChooser = new JFileChooser(".");
    private JFileChooser jSaveFileChooser = new JFileChooser(".");
    /**
     * The stream shown on the canvas; null before the first open, or after a TadStream constructor
     * throws.
     */
    private TadStream ts=null;
    private static final int GC_MAX=20;
    /**
     * Counts successful loads. When it reaches GC_MAX (20) a collection is requested and it goes
     * back to 0.
     */
    private int gc_cnt=0;
    /**
     * Captured once, on the first open started while a stream is loaded, and never reset. From
     * then on every successful load calls mainCanvas.change().
     */
    private Image _screen=null;

    private JScrollPane jCanvasContainer = new JScrollPane();
    private JViewport jviewCanvas=jCanvasContainer.getViewport();
    private jCanvas mainCanvas = new jCanvas();
    private JColorChooser bgchooser = new JColorChooser();
    /**
     * Kept in a field so the cancel listener built inside jdisplayBackground_actionPerformed can
     * dispose the dialog.
     */
    private JDialog bgcdlg=null;
    private Color bgcolor=Color.white;

	/**
	 * Supplies the std_cursor array used by the frame, the canvas, the scroll corner and the three
	 * JCptr wrappers below.
	 */
	private Gptr gptr = new Gptr();
	/**
	 * The last argument picks the starting pointer shape. The viewport starts with PS_SELECT, the
	 * vertical bar with PS_VMOVE and the horizontal bar with PS_HMOVE. The scroll listeners switch
	 * between these and PS_VGRIP or PS_HGRIP.
	 */
	private JCptr jviewPtr = new JCptr(jviewCanvas,gptr,PS_SELECT);
	private JCptr hsbPtr = new JCptr(jCanvasContainer.getHorizontalScrollBar(),gptr,PS_HMOVE);
	private JCptr vsbPtr = new JCptr(jCanvasContainer.getVerticalScrollBar(),gptr,PS_VMOVE);

	public TadFrame() {
		// Window events must be enabled for processWindowEvent to see WINDOW_CLOSING. If jbInit
		// throws, the trace is printed and the frame is left as far as it got.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	private void setPopupMenuFont(){
		// Gives every popup item and submenu the same 16-point serif font; it runs before any of
		// them are added to jpMenu.
		jendMenu.setFont(menuFont);
		jsaveMenu.setFont(menuFont);
		jsaveNewMenu.setFont(menuFont);
		jsaveUpdateMenu.setFont(menuFont);
	    jdisplayMenu.setFont(menuFont);
	    jdisplayMaxMenu.setFont(menuFont);
	    jdisplayMinMenu.setFont(menuFont);
	    jdisplayRedisplayMenu.setFont(menuFont);
	    jdisplayBackgroundMenu.setFont(menuFont);
	    jeditMenu.setFont(menuFont);
	    jfontMenu.setFont(menuFont);
	    jformPrintMenu.setFont(menuFont);
	    jprintMenu.setFont(menuFont);
	    jsetupMenu.setFont(menuFont);
	    jexplainMenu.setFont(menuFont);
	    jhowtoMenu.setFont(menuFont);
	    jversionMenu.setFont(menuFont);
	    jwindowsMenu.setFont(menuFont);
	    jkomonoMenu.setFont(menuFont);
	    jexecMenu.setFont(menuFont);
	    jexecSelectMenu.setFont(menuFont);
	    jexecPrintMenu.setFont(menuFont);
	    jexecTextEditMenu.setFont(menuFont);
	    jexecFigureEditMenu.setFont(menuFont);
	}
	private void jbInit() throws Exception {
		// Must run first, because bgcolor, the window size and location, and the chooser
		// directories below all come from user.
		load_environment();
		bgcolor=user.user_color;
		mainCanvas.setColor(bgcolor);
		mainCanvas.clear();
		setPopupMenuFont();
		jCanvasContainer.getVerticalScrollBar().addAdjustmentListener(new AdjustmentListener(){
			public void adjustmentValueChanged(AdjustmentEvent e){
				// While the thumb is being dragged, show PS_VGRIP. Once the value settles, go back
				// to the resting PS_VMOVE.
				if (jCanvasContainer.getVerticalScrollBar().getValueIsAdjusting()) vsbPtr.gset_ptr(PS_VGRIP);
				else vsbPtr.gset_ptr(PS_VMOVE);
			}
		});
		jCanvasContainer.getHorizontalScrollBar().addAdjustmentListener(new AdjustmentListener(){
			public void adjustmentValueChanged(AdjustmentEvent e){
				// Same as the vertical bar: PS_HGRIP while dragging, PS_HMOVE at rest.
				if (jCanvasContainer.getHorizontalScrollBar().getValueIsAdjusting()) hsbPtr.gset_ptr(PS_HGRIP);
				else hsbPtr.gset_ptr(PS_HMOVE);
			}
		});

        JPanel cor=new JPanel();
        // Fills the corner where both scroll bars meet so it can carry its own cursor,
        // std_cursor[PS_RSIZ].
        jCanvasContainer.setCorner(JScrollPane.LOWER_RIGHT_CORNER,cor);
        if(jCanvasContainer.getCorner(JScrollPane.LOWER_RIGHT_CORNER)!=null)
        	jCanvasContainer.getCorner(JScrollPane.LOWER_RIGHT_CORNER).setCursor(gptr.std_cursor[PS_RSIZ]);
		contentPanel = (JPanel) this.getContentPane();
		// A click with any button opens the popup menu at the click point, which is how every menu
		// action is reached.
		mainCanvas.addMouseListener(new MouseAdapter(){
			public void mouseClicked(MouseEvent e){
				mainCanvas_mouseClicked(e);
			}
		});
		this.addKeyListener(new KeyAdapter(){
			public void keyPressed(KeyEvent e){
				// Control takes priority over Shift. Ctrl+E quits, saving the environment. Ctrl+L
				// toggles between maximized and normal size. Any key release resets the pointer to
				// PS_SELECT.
				if(e.isControlDown()){
					// PS_MENU is shown while Control is held, whether or not the key is E or L.
					jviewPtr.gset_ptr(PS_MENU);
					switch( e.getKeyCode()){
					case KeyEvent.VK_E:
						end_proc();
						break;
					case KeyEvent.VK_L:
						resetMaxMinW();
						break;
					}
				}
				else if(e.isShiftDown()){
					jviewPtr.gset_ptr(PS_MODIFY);
				}
				else{
					jviewPtr.gset_ptr(PS_SELECT);
				}
			}
			public void keyReleased(KeyEvent e){
				jviewPtr.gset_ptr(PS_SELECT);
			}
		});
		setCursor(gptr.std_cursor[PS_SELECT]);
		mainCanvas.setBackground(user.user_color);
		// The canvas has a fixed preferred size, so the scroll bars always cover 2048 by 1600
		// regardless of the file shown.
		mainCanvas.setPreferredSize(new Dimension(2048, 1600));
		contentPanel.setBackground(SystemColor.control);
		getContentPane().add(jCanvasContainer, null);
		jCanvasContainer.getViewport().add(mainCanvas, null);
		this.setSize(user.user_size);
		this.setLocation(user.user_org);
		this.setTitle("TAD viewer");
		// The viewport stays white whatever the user colour; it only shows where the viewport is
		// larger than the canvas.
		jCanvasContainer.getViewport().setBackground(Color.white);
		jCanvasContainer.setEnabled(true);

        // Quitting by keyboard is also handled by the frame's key listener on Ctrl+E, which calls
        // the same end_proc.
        jendMenu.setAccelerator(KeyStroke.getKeyStroke('E'));
        jendMenu.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    jendMenu_actionPerformed(e);
                }
            });
        jsaveUpdateMenu.setAccelerator(KeyStroke.getKeyStroke('S'));
        jsaveNewMenu.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    jsaveNewMenu_actionPerformed(e);
                }
            });
        jdisplayMaxMenu.setAccelerator(KeyStroke.getKeyStroke('L'));
        jdisplayMaxMenu.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    jdisplayMax_actionPerformed(e);
                }
            });
        jdisplayMinMenu.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    jdisplayMin_actionPerformed(e);
                }
            });
        jdisplayRedisplayMenu.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    jdisplayRedisplay_actionPerformed(e);
                }
            });
        jdisplayBackgroundMenu.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    jdisplayBackground_actionPerformed(e);
                }
            });
        // Edit, font, window and komono menus are shown in the popup but disabled.
        jeditMenu.setEnabled(false);
        jfontMenu.setEnabled(false);
        jprintMenu.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    jprintMenu_actionPerformed(e);
                }
            });
        jversionMenu.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    jversionMenu_actionPerformed(e);
                }
            });
        jwindowsMenu.setEnabled(false);
        jkomonoMenu.setEnabled(false);
        jexecSelectMenu.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    jexecSelectMenu_actionPerformed(e);
                }
            });
        jexecTextEditMenu.setEnabled(false);
        jexecFigureEditMenu.setEnabled(false);
        jexecPrintMenu.setEnabled(false);
	  jexecPrintMenu.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent e){
                     jexecPrintMenu_actionPerformed(e);
                 }
            });

        jpMenu.add(jendMenu);
        jpMenu.add(jsaveMenu);
        jsaveMenu.add(jsaveNewMenu);
        jsaveMenu.add(jsaveUpdateMenu);
        jsaveUpdateMenu.setEnabled(false);
        jpMenu.add(jdisplayMenu);
        jdisplayMenu.add(jdisplayMaxMenu);
        jdisplayMenu.add(jdisplayMinMenu);
        jdisplayMenu.add(jdisplayRedisplayMenu);
        jdisplayMenu.add(jdisplayBackgroundMenu);
        jpMenu.add(jeditMenu);
        jpMenu.add(jfontMenu);
        jpMenu.add(jformPrintMenu);
        jformPrintMenu.add(jprintMenu);
        jpMenu.add(jexplainMenu);
        jexplainMenu.add(jhowtoMenu);
        jexplainMenu.add(jversionMenu);
        jpMenu.add(jsetupMenu);
        jpMenu.add(jwindowsMenu);
        jpMenu.add(jkomonoMenu);
        jpMenu.add(jexecMenu);
        jexecMenu.add(jexecSelectMenu);
        jexecMenu.add(jexecTextEditMenu);
        jexecMenu.add(jexecFigureEditMenu);
        jexecMenu.add(jexecPrintMenu);

        jTADfileContainer.getViewport().add(jTADfileChooser, null);
        jTADfileChooser.setCursor(gptr.std_cursor[PS_SELECT]);

        // Hands the canvas the viewport plus the busy and select cursors to switch between while
        // it draws.
        mainCanvas.setCursorSets(jCanvasContainer.getViewport(), gptr.std_cursor[PS_BUSY], gptr.std_cursor[PS_SELECT]);
        mainCanvas.setFree();


    }

	protected void processWindowEvent(WindowEvent e) {
		// The superclass runs first so other window listeners still get the event before the
		// process exits.
		super.processWindowEvent(e);
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			save_environment();
			System.exit(0);
		}
	}

	private void end_proc() {
		// Shared by the menu item and Ctrl+E, so both paths save the settings before exiting.
		save_environment();
		System.exit(0);
	}


	private void jendMenu_actionPerformed(ActionEvent e) {
		end_proc();
	}

        //新規ファイルを保存する
	private String getSaveFileExtName(String name){
		// Returns the lowercased text after the last dot, or "jpg" when there is no dot or the dot
		// is last. For example, "out.PNG" gives "png", while "out" and "out." both give "jpg".
		int pos=name.lastIndexOf('.');
		if(pos<0) return "jpg";
		else if(pos>=name.length()-1) return "jpg";

		return name.substring(pos+1).toLowerCase();
	}
    /**
     * Crops the image to the smallest rectangle holding every pixel that is not opaque white
     * (0xffffffff). Each of the four scans walks inward from one side and stops at the first row
     * or column with such a pixel. For example, in a 100×80 image whose only non-white pixels are
     * (10,20) and (30,40), max_y=40, max_x=30, min_y=20 and min_x=10, giving a 21×21 sub-image at
     * (10,20).
     */
    BufferedImage getDrawImage(BufferedImage img){
    	int width=img.getWidth();
    	int height=img.getHeight();
    	int max_x=0,max_y=0,min_x=width,min_y=height;

    	// 白以外の画素を含む範囲を求める
    	boolean flag=false;
    	for(int y=height-1;y>=0;y--){
    		for(int x=0;x<width;x++){
    			if(img.getRGB(x, y)!=0xffffffff){
    				max_y=y;
    				flag=true;
    				break;
    			}
    		}
    		if(flag) break;
    	}

    	flag=false;
    	for(int x=width-1;x>=0;x--){
    		for(int y=0;y<height;y++){
    			if(img.getRGB(x, y)!=0xffffffff){
    				max_x=x;
    				flag=true;
    				break;
    			}
    		}
    		if(flag) break;
    	}

    	flag=false;
    	for(int y=0;y<height-1;y++){
    		for(int x=0;x<width;x++){
    			if(img.getRGB(x, y)!=0xffffffff){
    				min_y=y;
    				flag=true;
    				break;
    			}
    		}
    		if(flag) break;
    	}

    	flag=false;
    	for(int x=0;x<width;x++){
    		for(int y=0;y<height;y++){
    			if(img.getRGB(x, y)!=0xffffffff){
    				min_x=x;
    				flag=true;
    				break;
    			}
    		}
    		if(flag) break;
    	}

    	// An all-white image leaves the minimums at width and height and the maximums at 0, so the
    	// image is returned uncropped.
    	if(min_x>max_x) return img;
    	if(min_y>max_y) return img;
    	try{
        	// 白以外の画素を含む範囲を切り出す
        	return img.getSubimage(min_x,min_y,max_x-min_x+1,max_y-min_y+1);
    	}
    	catch (RasterFormatException e) {
			return img;
		}
    }

    /**
     * The format comes from the typed file name's extension, not from the filter, which only
     * narrows the listing. If ImageIO has no writer for that extension, nothing is written and the
     * canvas is repainted.
     */
    void jsaveNewMenu_actionPerformed(ActionEvent e){
    	File dir=new File(user.user_dir);
    	jSaveFileChooser.setCurrentDirectory(dir);
		FileNameExtensionFilter filter = new FileNameExtensionFilter(
			    "jpeg & png images", "jpg","png");
        jSaveFileChooser.resetChoosableFileFilters();
        jSaveFileChooser.addChoosableFileFilter(filter);
        int result=jSaveFileChooser.showSaveDialog(this);

        if(result==JFileChooser.APPROVE_OPTION){
         	File file=jSaveFileChooser.getSelectedFile();
        	Iterator <ImageWriter> writers=ImageIO.getImageWritersByFormatName(getSaveFileExtName(file.getName()));
            ImageWriter writer=null;
        	if(writers.hasNext()){
        	  writer=writers.next();
        	  try {

        		  ImageOutputStream ios=ImageIO.createImageOutputStream(file);
            	  writer.setOutput(ios);
        		  // The file is drawn again from tad_file_name into SCREEN_WIDTH×SCREEN_HEIGHT
        		  // buffers on a white background, whatever colour the window uses. Only bi, the
        		  // first buffer, is written, at full size.
        		  BufferedImage bi=new BufferedImage(SCREEN_WIDTH,SCREEN_HEIGHT,BufferedImage.TYPE_INT_RGB);
        		  BufferedImage off_bi=new BufferedImage(SCREEN_WIDTH,SCREEN_HEIGHT,BufferedImage.TYPE_INT_RGB);

        		  TadStream save_ts=new TadStream(tad_file_name,userFont);
           		  save_ts.setBackgroundColor(Color.white);
        		  save_ts.setImage(bi,off_bi);
        		  save_ts.read_tad();

        		  writer.write(bi);
        		  writer.dispose();
        		  ios.close();
        		  // Returning here skips the repaint. An IOException prints its trace and falls
        		  // through to the repaint instead.
        		  return;
        	  } catch (IOException e1) {
				e1.printStackTrace();
        	  }
        	}
        }
        mainCanvas.repaint();

     }


	public boolean tadFile(String fileName){
		// Checks only that the name's last three characters, ignoring case, are "tad". A name of
		// three characters or fewer is rejected, so "tad" gives false and "a.TAD" gives true.
		String lowerName=fileName.toLowerCase();
		int len=lowerName.length();
		if(len<=3) return false;
		String ext=lowerName.substring(len-3);
		if(ext.compareTo("tad")==0) return true;
		else return false;
	}

        /**
         * Detaches the canvas, shows the open dialog, then reattaches a stream on every path: the
         * new one if it passes check_tadRec, otherwise the previous ts.
         */
        void jexecSelectMenu_actionPerformed(ActionEvent e) {
        	// 読み込みファイル選択
        	File dir=new File(user.user_dir);
        	jTADfileChooser.setCurrentDirectory(dir);
        	if(!tad_ext_add){
        		jTADfileChooser.addChoosableFileFilter(new TadFileFilter(".tad",
        			        "TADファイル (*.tad)"));
        		tad_ext_add=true;
        	}

        if(_screen==null){
        	if(ts!=null){
        		_screen=mainCanvas.getImage();
        	}
        }

        // The canvas holds no stream while the modal dialog is open; each branch below sets it
        // again before the repaint.
        mainCanvas.set(null);

            int result=jTADfileChooser.showOpenDialog(this);
            if(result==JFileChooser.APPROVE_OPTION){
            	File file=jTADfileChooser.getSelectedFile();

            	if(tadFile(file.getName())){
            		this.setTitle(file.getName());
                    // If the new TadStream throws, ts becomes null and the canvas stays
                    // detached.
                    try {
						TadStream new_ts=new TadStream(file,userFont);

                        // Only a stream that passes this check replaces the one shown. On failure
                        // the title says the file is not a figure TAD, and the canvas keeps what
                        // it had.
                        if(new_ts.check_tadRec()){
                           // Releases the previous stream before replacing it.
                           if(ts!=null) ts.destroy();
                           ts=new_ts;
	                    if(_screen!=null){
	                    	mainCanvas.change();
	                    }
                        // The current bgcolor is applied to each newly loaded stream, so a colour
                        // picked earlier carries over to later files.
                        ts.setBackgroundColor(bgcolor);
                           mainCanvas.set(ts);
                           // The directory is remembered in user, so the next open and save
                           // dialogs start there and save_environment stores it at exit.
                           user.user_dir=jTADfileChooser.getCurrentDirectory().getPath();
                           tad_file_name=user.user_dir+File.separatorChar+file.getName();

                        	gc_cnt++;
                        	if(gc_cnt>=GC_MAX){
                        		System.out.println("star GC ...");
                        		System.gc();
                        		System.out.println("end GC");
                        		gc_cnt=0;
                        	}
                        }
                        else{
                           this.setTitle(file.getName()+"は図形TADではありません。");
                           // The title reports the rejection and the previously shown stream goes
                           // back on the canvas.
                           mainCanvas.set(ts);
                        }

					} catch (IOException err) {
					    ts=null;
						System.out.println("TadStream IO Err");
					}
            	}
            	else {
            		// The file is not opened at all when the extension test fails; the old stream
            		// is shown again.
            		this.setTitle(file.getName()+"は拡張子がTADではありません。");
            		mainCanvas.set(ts);
            	}
            }
            else{
            	// Cancel or error from the dialog also restores the previous stream.
            	mainCanvas.set(ts);
            }
            mainCanvas.repaint();
        }


//  ------  印刷　基本メニュー
        void jexecPrintMenu_actionPerformed(ActionEvent e) {
           }


   void mainCanvas_mouseClicked(MouseEvent e){
		// The menu appears on whichever component reported the click, at the click coordinates.
		jpMenu.show(e.getComponent(),e.getX(),e.getY());
    	jpMenu.repaint();
   }

   // ----- 表示全画面
   private void resetMaxMinW(){
   		// Any state other than NORMAL returns to NORMAL. The check mark on jdisplayMaxMenu is set
   		// to match, so the menu and Ctrl+L stay in step.
   		if(getExtendedState()==NORMAL){
   			setExtendedState(MAXIMIZED_BOTH);
   			jdisplayMaxMenu.setSelected(true);
   		}
   		else{
   			setExtendedState(NORMAL);
   			jdisplayMaxMenu.setSelected(false);
   		}
   		
   }

   void jdisplayMax_actionPerformed(ActionEvent e){
   		resetMaxMinW();
   }


   void jdisplayMin_actionPerformed(ActionEvent e){
   		// ORing in ICONIFIED keeps the maximized bits, so restoring the window returns it to its
   		// earlier maximized or normal size.
   		this.setExtendedState(JFrame.ICONIFIED|this.getExtendedState());
   }

//  --------  再表示　------------
  void jdisplayRedisplay_actionPerformed(ActionEvent e){
  	mainCanvas.repaint();
  }

  //　---------  背景色変更
void jdisplayBackground_actionPerformed(ActionEvent e){
	// The dialog is modal and reuses one chooser, so it opens on the last colour picked. The OK
	// listener stores the colour in bgcolor, which is saved at exit and applied to later loads,
	// and passes it to the canvas. The cancel listener only disposes the dialog.
	bgcdlg=JColorChooser.createDialog(getContentPane(),"ウィンドウ背景色を選んでください。",true,
			bgchooser,
			new ActionListener(){
				public void actionPerformed(ActionEvent e){
					if(bgchooser.getColor()==null) return;
					bgcolor=bgchooser.getColor();
					mainCanvas.setBackgroundColor(bgchooser.getColor());
				}
			},
			new ActionListener(){
				public void actionPerformed(ActionEvent e){
					bgcdlg.dispose();
				}
			});
	bgcdlg.setVisible(true);
}

  //　印刷
  void jprintMenu_actionPerformed(ActionEvent e){
  	// The document is read again from tad_file_name for TadPrint, as when saving. If the user
  	// dismisses the print dialog, nothing is printed.
  	PrinterJob job=PrinterJob.getPrinterJob();
  	try{
  		// 保存と同じく読み込んだファイルから描く. 読み込み前は例外となり印刷しない.
  		job.setPrintable(new TadPrint(new TadStream(tad_file_name,userFont)));
  		if(job.printDialog()) job.print();
  	}
  	catch(IOException | PrinterException e1){
  		e1.printStackTrace();
  	}
  }
  
  //  -----------　環境の読み込み

  private void load_environment(){
		// Any failure to read jtv.ser is ignored, including a missing file or a changed class, and
		// the default user stays in effect. The path is relative to the working directory.
		ObjectInputStream ois=null;
		try{
			ois=new ObjectInputStream(
				new FileInputStream("jtv.ser"));
			user=(UserRecord)ois.readObject();
			}
		catch(FileNotFoundException e){
		}
		catch(OptionalDataException e){
			}
		catch(ClassNotFoundException e){
		}
		catch(IOException e){
		}
		finally{
			try{
				if(ois!=null) ois.close();
				}
			catch(IOException e){}
		}
	}  
  // -------- 環境の書き込み
  private void save_environment(){
		ObjectOutputStream oos=null;
		// The current size, position and colour are copied into the record just before it is
		// written, so the next start reopens the window as it was left.
		this.user.user_size.setSize(this.getSize());
		this.user.user_org.setLocation(this.getLocation());
		this.user.user_color=bgcolor;
		try{
			oos=new ObjectOutputStream(
				new FileOutputStream("jtv.ser"));
			oos.writeObject(user);
		}
		catch(FileNotFoundException e){
		}
		catch(IOException e){
		}
		finally{
			try{
				if(oos!=null){
					oos.flush();
					oos.close();
				}
			}
			catch(IOException e){}
		}
	}
  //　　「版」の情報提供
    void jversionMenu_actionPerformed(ActionEvent e) {
      // The strings are shown as three lines of a modal information dialog.
      String messages[] = {
            "TAD viewer for Java2,Rel.22,ver.5.15",
            "presented by Taro Sample,ExampleSoft,サンプル資料室",
            "Sample City,1997-2010"};

         JOptionPane.showMessageDialog
            (this,messages,"TAD viewerについて",JOptionPane.INFORMATION_MESSAGE);
    }


}
