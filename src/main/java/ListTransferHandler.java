import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.TransferHandler;

/**
 * Adds the files that are dropped or pasted onto the list as their paths, and hands the
 * selected entry on as a file.
 */
public class ListTransferHandler extends TransferHandler
{
	private static final long serialVersionUID = -6063271546803148254L;

	public boolean canImport(JComponent comp, DataFlavor[] flavors)
	{
		for (int i = 0; i < flavors.length; i++)
			if (flavors[i].equals(DataFlavor.javaFileListFlavor))
				return true;
		return false;
	}

	public boolean importData(JComponent comp, Transferable t)
	{
		if (!canImport(comp, t.getTransferDataFlavors()))
			return false;
		DefaultListModel model = (DefaultListModel) ((JList) comp).getModel();
		try {
			List files = (List) t.getTransferData(DataFlavor.javaFileListFlavor);
			// compress() casts each entry to String, so the paths go in as Strings.
			for (Iterator it = files.iterator(); it.hasNext();)
				model.addElement(((File) it.next()).getAbsolutePath());
			return true;
		} catch (UnsupportedFlavorException | IOException e) {
			System.err.println("Dateien konnten nicht übernommen werden."); //$NON-NLS-1$
		}
		return false;
	}

	public int getSourceActions(JComponent comp)
	{
		return COPY;
	}

	protected Transferable createTransferable(JComponent comp)
	{
		String path = (String) ((JList) comp).getSelectedValue();
		if (path == null)
			return null;
		return new FileSelection(new File(path));
	}
}
