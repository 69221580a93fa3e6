/*
 * Checks JpegKompressor end to end and the save dialog's filter. Two real images and a text file
 * are written into a temporary folder and compressed into one ZIP. Every entry is then read back,
 * and its name, detected format and size are joined into one string that is compared as a whole. A
 * separate test expects the constructor to throw when the ZIP's folder does not exist.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * "Fotos anpassen": the save dialog's filter and the photos written into the ZIP file.
 */
public class JpegKompressorTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void photosFitTheBoxAsJpegsAndOtherFilesAreSkipped() throws Exception
	{
		File land = folder.newFile("land.png");
		// 400x200 fitted into 100x100 gives scale = min(100/400, 100/200) = 0.25, so 100x50.
		ImageIO.write(new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB), "png", land);
		File hoch = folder.newFile("hoch.bmp");
		// A BMP source still yields a .jpg entry; 200x400 at scale 0.25 gives 50x100.
		ImageIO.write(new BufferedImage(200, 400, BufferedImage.TYPE_INT_RGB), "bmp", hoch);
		File text = folder.newFile("kein.txt");
		FileWriter writer = new FileWriter(text);
		writer.write("kein Bild");
		writer.close();
		File zipfile = new File(folder.getRoot(), "Bilder.zip");

		JpegKompressor kompressor = new JpegKompressor(zipfile.getPath(), 0.75f);
		kompressor.compress(land.getPath(), new Dimension(100, 100));
		// ImageIO.read returns null for the text file, so compress only reports it and adds no
		// entry.
		kompressor.compress(text.getPath(), new Dimension(100, 100));
		kompressor.compress(hoch.getPath(), new Dimension(100, 100));
		// The ZIP is readable only after close has finished it.
		kompressor.close();

		ZipFile zip = new ZipFile(zipfile);
		List<String> sizes = new ArrayList<String>();
		for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements();) {
			ZipEntry entry = e.nextElement();
			ImageInputStream in = ImageIO.createImageInputStream(zip.getInputStream(entry));
			// The reader is chosen by content rather than by name, so its format name shows the
			// bytes really are JPEG.
			ImageReader reader = ImageIO.getImageReaders(in).next();
			reader.setInput(in);
			sizes.add(entry.getName() + " " + reader.getFormatName() + " " + reader.getWidth(0)
					+ "x" + reader.getHeight(0));
		}
		zip.close();
		// Entries are expected in the order of the compress calls, without the skipped text file.
		assertEquals("[land.jpg JPEG 100x50, hoch.jpg JPEG 50x100]", sizes.toString());
	}

	@Test(expected = FileNotFoundException.class)
	public void zipThatCannotBeCreatedIsReported() throws Exception
	{
		// The folder "fehlt" is never created, so opening the output stream fails inside the
		// constructor.
		new JpegKompressor(new File(folder.getRoot(), "fehlt/Bilder.zip").getPath(), 0.75f);
	}

	@Test
	public void saveDialogShowsFoldersAndZipFilesOnly() throws Exception
	{
		ZipFilter filter = new ZipFilter();
		assertTrue(filter.accept(folder.getRoot()));
		// The upper-case suffix passes because the name is lower-cased first.
		assertTrue(filter.accept(new File("Bilder.ZIP")));
		assertFalse(filter.accept(new File("Bilder.jpg")));
	}
}
