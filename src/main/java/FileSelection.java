import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.Vector;

/**
 * This class handles the transferable details for files that can be transferred
 * to and from the clipboard
 */
public class FileSelection extends Vector implements Transferable
{
	private static final long serialVersionUID = -239517632246179124L;
	static final int FILE      = 0;	/* flavor that the file list is offered in */
	static final int STRING    = 1;	/* flavor that plain strings are offered in */
	static final int PLAIN     = 2;	/* flavor that Plain text is offered in */
	
	DataFlavor[] flavors = {
		/* the file array flavor */
		DataFlavor.javaFileListFlavor,
		/* the plain string flavor */
		DataFlavor.stringFlavor
	};

	/**
	 * The file becomes element 0, which both string branches of getTransferData read.
	 */
	public FileSelection(File file) {
		addElement(file);
	}

	/**
	 * Returns an array of DataFlavor objects indicating the flavors the data 
	 * can be provided in.  The array should be ordered according to preference
	 * for providing the data (from most richly descriptive to least descriptive).
	 * @return an array of data flavors in which this data can be transferred
	 */
	public synchronized DataFlavor[] getTransferDataFlavors()
	{
		return flavors;
	}

	public boolean isDataFlavorSupported(DataFlavor flavor)
	{
		// Only the file list and plain string flavors are accepted; PLAIN is not reported as
		// supported.
		if(flavor.equals(flavors[FILE]) || flavor.equals(flavors[STRING]))
			return true;
		return false;
	}

	/**
	 * Returns an object which represents the data to be transferred.  The class
	 * of the object returned is defined by the representation class of the flavor.
	 *
	 * @param flavor the requested flavor for the data
	 * @see DataFlavor#getRepresentationClass
	 * @exception IOException                if the data is no longer available
	 *              in the requested flavor.
	 * @exception UnsupportedFlavorException if the requested data flavor is
	 *              not supported.
	 */
	public synchronized Object getTransferData(DataFlavor flavor)
		throws UnsupportedFlavorException, IOException
	{
		// The file list flavor expects a java.util.List of File, so this Vector itself is handed
		// over.
		if(flavor.equals(flavors[FILE])) {
			return this;
		} else if(flavors.length > PLAIN && flavor.equals(flavors[PLAIN])) {
			return new StringReader(((File)elementAt(0)).getAbsolutePath());
		} else if(flavor.equals(flavors[STRING])) {
			return ((File)elementAt(0)).getAbsolutePath();
		} else {
			throw new UnsupportedFlavorException(flavor);
		}
	}
}
