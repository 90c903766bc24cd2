/*
 * Drives TadFrame as a user would: it clicks the canvas to raise its popup, picks menu items by
 * text, and answers any dialog from a timer. The state shared between helpers is the frame under
 * test, disposed after each test, and a temporary folder for figure files. The tests cover
 * start-up, opening and refusing files, PNG saving, maximising, background colour, the version
 * dialog, reading settings from jtv.ser in the working directory, and saving them on close in a
 * child JVM.
 */
package solradex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.util.function.Consumer;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JColorChooser;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;

import org.junit.After;
import org.junit.Test;

/**
 * 利用者と同じくキャンバスのポップアップメニューから TadFrame の仕事を行う.
 */
public class TadFrameTest {
	/**
	 * JUnit makes one instance per test method, so each test gets its own temporary folder.
	 */
	private File dir = Files.createTempDirectory("tadframe").toFile();
	private TadFrame frame;

	public TadFrameTest() throws Exception {
	}

	@After
	public void close() throws Exception {
		// Disposal runs on the event thread; tests that never created a frame skip it.
		if (frame != null) SwingUtilities.invokeAndWait(frame::dispose);
	}

	/**
	 * Depth-first search of the component tree that returns the first component of the type, or
	 * null when none exists.
	 */
	static <T> T find(Container c, Class<T> type) {
		for (Component k : c.getComponents()) {
			if (type.isInstance(k)) return type.cast(k);
			if (k instanceof Container) {
				T t = find((Container) k, type);
				if (t != null) return t;
			}
		}
		return null;
	}

	/**
	 * Builds and shows the frame on the event thread and stores it in frame so that close disposes
	 * it.
	 */
	private TadFrame show() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			frame = new TadFrame();
			frame.setVisible(true);
		});
		return frame;
	}

	/* キャンバスをクリックし, ポップアップの menu > item を選ぶ. 開いたダイアログには reply が答える. */
	private JMenuItem pick(String menu, String item, Consumer<Window> reply) throws Exception {
		JMenuItem[] picked = new JMenuItem[1];
		// Polls every 200 ms for a showing dialog and stops itself before replying, so the same
		// dialog is not answered twice.
		Timer t = new Timer(200, e -> {
			for (Window w : Window.getWindows())
				if (w instanceof Dialog && w.isShowing()) {
					((Timer) e.getSource()).stop();
					reply.accept(w);
					return;
				}
		});
		// The timer starts before the click because a menu action can open a modal dialog that
		// blocks inside invokeAndWait until reply closes it.
		if (reply != null) t.start();
		SwingUtilities.invokeAndWait(() -> {
			jCanvas c = find(frame.getContentPane(), jCanvas.class);
			// A MOUSE_CLICKED at (10,10) is what makes the canvas raise its popup.
			c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, 10, 10, 1, false));
			// The popup is the first element of the current menu selection path; the path is then
			// cleared so the popup does not stay open.
			JPopupMenu p = (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
			MenuSelectionManager.defaultManager().clearSelectedPath();
			for (Component m : p.getComponents())
				if (m instanceof JMenu && ((JMenu) m).getText().equals(menu))
					for (Component i : ((JMenu) m).getMenuComponents())
						if (((JMenuItem) i).getText().equals(item)) picked[0] = (JMenuItem) i;
			// doClick(0) fires the item's action at once on the event thread.
			picked[0].doClick(0);
		});
		// Stops the timer in case no dialog ever appeared.
		t.stop();
		return picked[0];
	}

	/* ファイル選択ダイアログでファイルを選んで承認する */
	private static Consumer<Window> choose(File file) {
		return w -> {
			JFileChooser fc = find(w, JFileChooser.class);
			// approveSelection closes the chooser as if it were accepted, returning control to the
			// code that showed it.
			fc.setSelectedFile(file);
			fc.approveSelection();
		};
	}

	private void open(File file) throws Exception {
		pick("実行", "基本一覧", choose(file));
	}

	/* キャンバスを描かせる (1回目は消去だけのことがある) */
	private BufferedImage paint() throws Exception {
		BufferedImage bi = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
		SwingUtilities.invokeAndWait(() -> {
			jCanvas c = find(frame.getContentPane(), jCanvas.class);
			c.paint(bi.getGraphics());
			c.paint(bi.getGraphics());
		});
		return bi;
	}

	/**
	 * A red pattern fills a rectangle from (50,50) to (150,150); the name is the caller's, so
	 * names without .tad can be tested too.
	 */
	private File figure(String name) throws Exception {
		return new Tad().fig().pat(1, 16, 16, Tad.RED)
				.rect(0, 1, 1, 1, 0, 50, 50, 150, 150).figEnd().write(new File(dir, name));
	}

	@Test
	public void startShowsTheWindow() throws Exception {
		// main returns nothing, so its frame is found among all frames afterwards.
		TadViewer.main(new String[0]);
		for (Frame f : Frame.getFrames())
			if (f instanceof TadFrame && f.isVisible()) frame = (TadFrame) f;
		assertEquals("TAD viewer", frame.getTitle());
	}

	@Test
	public void popupOpensOnTheClickedCanvas() throws Exception {
		show();
		Object[] invoker = new Object[2];
		SwingUtilities.invokeAndWait(() -> {
			jCanvas c = find(frame.getContentPane(), jCanvas.class);
			c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, 10, 10, 1, false));
			invoker[0] = c;
			// The popup's invoker must be the canvas that received the click.
			invoker[1] = ((JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0]).getInvoker();
			MenuSelectionManager.defaultManager().clearSelectedPath();
		});
		assertSame(invoker[0], invoker[1]);
	}

	@Test
	public void opensAndDrawsAFigure() throws Exception {
		show();
		File fig = figure("fig.tad");
		boolean[] folder = new boolean[1];
		pick("実行", "基本一覧", w -> {
			/* 利用者が選ぶ TAD の絞り込みでもフォルダは見えて開ける */
			for (FileFilter f : find(w, JFileChooser.class).getChoosableFileFilters())
				if (f.getDescription().equals("TADファイル (*.tad)")) folder[0] = f.accept(dir);
			// Choosing the figure closes the chooser and lets the open action go on.
			choose(fig).accept(w);
		});
		assertTrue(folder[0]);
		assertEquals("fig.tad", frame.getTitle());
		// The rectangle spans 50..150, so (100,100) is red once the figure is drawn.
		assertEquals(0xff0000, paint().getRGB(100, 100) & 0xffffff);
	}

	@Test
	public void refusesOtherFilesAndKeepsTheFigure() throws Exception {
		show();
		open(figure("fig.tad"));
		open(figure("fig.txt"));
		// A refused file only changes the title; the figure read before it stays drawn.
		assertEquals("fig.txtは拡張子がTADではありません。", frame.getTitle());
		assertEquals(0xff0000, paint().getRGB(100, 100) & 0xffffff);
		// This file has the right name but holds only a text segment, so it is not a figure.
		open(new Tad().seg(0xe1, 0, 0, 100, 100, 0, 0, 100, 100, 0, 0, 0x21, 0).seg(0xe2)
				.write(new File(dir, "text.tad")));
		assertEquals("text.tadは図形TADではありません。", frame.getTitle());
		assertEquals(0xff0000, paint().getRGB(100, 100) & 0xffffff);
	}

	@Test
	public void savesThePngImage() throws Exception {
		show();
		open(figure("fig.tad"));
		File out = new File(dir, "out.png");
		pick("保存", "新しい実身へ", choose(out));
		BufferedImage bi = ImageIO.read(out);
		// The saved PNG is 1600x1200, not the 400x300 size of the painted canvas.
		assertEquals(1600, bi.getWidth());
		assertEquals(1200, bi.getHeight());
		assertEquals(0xff0000, bi.getRGB(100, 100) & 0xffffff);

		// 読めなかった TAD (名前が .tad のフォルダ) の後も, 最後に読んだ図形を書き出す
		File folder = new File(dir, "folder.tad");
		folder.mkdir();
		// A folder named .tad passes the name test but cannot be read as a file.
		open(folder);
		pick("保存", "新しい実身へ", choose(out));
		assertEquals(0xff0000, ImageIO.read(out).getRGB(100, 100) & 0xffffff);
	}

	@Test
	public void togglesMaximizedAndChangesBackground() throws Exception {
		show();
		JMenuItem max = pick("表示", "全画面表示", null);
		// awaitState returns whatever state it ended with, so a timeout shows as a failed equality
		// rather than a hang.
		assertEquals(Frame.MAXIMIZED_BOTH, awaitState(Frame.MAXIMIZED_BOTH));
		// The menu item is a check box whose selection follows the maximised state both ways.
		assertTrue(((JCheckBoxMenuItem) max).isSelected());
		pick("表示", "全画面表示", null);
		assertEquals(Frame.NORMAL, awaitState(Frame.NORMAL));
		assertFalse(max.isSelected());

		Color blue = new Color(0, 128, 255);
		pick("表示", "背景色変更", w -> {
			find(w, JColorChooser.class).setColor(blue);
			// The OK button is found by the look-and-feel's own text, so the match holds in any
			// locale.
			click(w, UIManager.getString("ColorChooser.okText"));
		});
		// (200,200) lies outside any figure, so it shows the background; getRGB on TYPE_INT_RGB
		// gives alpha 0xff, matching an opaque Color.
		assertEquals(blue.getRGB(), paint().getRGB(200, 200));
	}

	/* ウィンドウマネージャが state にするのを最大5秒待ち, そのときの状態を返す */
	private int awaitState(int state) throws Exception {
		for (long end = System.currentTimeMillis() + 5000;
				frame.getExtendedState() != state && System.currentTimeMillis() < end;)
			Thread.sleep(50);
		return frame.getExtendedState();
	}

	private static void click(Container c, String text) {
		for (Component k : c.getComponents()) {
			// Clicks every button with this text anywhere in the tree; a matching button is not
			// searched inside.
			if (k instanceof AbstractButton && text.equals(((AbstractButton) k).getText()))
				((AbstractButton) k).doClick(0);
			else if (k instanceof Container) click((Container) k, text);
		}
	}

	@Test
	public void showsTheVersion() throws Exception {
		show();
		Object[] message = new Object[1];
		pick("説明", "版", w -> {
			// The option pane's message is an array of strings, and its first line carries the
			// version text.
			message[0] = find(w, JOptionPane.class).getMessage();
			w.dispose();
		});
		assertEquals("TAD viewer for Java2,Rel.22,ver.5.15", ((String[]) message[0])[0]);
	}

	@Test
	public void takesSizeAndBackgroundFromSavedSettings() throws Exception {
		File ser = new File("jtv.ser");
		// An existing jtv.ser in the working directory is saved here and put back in the finally
		// block.
		byte[] kept = ser.exists() ? Files.readAllBytes(ser.toPath()) : null;
		try (ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(ser))) {
			// Settings hold this test's folder, a 500x400 size and green as the background.
			oos.writeObject(new UserRecord(dir.getPath(), new Dimension(500, 400), Color.GREEN));
		}
		try {
			/* 窓を見せる前の大きさを読む: ウィンドウマネージャはまだ手を出せない */
			Dimension[] size = new Dimension[1];
			SwingUtilities.invokeAndWait(() -> {
				frame = new TadFrame();
				size[0] = frame.getSize();
				frame.setVisible(true);
			});
			assertEquals(new Dimension(500, 400), size[0]);
			assertEquals(Color.GREEN.getRGB(), paint().getRGB(200, 200));
		} finally {
			// Restores the earlier file, or deletes the one written by this test.
			if (kept != null) Files.write(ser.toPath(), kept);
			else ser.delete();
		}
	}

	/** 窓を閉じる: 別の JVM で開いて閉じる */
	public static class Quit {
		public static void main(String[] args) throws Exception {
			SwingUtilities.invokeAndWait(() -> {
				TadFrame f = new TadFrame();
				f.setSize(321, 234);
				f.setVisible(true);
				// Closing the window must end the JVM with status 0 on its own.
				f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING));
			});
			// Reached only if closing did not exit, giving status 3 and failing the test.
			System.exit(3);
		}
	}

	@Test
	public void closingSavesSettingsAndExits() throws Exception {
		// Quit runs in a child JVM with the same classpath and with dir as its working directory,
		// so its exit spares the test JVM and jtv.ser is written into dir.
		Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", System.getProperty("java.class.path"), Quit.class.getName())
				.directory(dir).inheritIO().start();
		assertEquals(0, p.waitFor());
		try (ObjectInputStream ois = new ObjectInputStream(new FileInputStream(new File(dir, "jtv.ser")))) {
			// The saved size is the one set just before closing.
			assertEquals(new Dimension(321, 234), ((UserRecord) ois.readObject()).user_size);
		}
	}
}
