import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Shows folders and ZIP files in the save dialog.
 */
public class ZipFilter extends FileFilter
{
	public boolean accept(File f)
	{
		// The suffix test ignores case, as compress() does.
		return f.isDirectory() || f.getName().toLowerCase().endsWith(".zip"); //$NON-NLS-1$
	}

	public String getDescription()
	{
		return "ZIP-Dateien (*.zip)"; //$NON-NLS-1$
	}
}
