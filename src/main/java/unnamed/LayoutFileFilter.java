package unnamed;

import java.io.File;
import java.io.FileFilter;

/**
 * The keyboard layout files of a folder: *.xml.
 */
public final class LayoutFileFilter implements FileFilter {
	@Override
	public boolean accept(File file) {
		return file.isFile() && file.getName().toLowerCase().endsWith(".xml");
	}
}
