package solradex;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Swing file chooser filter that shows every directory and every file whose lower-cased name ends
 * with the given extension, described by the given message.
 */
public class TadFileFilter extends FileFilter {

	private String extension, message;
	
    public TadFileFilter(String extension, String message) {
    	
        this.extension = extension;
        this.message = message;
    }
    
    public boolean accept(File file) {
    	
        String name = file.getName();
        // Only the file name is lowered, so an extension given as ".TAD" never matches any file.
        name = name.toLowerCase();
        return file.isDirectory() || name.endsWith(extension);
    }

    public String getDescription() {
    	
        return message;
    }
}
