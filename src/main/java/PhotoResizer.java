/*
 * Builds a Swing window for batch-resizing photos into a ZIP archive. Image paths collect in a
 * list that accepts drops, buttons remove entries, and a row of fields and a slider sets the
 * target width, height and JPEG quality. Each component is created once by its lazy getter, and
 * the whole tree is built when getPanMain runs inside the constructor. Pressing the compress
 * button runs compress, which asks for a ZIP file and feeds every listed path to a JpegKompressor.
 * Field values are read at that moment, so later edits only affect the next run.
 */
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class PhotoResizer extends JFrame
{

	private static final long serialVersionUID = 4681008702691841409L;

	private JPanel panMain = null;

	private JScrollPane scpPaths = null;

	private JPanel panButtons = null;

	private JButton butCompress = null;

	private DroppableList lstPaths = null;

	private JFileChooser fileChooser = null;

	private JButton butDelete = null;

	private JButton butDeleteAll = null;

	private JLabel lblCopyright = null;

	private JPanel panTextFields = null;

	private JLabel lblWidth = null;

	private JTextField txtWidth = null;

	private JLabel lblHeight = null;

	private JTextField txtHeight = null;

	private JSlider sldQuality = null;

	private JLabel lblDispQuality = null;

	private JLabel lblQuality = null;

	public PhotoResizer()
	{
		super();
		initialize();
	}

	/**
	 * Builds the whole component tree through getPanMain; the 600x350 size set here is later
	 * replaced by pack in createAndShowGUI.
	 */
	private void initialize()
	{
		this.setContentPane(getPanMain());
		this.setSize(600, 350);
		this.setTitle("PhotoResizer");
	}

	/**
	 * This method initializes panTextFields
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPanTextFields()
	{
		// The labels are created before getSldQuality is called, because the slider's change
		// listener writes into lblDispQuality.
		if (panTextFields == null) {
			lblQuality = new JLabel();
			lblQuality.setText(" Qualität:");
			lblDispQuality = new JLabel();
			// Must match the slider's initial value of 75 set in getSldQuality, since the label is
			// only updated on later slider changes.
			lblDispQuality.setText("75%");
			lblHeight = new JLabel();
			lblHeight.setText(" Höhe: "); //$NON-NLS-1$
			lblHeight.setHorizontalAlignment(SwingConstants.TRAILING);
			lblHeight.setName("lblHeight"); //$NON-NLS-1$
			lblHeight.setHorizontalTextPosition(SwingConstants.RIGHT);
			lblWidth = new JLabel();
			lblWidth.setText(" Breite: "); //$NON-NLS-1$
			lblWidth.setHorizontalAlignment(SwingConstants.TRAILING);
			lblWidth.setName("lblWidth"); //$NON-NLS-1$
			lblWidth.setHorizontalTextPosition(SwingConstants.RIGHT);
			panTextFields = new JPanel();
			panTextFields.setLayout(new BoxLayout(panTextFields,
					BoxLayout.X_AXIS));
			panTextFields.setBorder(BorderFactory.createLineBorder(
					java.awt.Color.gray, 1));
			panTextFields.add(lblWidth, null);
			panTextFields.add(getTxtWidth(), null);
			panTextFields.add(lblHeight, null);
			panTextFields.add(getTxtHeight(), null);
			panTextFields.add(lblQuality, null);
			panTextFields.add(getSldQuality(), null);
			panTextFields.add(lblDispQuality, null);
		}
		return panTextFields;
	}

	/**
	 * This method initializes txtWidth
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtWidth()
	{
		if (txtWidth == null) {
			txtWidth = new JTextField();
			txtWidth.setName("txtWidth"); //$NON-NLS-1$
			txtWidth.setToolTipText("Breite der angepassten Bilder"); //$NON-NLS-1$
			// The same 800 is used by compress as the fallback when this text is not a valid
			// integer.
			txtWidth.setText("800"); //$NON-NLS-1$
		}
		return txtWidth;
	}

	/**
	 * This method initializes txtHeight
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtHeight()
	{
		if (txtHeight == null) {
			txtHeight = new JTextField();
			txtHeight.setName("txtHeight"); //$NON-NLS-1$
			txtHeight.setToolTipText("Höhe der angepassten Bilder"); //$NON-NLS-1$
			// The same 600 is used by compress as the fallback when this text is not a valid
			// integer.
			txtHeight.setText("600"); //$NON-NLS-1$
		}
		return txtHeight;
	}

	/**
	 * This method initializes sldQuality
	 * 
	 * @return javax.swing.JSlider
	 */
	private JSlider getSldQuality()
	{
		if (sldQuality == null) {
			sldQuality = new JSlider();
			// Set before the listener is added, so construction fires no change event; the default
			// JSlider range is 0 to 100, which compress maps to 0.0 to 1.0.
			sldQuality.setValue(75);
			sldQuality.setName("Qualität"); //$NON-NLS-1$
			sldQuality.setPaintTicks(true);
			sldQuality.setPaintLabels(false);
			sldQuality.setToolTipText("JPEG-Qualität"); //$NON-NLS-1$
			sldQuality.setMajorTickSpacing(10);
			sldQuality.addChangeListener(new javax.swing.event.ChangeListener()
			{

				public void stateChanged(javax.swing.event.ChangeEvent e)
				{
					// For example, a slider value of 40 shows as "40%".
					String display = String.valueOf(sldQuality.getValue())
							+ "%"; //$NON-NLS-1$
					lblDispQuality.setText(display);
				}
			});
		}
		return sldQuality;
	}

	/**
	 * @param args
	 *            the command line arguments
	 */
	public static void main(String[] args)
	{
		// Defers building the frame to the Swing event dispatch thread.
		javax.swing.SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				createAndShowGUI();
			}

		});
	}

	private static void createAndShowGUI()
	{
		// Must run before the frame is constructed to affect its window decorations.
		JFrame.setDefaultLookAndFeelDecorated(true);
		PhotoResizer frame = new PhotoResizer();
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// Resizes the frame to its components' preferred sizes, so panMain's 596x346 preference
		// wins over the size set in initialize.
		frame.pack();
		frame.setVisible(true);
	}

	private JFileChooser getFileChooser()
	{
		// One chooser is kept for the frame's lifetime, so later dialogs reuse its state, such as
		// the last directory shown.
		if (fileChooser == null) {
			fileChooser = new JFileChooser();
			fileChooser.setDialogTitle("ZIP-Datei für komprimierte Bilder auswählen"); //$NON-NLS-1$
			fileChooser.setDialogType(JFileChooser.SAVE_DIALOG);
			fileChooser.setFileFilter(new ZipFilter());
		}
		return fileChooser;
	}

	/**
	 * Returns without action if the list is empty or the dialog is cancelled; otherwise creates
	 * the archive, reads size and quality, and compresses every listed path in list order.
	 */
	private void compress()
	{
		// The cast requires the list to use a DefaultListModel, and the loop below requires each
		// entry to be a String path.
		DefaultListModel model = (DefaultListModel) getLstPaths().getModel();
		if (model.size() == 0)
			return;
		int returnVal = getFileChooser().showSaveDialog(this);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File zipfile = getFileChooser().getSelectedFile();
			String zippath = null;
			try {
				// If the canonical path cannot be resolved, an error is printed and nothing is
				// written.
				zippath = zipfile.getCanonicalPath();
			} catch (IOException ioe) {
				System.err.println("Fehler beim Erstellen des ZIP-Pfades"); //$NON-NLS-1$
				return;
			}
			// The check ignores case: "Bilder.ZIP" is kept as is, while "Bilder" becomes
			// "Bilder.zip".
			if (!zippath.toLowerCase().endsWith(".zip")) //$NON-NLS-1$
				zippath = zippath + ".zip"; //$NON-NLS-1$
			JpegKompressor kompressor = null;
			try {
				// For example, a slider value of 75 gives a quality of 0.75f.
				float quality = sldQuality.getValue() / 100.0f;
				kompressor = new JpegKompressor(zippath, quality);
			} catch (FileNotFoundException e) {
				System.err.println("ZIP-Datei konnte nicht erstellt werden."); //$NON-NLS-1$
				return;
			}
			int width;
			try {
				// Reads the field directly rather than through its getter, which relies on
				// initialize having already built it; only non-numeric text falls back, so zero or
				// negative numbers pass through unchanged.
				width = Integer.parseInt(txtWidth.getText());
			} catch (NumberFormatException nfe) {
				width = 800;
			}
			int height;
			try {
				height = Integer.parseInt(txtHeight.getText());
			} catch (NumberFormatException nfe) {
				height = 600;
			}
			Dimension newSize = new Dimension(width, height);
			// All paths go into the one archive opened above, using the same size and quality.
			for (int i = 0; i < model.size(); i++) {
				String path = (String) model.get(i);
				kompressor.compress(path, newSize);
			}
			// Reached only after the loop completes without an exception.
			kompressor.close();
		}
	}

	/**
	 * This method initializes panMain
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPanMain()
	{
		if (panMain == null) {
			panMain = new JPanel();
			panMain.setLayout(new BoxLayout(panMain, BoxLayout.Y_AXIS));
			panMain.add(getScpPaths(), null);
			panMain.setPreferredSize(new Dimension(596, 346));
			panMain.add(getPanButtons(), null);
			panMain.add(getPanTextFields(), null);
		}
		return panMain;
	}

	/**
	 * This method initializes scpPaths
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getScpPaths()
	{
		if (scpPaths == null) {
			scpPaths = new JScrollPane();
			scpPaths.setViewportView(getLstPaths());
			scpPaths.setPreferredSize(new java.awt.Dimension(274, 320));
		}
		return scpPaths;
	}

	/**
	 * This method initializes panButtons
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPanButtons()
	{
		if (panButtons == null) {
			panButtons = new JPanel();
			// Because the row count is nonzero, GridLayout ignores the column count and lays out
			// all four components side by side in one row.
			GridLayout layGridLayout2 = new GridLayout();
			layGridLayout2.setRows(1);
			layGridLayout2.setColumns(1);
			panButtons.setLayout(layGridLayout2);
			panButtons.add(getButDelete(), null);
			panButtons.add(getButDeleteAll(), null);
			panButtons.add(getLblCopyright(), null);
			panButtons.add(getButCompress(), null);
		}
		return panButtons;
	}

	/**
	 * This method initializes butCompress
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getButCompress()
	{
		if (butCompress == null) {
			butCompress = new JButton();
			butCompress.setText("Fotos anpassen");
			butCompress.setMnemonic(KeyEvent.VK_F);
			butCompress.setSelected(true);
			butCompress.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					compress();
				}
			});
		}
		return butCompress;
	}

	/**
	 * This method initializes lstPaths
	 * 
	 * @return DroppableList
	 */
	private DroppableList getLstPaths()
	{
		if (lstPaths == null) {
			lstPaths = new DroppableList();
			lstPaths.setToolTipText("Bilddateien hier hereinziehen");
			lstPaths.setVisibleRowCount(16);
			lstPaths.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN,
					12));
			lstPaths.setDragEnabled(true);
			// Drag and drop of list entries is handled by ListTransferHandler rather than the
			// default handler.
			lstPaths.setTransferHandler(new ListTransferHandler());
		}
		return lstPaths;
	}

	/**
	 * This method initializes butDelete
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getButDelete()
	{
		if (butDelete == null) {
			butDelete = new JButton();
			butDelete.setText("Markierte entfernen");
			butDelete.setMnemonic(KeyEvent.VK_M);
			butDelete
					.addActionListener(new java.awt.event.ActionListener()
					{
						public void actionPerformed(java.awt.event.ActionEvent e)
						{
							// Selected indices come back in ascending order, and removing from the
							// highest down keeps the lower ones valid. For example, with [1, 3],
							// removing 3 first leaves 1 in place, whereas removing 1 first would
							// shift the old index 3 to 2.
							int[] selected = getLstPaths()
									.getSelectedIndices();
							DefaultListModel model = (DefaultListModel) getLstPaths()
									.getModel();
							for (int i = selected.length - 1; i >= 0; i--)
								model.remove(selected[i]);
						}
					});
		}
		return butDelete;
	}

	/**
	 * This method initializes butDeleteAll
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getButDeleteAll()
	{
		if (butDeleteAll == null) {
			butDeleteAll = new JButton();
			butDeleteAll.setText("Alle entfernen");
			butDeleteAll.setMnemonic(KeyEvent.VK_A);
			butDeleteAll
					.addActionListener(new java.awt.event.ActionListener()
					{
						public void actionPerformed(java.awt.event.ActionEvent e)
						{
							DefaultListModel model = (DefaultListModel) getLstPaths()
									.getModel();
							// Empties the whole model regardless of the current selection.
							model.clear();
						}
					});
		}
		return butDeleteAll;
	}

	/**
	 * This method initializes lblCopyright
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getLblCopyright()
	{
		if (lblCopyright == null) {
			lblCopyright = new JLabel();
			lblCopyright.setText("Dipl.-Inform. Karl Beispiel");
			lblCopyright.setFont(new java.awt.Font("Arial Narrow",
					java.awt.Font.PLAIN, 10));
			lblCopyright.setForeground(java.awt.Color.red);
			lblCopyright.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
			lblCopyright.setPreferredSize(new java.awt.Dimension(60, 17));
			lblCopyright.setHorizontalAlignment(SwingConstants.CENTER);
			lblCopyright
					.addMouseListener(new java.awt.event.MouseAdapter()
					{
						// The label is red normally and orange while the pointer is over it.
						public void mouseExited(java.awt.event.MouseEvent e)
						{
							lblCopyright.setForeground(java.awt.Color.red);
						}

						public void mouseEntered(java.awt.event.MouseEvent e)
						{
							lblCopyright.setForeground(java.awt.Color.orange);
						}

						public void mouseClicked(java.awt.event.MouseEvent e)
						{
							// A click passes a fixed web address to
							// BareBonesBrowserLaunch.openURL.
							BareBonesBrowserLaunch
									.openURL("http://www.karl-beispiel.example");
						}
					});
		}
		return lblCopyright;
	}

	/**
	 * Returns true if we are on windows.
	 */
	public static boolean isWindowsPlatform()
	{
		// A missing os.name property returns false; otherwise only a name starting with "Windows",
		// such as "Windows 10", returns true.
		String os = System.getProperty("os.name"); //$NON-NLS-1$
		if (os != null && os.startsWith("Windows")) //$NON-NLS-1$
			return true;
		else
			return false;
	}

}
