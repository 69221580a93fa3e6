/*
 * Drives a real PhotoResizer window through its components. Each test builds a fresh frame on the
 * event thread and finds the list and its model by searching the component tree. It then acts
 * through the transfer handler, buttons and slider. Every frame is disposed after each test, so
 * later tests start from an empty set of windows.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The window's jobs, run in a real PhotoResizer; needs a display (Xvfb).
 */
public class PhotoResizerTest
{
	private PhotoResizer frame;

	private DroppableList list;

	private DefaultListModel model;

	@Before
	public void setUp() throws Exception
	{
		// invokeAndWait returns only once the frame is built, so its components exist before they
		// are searched.
		SwingUtilities.invokeAndWait(new Runnable()
		{
			public void run()
			{
				frame = new PhotoResizer();
			}
		});
		list = (DroppableList) find(frame, DroppableList.class, null);
		model = (DefaultListModel) list.getModel();
	}

	@After
	public void tearDown()
	{
		// This also disposes frames opened by main, so the count in mainOpensTheWindow is not
		// thrown off by earlier tests.
		for (Frame f : Frame.getFrames())
			f.dispose();
	}

	/**
	 * Depth-first search that returns the first component of the type whose text equals text, or
	 * any such component when text is null. With a text given, the match must be a JLabel or an
	 * AbstractButton, since anything else fails the cast.
	 */
	private static Component find(Container parent, Class type, String text)
	{
		for (Component c : parent.getComponents()) {
			if (type.isInstance(c)
					&& (text == null || text.equals(c instanceof JLabel ? ((JLabel) c).getText()
							: ((AbstractButton) c).getText())))
				return c;
			if (c instanceof Container) {
				Component found = find((Container) c, type, text);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	@Test
	public void mainOpensTheWindow() throws Exception
	{
		PhotoResizer.main(new String[0]);
		// The empty task returns only after events already queued on the event thread have run.
		SwingUtilities.invokeAndWait(new Runnable()
		{
			public void run()
			{
			}
		});
		int showing = 0;
		for (Frame f : Frame.getFrames())
			if (f.isShowing() && f.getTitle().equals("PhotoResizer"))
				showing++;
		assertEquals(1, showing);
	}

	@Test
	public void filesDroppedOrPastedAppearAsPaths()
	{
		File photo = new File("foto.jpg");
		TransferHandler handler = list.getTransferHandler();
		// FileSelection offers the file-list flavor, so the import succeeds and stores the
		// absolute path.
		assertTrue(handler.importData(list, new FileSelection(photo)));
		assertEquals(Arrays.asList(photo.getAbsolutePath()), Arrays.asList(model.toArray()));
		// Plain text is no file list and is refused.
		assertFalse(handler.importData(list, new StringSelection("text.jpg")));
		// The refused import leaves the model as it was.
		assertEquals(1, model.size());
	}

	@Test
	public void selectedEntryIsHandedOnAsFile() throws Exception
	{
		File photo = new File("foto.jpg").getAbsoluteFile();
		model.addElement("anderes.jpg");
		model.addElement(photo.getPath());
		// Index 1 is selected, so the export must take the selected entry rather than the first
		// one.
		list.setSelectedIndex(1);
		Clipboard clipboard = new Clipboard("test");
		list.getTransferHandler().exportToClipboard(list, clipboard, TransferHandler.COPY);
		assertEquals(Arrays.asList(photo), (List) clipboard.getData(DataFlavor.javaFileListFlavor));
		// The same transfer also offers the path as plain text.
		assertEquals(photo.getPath(), clipboard.getData(DataFlavor.stringFlavor));
	}

	@Test
	public void removeButtonsEmptyTheListInPartOrWhole()
	{
		for (String path : new String[] { "a.jpg", "b.jpg", "c.jpg", "d.jpg" })
			model.addElement(path);
		// Removing b and d (indices 1 and 3) leaves a and c.
		list.setSelectedIndices(new int[] { 1, 3 });
		((AbstractButton) find(frame, AbstractButton.class, "Markierte entfernen")).doClick();
		assertEquals(Arrays.asList("a.jpg", "c.jpg"), Arrays.asList(model.toArray()));
		((AbstractButton) find(frame, AbstractButton.class, "Alle entfernen")).doClick();
		assertEquals(0, model.size());
	}

	@Test
	public void sliderShowsItsValue()
	{
		((JSlider) find(frame, JSlider.class, null)).setValue(40);
		// The label shows the value followed by a percent sign, and find needs that exact text.
		assertTrue(find(frame, JLabel.class, "40%") != null);
	}
}
