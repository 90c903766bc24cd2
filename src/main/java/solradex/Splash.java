/*
 * Swaps the JVM's startup splash image for tadway.png from the working directory, then blocks the
 * constructing thread for ten seconds.
 */
package solradex;

import java.awt.SplashScreen;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public class Splash {
	public Splash() throws MalformedURLException, IOException {
		final SplashScreen splashTv = SplashScreen.getSplashScreen();
		// `getSplashScreen` returns null when no splash was configured, or when it has already
		// closed.
		if(splashTv == null) {
			System.out.println("splash null");
			return;
		}
		try{
			URL url = new File("tadway.png").toURI().toURL();
			if(url==null){
				System.out.println("url null");
			}
			// A load failure here throws `IOException`, which leaves the constructor.
			splashTv.setImageURL(url);
		}
		catch (MalformedURLException e) {
	            System.out.println("???");
	    }
		try{
			// Runs on the caller's thread, so construction takes at least ten seconds.
			Thread.sleep(10000);
		}catch(InterruptedException e){
			System.out.println("!!!");
				e.printStackTrace();
		}
	}
}
