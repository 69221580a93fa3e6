import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.MemoryCacheImageOutputStream;

/**
 * Writes photos, scaled and compressed as JPEGs, into one ZIP file.
 */
public class JpegKompressor
{
	private ZipOutputStream zip = null;

	private float quality;

	/**
	 * @param zippath
	 *            the ZIP file to create
	 * @param quality
	 *            the JPEG quality from 0.0 to 1.0
	 * @throws FileNotFoundException
	 *             if the ZIP file cannot be created
	 */
	public JpegKompressor(String zippath, float quality) throws FileNotFoundException
	{
		this.zip = new ZipOutputStream(new FileOutputStream(zippath));
		this.quality = quality;
	}

	/**
	 * Scales the image to fit within newSize, its proportions kept, and adds it to the ZIP file
	 * as a JPEG named after the source file. A file that can't be read is reported and skipped.
	 */
	public void compress(String path, Dimension newSize)
	{
		File file = new File(path);
		try {
			BufferedImage image = ImageIO.read(file);
			if (image == null) {
				System.err.println("Keine lesbare Bilddatei: " + path); //$NON-NLS-1$
				return;
			}
			double scale = Math.min((double) newSize.width / image.getWidth(),
					(double) newSize.height / image.getHeight());
			int width = Math.max(1, (int) Math.round(image.getWidth() * scale));
			int height = Math.max(1, (int) Math.round(image.getHeight() * scale));
			BufferedImage scaled = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = scaled.createGraphics();
			g.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
					RenderingHints.VALUE_INTERPOLATION_BILINEAR);
			g.drawImage(image, 0, 0, width, height, null);
			g.dispose();

			String name = file.getName();
			int dot = name.lastIndexOf('.');
			if (dot > 0)
				name = name.substring(0, dot);
			zip.putNextEntry(new ZipEntry(name + ".jpg")); //$NON-NLS-1$
			ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg").next(); //$NON-NLS-1$
			ImageWriteParam param = writer.getDefaultWriteParam();
			param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
			param.setCompressionQuality(quality);
			// Closing this stream flushes it but leaves the ZIP stream open.
			MemoryCacheImageOutputStream out = new MemoryCacheImageOutputStream(zip);
			writer.setOutput(out);
			writer.write(null, new IIOImage(scaled, null, null), param);
			writer.dispose();
			out.close();
			zip.closeEntry();
		} catch (IOException e) {
			System.err.println("Fehler beim Anpassen von " + path + ": " //$NON-NLS-1$ //$NON-NLS-2$
					+ e.getMessage());
		}
	}

	/**
	 * Finishes the ZIP file.
	 */
	public void close()
	{
		try {
			zip.close();
		} catch (IOException e) {
			System.err.println("Fehler beim Schließen der ZIP-Datei: " //$NON-NLS-1$
					+ e.getMessage());
		}
	}
}
